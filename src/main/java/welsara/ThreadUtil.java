package welsara;

/**
 * Sleeps without throwing; an interrupt ends the sleep and stays set on the thread.
 */
final class ThreadUtil {
    private ThreadUtil() {
    }

    static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
