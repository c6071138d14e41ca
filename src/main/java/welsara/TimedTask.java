/*
 * Declares start, stop and reset operations plus four int accessors for a timed task.
 */
package welsara;

interface TimedTask {
   int getIndex();

   int getCount();

   void reset();

   int getLimit();

   void start();

   int getSize();

   void stop();
}
