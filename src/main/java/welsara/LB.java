package welsara;

/**
 * Called by ServerBridge.getPlayerName when the server knows no name for a player (one who never
 * joined); the name, null, is returned all the same. Nothing in the code asks more of it.
 */
final class LB {
    private LB() {
    }

    static void goAltAccount() {
    }
}
