package welsara;

/**
 * Guard holder PunishCommand checks: non-null on the working path.
 */
final class Operators {
    static Object instance;

    static {
        if (instance == null) {
            setInstance(new Object());
        }
    }

    static void setInstance(Object value) {
        instance = value;
    }
}
