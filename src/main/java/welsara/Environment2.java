package welsara;

/** Closes a resource at the end of a "use" block, plus guard values the callers test on their normal path. */
final class Environment2 {

    private static boolean state;

    private static boolean paused;

    private static boolean active;

    private static boolean configValue;

    private static boolean enabled;

    private static boolean locked;

    private static boolean ready;

    private static boolean halted;

    static {
        setActive(true);
        setConfigValue(true);
        setReady(true);
    }

    public static final void closeFinally(AutoCloseable closeable, Throwable failure) {
        Closer.closeWithSuppressed(closeable, failure);
    }

    public static final void closeQuietly(AutoCloseable closeable, Throwable failure) {
        Closer.closeWithSuppressed(closeable, failure);
    }

    public static final boolean state() {
        return state;
    }

    public static final boolean isPaused() {
        return paused;
    }

    public static final boolean isActive() {
        return active;
    }

    public static final void setActive(boolean active) {
        Environment2.active = active;
    }

    public static final boolean getConfigValue() {
        return configValue;
    }

    public static final void setConfigValue(boolean configValue) {
        Environment2.configValue = configValue;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final boolean isLocked() {
        return locked;
    }

    public static final boolean isReady() {
        return ready;
    }

    public static final void setReady(boolean ready) {
        Environment2.ready = ready;
    }

    public static final boolean isHalted() {
        return halted;
    }
}
