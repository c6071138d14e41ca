/*
 * Parses integers without exceptions: malformed, empty or out-of-range text yields null.
 * parseIntegerRadix works digit by digit, and parseInteger hands decimal parsing to
 * SafeTextConfig.parseIntegerRadix with radix 10. Both return null at once when
 * SafeTextConfig.getBuffer() is non-null or flag is set.
 */
package welsara;

class SafeIntParser extends SafeDoubleParser {

   private static String[] strings;
   protected static int state;
   protected static boolean flag;


   static {
      initStrings();
   }

   @SinceVersion(version = "1.1")
   public static final Integer parseInteger(String string) {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      return SafeTextConfig.parseIntegerRadix(string, 10);
   }

   private static final void initStrings() {
      boolean guard = flag;
      if(!guard) {
         strings = new String[]{StringDecoder.decode("", -1474284486)};
      }
   }

   @SinceVersion(version = "1.1")
   public static final Integer parseIntegerRadix(String s, int radix) {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      IntMath.checkRadix(radix);
      int length = s.length();
      if(length == 0) {
         return null;
      }

      char firstChar = s.charAt(0);
      int start;
      boolean negative;
      int limit;
      // Both '+' and '-' sort below '0', so this branch handles a leading sign; any other
      // character below '0' is rejected.
      if(firstChar < '0') {
         // a lone sign is not a number
         if(length == 1) {
            return null;
         }

         start = 1;
         if(firstChar == '-') {
            negative = true;
            limit = Integer.MIN_VALUE;
         } else {
            if(firstChar != '+') {
               return null;
            }

            negative = false;
            limit = -2147483647;
         }
      } else {
         start = 0;
         negative = false;
         limit = -2147483647;
      }

      // accumulates negatively so that Integer.MIN_VALUE fits
      int limitForMaxRadix = -59652323;
      // -59652323 is Integer.MIN_VALUE / 36 truncated. While result stays at or above it,
      // multiplying by any radix up to 36 cannot overflow. Only once it is passed is the bound
      // tightened, a single time, to limit / radix.
      int limitBeforeMultiply = limitForMaxRadix;
      int result = 0;

      for(int index = start; index < length; index++) {
         int digit = IntMath.digitOf(s.charAt(index), radix);
         if(digit < 0) {
            return null;
         }

         if(result < limitBeforeMultiply) {
            if(limitBeforeMultiply != limitForMaxRadix) {
               return null;
            }

            limitBeforeMultiply = limit / radix;
            if(result < limitBeforeMultiply) {
               return null;
            }
         }

         int multiplied = result * radix;
         // Overflow test: multiplied - digit would fall below limit. For "2147483648" the last
         // step has multiplied -2147483640 against limit + digit -2147483639, so it returns null.
         // For "-2147483648", limit + digit is -2147483640, and the result is Integer.MIN_VALUE.
         if(multiplied < limit + digit) {
            return null;
         }

         result = multiplied - digit;
      }

      if(negative) {
         return result;
      }

      return -result;
   }
}
