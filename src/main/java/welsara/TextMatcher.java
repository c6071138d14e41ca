/*
 * Holds one piece of text and matches it against the GameVersion handed to accept by way of
 * SafeTextConfig.match, returning null instead when SafeTextConfig has a buffer or the halted flag
 * is set.
 */
package welsara;

final class TextMatcher extends BaseTask2 implements Callback2 {

   protected final CharSequence text;
   protected static boolean halted;


   public final String match(GameVersion glyphSet) {
      if(SafeTextConfig.getBuffer() == null && !halted) {
         return SafeTextConfig.match(this.text, glyphSet);
      } else {
         return null;
      }
   }

   @Override
   public final Object accept(Object value) {
      if(SafeTextConfig.getBuffer() != null || halted) {
         return null;
      } else {
         return this.match((GameVersion) value);
      }
   }

   TextMatcher(CharSequence source) {
      super(1);
      // The text is fixed at construction and reused for every match call.
      this.text = source;
   }
}
