/*
 * Singleton whose toString returns one string decoded at class load while the static mode is 0,
 * and null once mode is set to a nonzero value.
 */
package welsara;

final class NamedObject {
   protected static final NamedObject INSTANCE = new NamedObject();

   @Override
   public final String toString() {
      if (modeCode() == 0) {
         return null;
      }
      return strings[0];
   }

   static {
      if (modeCode() == 0) {
         setMode(27);
      }

      // Must run in the static block, because toString indexes strings[0] and would fail on a null
      // array.
      initStrings();
   }

   public static final void setMode(int mode) {
      NamedObject.mode = mode;
   }

   public static final int getMode() {
      return mode;
   }

   private NamedObject() {
   }

   public static final int modeCode() {
      // The test is inverted: mode 0 gives 113 and any other mode gives 0.
      return getMode() == 0 ? 113 : 0;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 982867488)};
   }

   private static int mode;
   private static String[] strings;
}
