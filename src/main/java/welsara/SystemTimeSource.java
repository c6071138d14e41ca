/*
 * Clock built on System.currentTimeMillis. Differences are last minus first, or now minus the
 * given time. The nano variants convert that millisecond difference with TimeUnit.
 */
package welsara;

import java.util.concurrent.TimeUnit;

final class SystemTimeSource extends Clock {

    @Override
    public final long millisBetween(long first, long last) {
        return last - first;
    }

    @Override
    public final long elapsedMillisSince(long last) {
        return System.currentTimeMillis() - last;
    }

    @Override
    public final long nanoTime() {
        return System.currentTimeMillis();
    }

    @Override
    public final long addMillis(long nanos, long accumulate) {
        return nanos + accumulate;
    }

    @Override
    public final long nanosBetween(long first, long last) {
        // For example, first 1000 and last 1500 give 500 ms, returned as 500000000; a negative gap
        // stays negative.
        return TimeUnit.MILLISECONDS.toNanos(last - first);
    }

    @Override
    public final long elapsedNanosSince(long last) {
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - last);
    }

    public SystemTimeSource() {
    }
}
