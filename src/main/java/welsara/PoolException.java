/*
 * Keeps a static, replaceable array of XorShiftRandom slots; class initialization supplies a
 * five-slot array, all entries null, when none is set.
 */
package welsara;

public final class PoolException extends RuntimeException {
    private static XorShiftRandom[] pool;

    static {
        if (getPool() == null) {
            setPool(new XorShiftRandom[5]);
        }
    }

    public static final void setPool(XorShiftRandom[] pool) {
        PoolException.pool = pool;
    }

    public static final XorShiftRandom[] getPool() {
        return pool;
    }
}
