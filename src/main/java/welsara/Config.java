/*
 * Holds static settings filled once when the class loads: five decoded strings set prefix, token,
 * secret and name, then a two-element int array becomes features. Unless disabled is set, the
 * first static block checks that the fifth string followed by prefix equals token. On a mismatch
 * it either stays in the initializer for modes 1 to 10 or rebuilds prefix from token.
 */
package welsara;

final class Config {
   protected static String prefix;
   @Deprecated
   protected static String token;
   protected static String secret;
   protected static String name;
   private static String[] strings;
   protected static int mode;
   protected static boolean disabled;

   private static final void loadStrings() {
      if (!disabled) {
         strings = new String[]{StringDecoder.decode("", -979761786), StringDecoder.decode("", -974404933), StringDecoder.decode("", 26502442), StringDecoder.decode("", 729178884), StringDecoder.decode("", 808548521)};
      }
   }

   static {
      boolean halted = disabled;
      if (!halted) {
         int currentMode = mode;
         loadStrings();
         prefix = strings[0];
         token = strings[1];
         secret = strings[2];
         name = strings[3];
         if (!(strings[4] + prefix).equals(token)) {
            if (currentMode >= 1 && currentMode <= 10) {
               // modes 1 to 10 never leave the initializer
               while (!halted) {
               }
            } else {
               // Drops the first two characters of token; a token shorter than two characters
               // throws here.
               prefix = token.substring(2);
            }
         }
      }
   }

   private static int[] features;

   static {
      // Static blocks run in textual order, so features is set after the string check has
      // finished.
      setFeatures(new int[2]);
   }

   public static final int[] feature() {
      return features;
   }

   public static final void setFeatures(int[] features) {
      Config.features = features;
   }
}
