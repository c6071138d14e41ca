/*
 * Wraps a compiled java.util.regex.Pattern and offers matching, replacement, splitting and
 * conversion through it. Each instance method other than getPattern first checks
 * SafeTextConfig.getBuffer() and the static flag. It returns null, or false for matches2, when the
 * buffer is non-null or the flag is set; otherwise it delegates to the wrapped pattern or to a
 * Matcher built from it. The static initializer fills the message strings and the constants holder
 * only while flag is false.
 */
package welsara;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexPattern implements Serializable {

   private final Pattern nativePattern;
   protected static final ConstantsHolder constants;
   private static String[] strings;
   protected static int state;
   protected static boolean flag;


   static {
      boolean guard = flag;
      ConstantsHolder holder = null;
      if(!guard) {
         initStrings();
         if(!guard) {
            holder = new ConstantsHolder(null);
         }
      }

      constants = holder;
   }

   private final Object toSerialized() {
      // Builds a SerializedPattern from the source string and the flag bits, the two values needed
      // to compile an equivalent Pattern again.
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      return new SerializedPattern(this.nativePattern.pattern(), this.nativePattern.flags());
   }

   public final Pattern getPattern() {
      return this.toPattern();
   }

   public final Pattern toPattern() {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      return this.nativePattern;
   }

   public final List split(CharSequence input, int limit) {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check == null && !guard) {
         boolean validLimit;
         if(limit >= 0) {
            validLimit = true;
         } else {
            validLimit = false;
         }

         // A negative limit is rejected with an IllegalArgumentException whose message ends with
         // the limit and a period.
         if(!validLimit) {
            String message = strings[0] + limit + '.';
            throw new IllegalArgumentException(message.toString());
         }

         Matcher matcher = this.nativePattern.matcher(input);
         // A limit of 0 puts no cap on the number of parts. A positive limit stops the loop after
         // limit - 1 pieces, and the rest becomes the last part: for "a,b,c" split on "," with
         // limit 2, "a" is added, the size equals lastSplitIndex 1, and "b,c" is appended.
         if(matcher.find() && limit != 1) {
            // Initial capacity is the limit but no more than 10; the list still grows past that as
            // needed.
            ArrayList list = new ArrayList(limit > 0 ? RangeUtil.min(limit, 10) : 10);
            int lastEnd = 0;
            int lastSplitIndex = limit - 1;

            do {
               list.add(input.subSequence(lastEnd, matcher.start()).toString());
               lastEnd = matcher.end();
            } while((lastSplitIndex < 0 || list.size() != lastSplitIndex) && matcher.find());

            // Trailing empty parts are kept: "a,b," with limit 0 gives "a", "b" and "".
            list.add(input.subSequence(lastEnd, input.length()).toString());
            return (List)list;
         }

         // no match (or limit 1): the whole input is the only part
         return CollectionUtils.listOf(input.toString());
      }

      return null;
   }

   public final String replaceFirst2(CharSequence input, String replacement) {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      // Standard Matcher replacement rules apply, so $ group references and backslashes in
      // replacement are interpreted rather than copied literally.
      return this.nativePattern.matcher(input).replaceFirst(replacement);
   }

   @VersionAnnotation
   public RegexPattern(Pattern pattern) {
      int currentState = state;
      this.nativePattern = pattern;
      if(currentState != 0) {
         int step;
         switch(currentState) {
         case 0:
            step = 0;
            break;
         case 1:
            step = 1;
            break;
         case 2:
            step = 0;
            break;
         default:
            return;
         }

         // once entered, this loop never ends
         while(true) {
            if(step != 0) {
               step = 0;
               continue;
            }

            step = 1;
         }
      }
   }

   public final String replaceAll2(CharSequence input, String replacement) {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      return this.nativePattern.matcher(input).replaceAll(replacement);
   }

   private static final void initStrings() {
      boolean guard = flag;
      if(!guard) {
         strings = new String[]{StringDecoder.decode("", 547273658)};
      }
   }

   public final boolean matches2(CharSequence input) {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return false;
      }

      // Unlike find, matches requires the entire input to match.
      return this.nativePattern.matcher(input).matches();
   }

   public RegexPattern(String regex) {
      this(Pattern.compile(regex));
   }

   @Override
   public final String toString() {
      int[] check = SafeTextConfig.getBuffer();
      boolean guard = flag;
      if(check != null || guard) {
         return null;
      }

      return this.nativePattern.toString();
   }
}
