/*
 * Clock backed by System.nanoTime, where every timestamp is a nanosecond reading, differences are
 * plain subtraction and TimeUnit converts them to milliseconds when asked.
 */
package welsara;

import java.util.concurrent.TimeUnit;

final class SystemClock extends Clock {

   @Override
   public final long nanoTime() {
      return System.nanoTime();
   }

   @Override
   public final long millisBetween(long time1, long time2) {
      // toMillis truncates, so a gap of 1,999,999 ns gives 1 ms.
      return TimeUnit.NANOSECONDS.toMillis(time2 - time1);
   }

   @Override
   public final long elapsedNanosSince(long nanos) {
      return System.nanoTime() - nanos;
   }

   @Override
   public final long elapsedMillisSince(long millis) {
      return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - millis);
   }

   @Override
   public final long addMillis(long nanos, long millis) {
      // The offset is converted to nanoseconds first; adding 5 ms to a reading of 100 gives
      // 5,000,100.
      return nanos + TimeUnit.MILLISECONDS.toNanos(millis);
   }

   @Override
   public final long nanosBetween(long timestamp1, long timestamp2) {
      return timestamp2 - timestamp1;
   }

   public SystemClock() {}
}
