package welsara;

/**
 * Sends command feedback from async tasks: the command output helper, under the name some tasks use.
 */
final class Localization {
    static final SystemInfo push = BaseCommand.helper;
    private static int state;

    static {
        setState(1);
    }

    private Localization() {
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        Localization.state = state;
    }
}
