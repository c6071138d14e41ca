/*
 * Replaces every literal occurrence of one string inside another, reusing compiled patterns from a
 * shared cache held in Constants. replace turns its arguments into strings and passes them to
 * replaceRegex. That method returns null when disabled, the input unchanged when it is empty or
 * the containment check fails, and the replaced text otherwise.
 */
package welsara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RegexReplacer {
   protected static int mode;
   protected static boolean disabled;

   public RegexReplacer(ConfigHolder ctx) {
      this();
   }

   private RegexReplacer() {
   }

   public final String replace(Object input, Object match, Object replacement) {
      // A guard value of zero turns the call into a no-op returning null; otherwise a null input
      // or match throws NullPointerException at toString.
      int guard = MessageFormatter.getGuardValue();
      boolean disabled = RegexReplacer.disabled;
      if (guard == 0 || disabled || disabled) {
         return null;
      }

      return this.replaceRegex(input.toString(), match.toString(), replacement);
   }

   private final Pattern compilePattern(String match) {
      // Flag 16 is Pattern.LITERAL, so regex metacharacters in match are plain text; match "." on
      // "a.b.c" with replacement "-" gives "a-b-c".
      Pattern p = Pattern.compile(match, 16);
      Map cache = Constants.getCache();
      if (cache != null) {
         // keep the pattern cache bounded
         if (cache.size() > 512) {
            // Past 512 entries the cache is emptied entirely rather than trimmed, so the lookups
            // that follow compile their patterns again.
            cache.clear();
         }

         cache.put(match, p);
         return p;
      }

      // A null cache here ends in AssertionError, since compilePattern is reached only after
      // replaceRegex has created the cache.
      throw new AssertionError();
   }

   public final String replaceRegex(String input, String match, Object replacement) {
      boolean disabled = RegexReplacer.disabled;
      if (!disabled) {
         int mode = RegexReplacer.mode;
         if (!disabled && !disabled && !disabled) {
            CharSequence sequence = input;
            if (!disabled) {
               l1: {
                  // Modes 1 to 3 do not reach the replacement; any mode outside 0 to 3 falls
                  // through to the normal path, as zero does.
                  if (mode != 0) {
                     if (!disabled && !disabled) {
                        switch (mode) {
                           case 2:
                              {
                                 int i = 0;
                              }
                           case 0:
                              {
                                 int i = 3;
                                 break;
                              }
                           case 1:
                              break;
                           case 3:
                              {
                                 int i = 0;
                                 break;
                              }
                           default:
                              break l1;
                        }

                        while (true) {
                           int i = 1;
                        }
                     }

                     return null;
                  }
               }

               if (!disabled) {
                  int i = 0;
                  if (!disabled) {
                     int empty;
                     if (sequence.length() == 0) {
                        if (disabled) {
                           return null;
                        }

                        empty = 1;
                     } else {
                        empty = 0;
                     }

                     if (empty == 0 && SafeTextConfig.contains(input, match, false, 2, null)) {
                        Map cache = Constants.getCache();
                        if (cache == null) {
                           // Created on first use and stored back, so later calls and
                           // compilePattern share one ConcurrentHashMap.
                           cache = new ConcurrentHashMap<>();
                           Constants.setCache(cache);
                        }

                        Pattern pattern = (Pattern) cache.get(match);
                        if (pattern == null) {
                           pattern = this.compilePattern(match);
                        }

                        // quoteReplacement makes $ and \ in the replacement literal, and
                        // String.valueOf turns a null replacement into "null".
                        return pattern.matcher(input).replaceAll(Matcher.quoteReplacement(String.valueOf(replacement)));
                     }

                     return input;
                  }
               }
            }
         }
      }

      return null;
   }
}
