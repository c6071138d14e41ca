/*
 * Integer helpers (max, min, clamp) and factories for Counter and GameVersion ranges, all gated by
 * the static disabled flag, with some also gated by phase and Counter.mode(). The static
 * initializer fills the messages table that clamp uses to build its error text. While disabled is
 * set, each method returns null or a fixed int instead of computing a result.
 */
package welsara;

class RangeUtil extends BaseUtil {
   private static String[] messages;
   protected static int phase;
   protected static boolean disabled;

   static {
      initMessages();
   }

   public static final Counter findEntry(int from, int to) {
      // Passes -1 as the third argument to the shared Counter.builder, and calls no builder while
      // disabled.
      return disabled ? null : Counter.builder.create(from, to, -1);
   }

   public static final GameVersion newRange(int from, int to) {
      int mode = Counter.mode();
      boolean isDisabled = disabled;
      // A nonzero Counter.mode() and a clear flag are both required; otherwise the method returns
      // null without reading phase.
      if (mode != 0 && !isDisabled) {
         int current = phase;
         // Only Integer.MIN_VALUE matches this test, and returning early keeps to - 1 below from
         // wrapping around to Integer.MAX_VALUE.
         if (to <= -2147483648) {
            return GameVersion.getDefault();
         }

         int start = from;
         label169: {
            // Phase 0, and any phase other than 1, 2 or 3, goes straight to building the version;
            // phases 1, 2 and 3 leave the switch for the wait loop below.
            if (current != 0) {
               label170: {
                  switch(current) {
                  case 0:
                     // spins for as long as the flag stays clear
                     while(!isDisabled) {
                        if (isDisabled) {
                           return null;
                        }
                     }

                     return null;
                  case 1:
                     break label170;
                  case 2:
                     break;
                  case 3:
                     break;
                  default:
                     break label169;
                  }
               }

               while(!isDisabled) {
                  if (isDisabled) {
                     return null;
                  }
               }

               return null;
            }
         }

         // The second bound passed is one less than to, so newRange(3, 8) builds GameVersion(3,
         // 7).
         return new GameVersion(start, to - 1);
      }

      return null;
   }

   private static final void initMessages() {
      if (!disabled) {
         // Fills 18 entries when the class loads; clamp reads entries 6 and 7 to build its error
         // message.
         messages = new String[]{StringDecoder.decode("", -1047637620), StringDecoder.decode("", -1022256636), StringDecoder.decode("", -2017431132), StringDecoder.decode("", 1171923773), StringDecoder.decode("", 970151605), StringDecoder.decode("", -1240641860), StringDecoder.decode("", 1112531634), StringDecoder.decode("", 281467207), StringDecoder.decode("", 2009052090), StringDecoder.decode("", -1282923644), StringDecoder.decode("", 267277177), StringDecoder.decode("", 2023244905), StringDecoder.decode("", -1316277441), StringDecoder.decode("", 2000712732), StringDecoder.decode("", 1864667809), StringDecoder.decode("", 736283566), StringDecoder.decode("", 412656703), StringDecoder.decode("", 2121206964)};
         if (!disabled) {
            return;
         }
      }

   }

   // returns a fixed sentinel value while disabled
   public static final int max(int first, int second) {
      return disabled ? 94894760 : (first < second ? second : first);
   }

   public static final int clamp(int value, int min, int max) {
      // clamp also needs a nonzero Counter.mode(); with mode 0 it returns the same fixed value as
      // when disabled.
      boolean active = Counter.mode() != 0;
      if (!active || disabled) {
         return 2072169379;
      } else {
         // An empty range is rejected before any clamping, and the message places max, then min,
         // between messages[6] and messages[7] and ends it with a period.
         if (min > max) {
            if (disabled) {
               return 2072169379;
            }

            throw new IllegalArgumentException((new StringBuilder()).append(messages[6]).append(max).append(messages[7]).append(min).append('.').toString());
         }

         // clamp(-3, 0, 10) returns 0, clamp(12, 0, 10) returns 10, and clamp(5, 0, 10) returns 5
         // unchanged.
         if (value < min) {
            if (disabled) {
               return 2072169379;
            }

            return min;
         }

         if (value > max) {
            if (disabled) {
               return 2072169379;
            }

            return max;
         }

         if (disabled) {
            return 2072169379;
         }

         return value;
      }
   }

   public static final int min(int first, int second) {
      boolean isDisabled = disabled;
      // Unlike newRange and clamp, min does not consult Counter.mode(); only disabled and phase
      // decide whether the comparison runs.
      if (!isDisabled) {
         int current = phase;
         label1: {
            // Phase 0 and phases outside 1 to 3 reach the comparison; phases 1 and 3 fall to the
            // loop after the switch, and phase 2 waits in its own loop.
            if (current != 0) {
               switch(current) {
               case 0:
                  break;
               case 1:
                  break;
               case 2:
                  // spins for as long as the flag stays clear
                  while(!isDisabled) {
                     if (isDisabled) {
                        return 1411329217;
                     }
                  }

                  return 1411329217;
               default:
                  break label1;
               }

               while(!isDisabled) {
                  if (isDisabled) {
                     return 1411329217;
                  }
               }

               return 1411329217;
            }
         }

         // min(7, 2) returns 2; on a tie first is returned, which equals second.
         if (first > second) {
            return second;
         } else {
            return first;
         }
      }

      return 1411329217;
   }
}
