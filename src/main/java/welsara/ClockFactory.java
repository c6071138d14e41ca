package welsara;

/**
 * Picks the clock the static Clock helpers use.
 */
final class ClockFactory {
    private ClockFactory() {
    }

    static Clock create() {
        return new SystemClock();
    }
}
