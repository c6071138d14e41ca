/*
 * Rejects a start index greater than a stop index by throwing IndexOutOfBoundsException, with a
 * message built from a table of seven strings filled once in the static initializer. The check
 * runs only when ArgParser.getValues() returns non-null and skipped is false; otherwise the method
 * returns without checking.
 */
package welsara;

class IndexChecker {
   private static String[] messages;
   protected static int mode;
   protected static boolean skipped;

   static {
      initMessages();
   }

   private static final void initMessages() {
      if (!skipped) {
         messages = new String[]{
            StringDecoder.decode("", 1911899927),
            StringDecoder.decode("", 470146500),
            StringDecoder.decode("", -2075953146),
            StringDecoder.decode("", 654783626),
            StringDecoder.decode("", -563988731),
            StringDecoder.decode("", 685530112),
            StringDecoder.decode("", -730949680)
         };
      }
   }

   @Since("1.3")
   public static final void checkRange(int start, int stop) {
      int[] values = ArgParser.getValues();
      if (values != null && !skipped) {
         int currentMode = mode;
         if (start > stop) {
            // Equal bounds pass. For example, start 5 and stop 3 throws, with both numbers placed
            // between table entries 4, 5 and 6.
            throw new IndexOutOfBoundsException(messages[4] + start + messages[5] + stop + messages[6]);
         }

         // modes 1 to 3 never return
         if (currentMode >= 1 && currentMode <= 3) {
            while (true) {
            }
         }
      }
   }
}
