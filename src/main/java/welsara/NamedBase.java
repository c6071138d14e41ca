/*
 * Exception type whose message is the first entry of a static strings array, filled once at class
 * load by initStrings through StringDecoder, and only while active is false.
 */
package welsara;

public final class NamedBase extends WrappedIOException {

   static {
      initStrings();
   }

    private static final void initStrings() {
      if (!active) {
         strings = new String[] {StringDecoder.decode("", 1356555107)};
         if (!active) {
            return;
         }
      }

   }

   private static final long version = 1L;
    private static String[] strings;
    public NamedBase() {
      super(strings[0]);
      Strings.getPrimary();
      if (stage == 1 || stage == 2) {
         // never leaves while the stage flag is 1 or 2
         while (true) {
         }
      }

   }

    protected static int stage;
    protected static boolean active;

}
