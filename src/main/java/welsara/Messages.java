/*
 * Joins argument arrays into one string through ArgParser and keeps a static prefix string with a
 * getter and setter.
 */
package welsara;

final class Messages {

   protected static boolean flag;
   private static String prefix;


   static {
      // prefix has no initializer, so it is still null when this runs and the branch is skipped.
      if(getPrefix() != null) {
         setPrefix("");
      }
   }

   private Messages() {
   }

   public Messages(ConfigHolder config) {
      this();
   }

   public final String format(Object[] args, String separator) {
      String token = Environment.getToken();
      boolean guard = flag;
      if(token == null || guard) {
         return null;
      }

      return ArgParser.joinToString(args, (CharSequence)separator, null, null, 0, null, null, 62, null);
   }

   public static final void setPrefix(String prefix) {
      Messages.prefix = prefix;
   }

   public static final String getPrefix() {
      return prefix;
   }
}
