/*
 * Parses a string to a Double, returning null instead of throwing when the guard check fires, when
 * the text fails FloatRegex.pattern, or when Double.parseDouble still rejects it.
 */
package welsara;

class SafeDoubleParser extends SafeTextAlias {

   protected static int state;
   protected static boolean flag;


   @SinceVersion(version = "1.1")
   public static final Double parseDouble(String string) {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      Double result;
      try {
         Double parsed;
         // The regex is checked first, so only text it fully matches reaches Double.parseDouble.
         if(FloatRegex.pattern.matches2((CharSequence)string)) {
            parsed = Double.parseDouble(string);
         } else {
            parsed = null;
         }

         result = parsed;
      } catch (NumberFormatException e) {
         result = null;
      }

      return result;
   }
}
