/*
 * Abstract time source reached through a static instance that ClockFactory builds at class load;
 * the static helpers forward to that instance, so callers never hold a Clock themselves.
 * Subclasses supply raw readings and the differences and conversions between them, and format
 * turns a span into text, walking the units array from largest to smallest. A static verbose flag,
 * set to true at class load, decides whether format prints every non-zero unit or only the
 * largest.
 */
package welsara;

import java.util.concurrent.TimeUnit;

abstract class Clock {

   protected static Clock instance = ClockFactory.create();
   protected TimeUnit[] units = new TimeUnit[]{TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS, TimeUnit.MILLISECONDS, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS};
   /**
    * Indexed by TimeUnit.ordinal(), not by position in units; ordinals run from NANOSECONDS at 0
    * up to DAYS at 6, so seven entries are needed.
    */
   protected String[] unitNames = new String[]{"", "", "", "", "", "", ""};
   private static boolean verbose;

   static {
      // With verbose true from the start, format lists every non-zero unit unless
      // setVerbose(false) is called.
      setVerbose(true);
   }

   public static final long difference(long start, long end) {
      return instance.millisBetween(start, end);
   }

   abstract long elapsedMillisSince(long start);

   public static final long now() {
      return instance.nanoTime();
   }

   /**
    * For example, 90,000,000,000 ns in verbose mode gives 0 days and 0 hours, then 1 minute
    * leaving 30,000,000,000 ns, then 30 seconds leaving zero, so only the minute and second pieces
    * appear; compact mode stops after the minute.
    */
   final String format(long start, long end) {
      boolean compact = isCompact();
      long nanos = nanosBetween(start, end);
      // The sign is written once up front and the loop works on the absolute value, so swapping
      // start and end yields "-" before the same pieces.
      StringBuilder builder = new StringBuilder(nanos < 0L ? "-" : "");
      long remaining = Math.abs(nanos);
      TimeUnit[] units = this.units;
      int length = units.length;
      int i = 0;
      while(i < length) {
         TimeUnit unit = units[i];
         long convert = unit.convert(remaining, TimeUnit.NANOSECONDS);
         if(convert > 0L) {
            builder.append(convert).append(this.unitNames[unit.ordinal()]);
            // Subtracting the part just printed, converted back to nanoseconds, leaves only the
            // remainder for the smaller units.
            remaining -= TimeUnit.NANOSECONDS.convert(convert, unit);
         }
         i++;
         // compact mode stops after the largest unit that is not zero
         if(compact && convert > 0L) {
            break;
         }
      }
      return builder.toString();
   }

   static final long elapsedNanos(long start) {
      return instance.elapsedNanosSince(start);
   }

   public static final String formatDuration(long start, long end) {
      return instance.format(start, end);
   }

   @Deprecated
   abstract long millisBetween(long start, long end);

   abstract long nanoTime();

   abstract long elapsedNanosSince(long start);

   public static final long elapsedMillis(long start) {
      return instance.elapsedMillisSince(start);
   }

   public static final long plusMillis(long value, long offset) {
      return instance.addMillis(value, offset);
   }

   abstract long nanosBetween(long start, long end);

   public Clock() {}

   abstract long addMillis(long nanos, long millis);

   public static final void setVerbose(boolean verbose) {
      Clock.verbose = verbose;
   }

   public static final boolean isVerbose() {
      return verbose;
   }

   public static final boolean isCompact() {
      return !isVerbose();
   }

   public static final boolean flag() {
      return isCompact();
   }
}
