/*
 * Holds shared static text and flag; the static block initializes text while flag is false.
 */
package welsara;

final class Defaults2 {
   protected static String text;
   protected static boolean flag;

   static {
      boolean flag = Defaults2.flag;
      if (!flag && !flag) {
         text = "";
      }
   }

   public Defaults2() {
   }
}
