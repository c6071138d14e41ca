/*
 * Wraps text in a TextHolder only when CommandSettings.reporters() returns null and ready is
 * clear; otherwise it returns null.
 */
package welsara;

final class TextTokenFactory {
   protected static boolean ready;

   public static final TextHolder createToken(CharSequence text) {
      ConfigHolder[] reporters = CommandSettings.reporters();
      boolean flag = ready;
      // text is dereferenced only on the creating path, so a null text throws only there.
      return (reporters != null || flag) ? null : new TextHolder(text.toString());
   }
}
