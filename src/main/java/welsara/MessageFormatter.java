/*
 * Formats chat text in two ways: it rewrites "#rrggbb" colour codes into section-sign sequences,
 * and it splits a message into visible lines plus a marked block of hover text wrapped in a JSON
 * text component. formatMessage looks for a marker string and passes the message to
 * parseComponents. From the resulting record it either sends raw text to a permitted player or
 * returns text for the caller to send. The methods share a static string table, filled when the
 * class initializes, and the ready flag. formatMessage and parseComponents return null when ready
 * is true or when PlaceholderFormatter's guard value is zero, and toLegacyHex returns null when
 * ready is true.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances come only from the constructor that takes a ConstructorMarker, because the no-argument
 * constructor is private.
 */
final class MessageFormatter {
   /**
    * Holds fourteen decoded entries. Entries 2 to 13 serve as the block marker, the permission
    * name, the line separators and the JSON keys and values used below.
    */
   private static String[] strings;
   /**
    * Read once at the start of several methods. A value in a method's checked range sends control
    * into a state loop before the real work starts.
    */
   @Deprecated
   protected static int mode;
   /**
    * When true, formatMessage, toLegacyHex and parseComponents skip their work and return null.
    */
   protected static boolean ready;

   /**
    * Only delegates to the private constructor; the marker argument is ignored.
    */
   public MessageFormatter(ConstructorMarker args) {
      this();
   }

   /**
    * Sends the message as a JSON component when it holds one and the sender may receive it,
    * otherwise returns the text to send.
    */
   public final String formatMessage(CommandSender2 sender, String message) {
      // The guard comes from PlaceholderFormatter, not from this class's own guardValue field.
      int guard = PlaceholderFormatter.getGuardValue();
      boolean ready = MessageFormatter.ready;
      // A zero guard or a set ready flag falls through to return null, so callers must handle a
      // null result.
      if (guard != 0 && !ready) {
         int mode = MessageFormatter.mode;
         // Messages without the marker string skip parsing and come back unchanged.
         if (SafeTextConfig.contains$default((CharSequence) message, (CharSequence) strings[2], false, 2, null)) {
            // With mode at zero or above 13, this block is skipped and control goes straight to
            // parsing.
            if (mode > 0 && mode <= 13) {
               int state = mode - 1;
               // spins indefinitely
               while (true) {
                  switch (state) {
                     case 0:
                        state = 1;
                        break;
                     case 1:
                        state = guard == 0 ? 2 : 12;
                        break;
                     case 2:
                        state = guard == 0 ? 3 : 1;
                        break;
                     case 3:
                        state = 4;
                        break;
                     case 4:
                        state = guard == 0 ? 5 : 8;
                        break;
                     case 5:
                        state = guard == 0 ? 6 : 8;
                        break;
                     case 6:
                        state = guard == 0 ? 7 : 9;
                        break;
                     case 7:
                        state = guard == 0 ? 8 : 0;
                        break;
                     case 8:
                        state = guard == 0 ? 9 : 10;
                        break;
                     case 9:
                        state = guard == 0 ? 10 : 5;
                        break;
                     case 10:
                        state = guard == 0 ? 11 : 4;
                        break;
                     case 11:
                        state = guard == 0 ? 12 : 5;
                        break;
                     default:
                        state = 7;
                        break;
                  }
               }
            }

            // The record holds the hasComponents flag, the JSON text and the joined plain text, in
            // the order given to its constructor.
            StatusRecord record = this.parseComponents(message);
            // A message with no closed hover block is returned as it was passed in, not as the
            // parsed text.
            if (record.getEnabled()) {
               // The permission check passes true as its third argument. Only a sender that passes
               // it and is also a player receives the raw form, and it then gets null back because
               // the message is already sent.
               if (PermissionUtil.hasPermission(sender, strings[3], true)) {
                  if (sender.isPlayer()) {
                     sender.sendRawMessage(record.getName());
                     return null;
                  }
               }

               // Senders without the permission, or senders that are not players, get the record's
               // value to send as ordinary text.
               return record.getValue();
            }
         }

         return message;
      }

      // Reached when the guard is zero or ready is set.
      return null;
   }

   /** Replaces every valid "#rrggbb" code in the text with its converted form. */
   public final String convertHexColors(String text) {
      // Text with no '#' is returned as the same string, without any scan.
      if (SafeTextConfig.contains$default((CharSequence) text, '#', false, 2, null)) {
         char[] chars = text.toCharArray();
         StringBuilder colorBuffer = new StringBuilder();
         HashMap replacements = new HashMap<>();
         int index = 0;

         for (char current : chars) {
            int position = index++;
            // A code needs six more characters after the '#'. For "#ff00aa" alone, the length is 7
            // and the position is 0, and 7 > 6 holds, while "#abc" at the end of the text is
            // skipped.
            if (current == '#' && chars.length > position + 6) {
               SafeTextConfig.resetBuilder(colorBuffer);
               colorBuffer.append('#');
               boolean validHex = true;

               // The buffer is cleared before each candidate, so a failed candidate leaves nothing
               // behind for the next one.
               for (int offset = 1; offset <= 6; offset++) {
                  char digit = chars[position + offset];
                  // Character.isDigit also accepts decimal digits outside ASCII, while letters
                  // must be a to f in either case.
                  if (!Character.isDigit(digit)) {
                     if ('a' > digit || 'f' < digit) {
                        if ('A' > digit || 'F' < digit) {
                           validHex = false;
                           break;
                        }
                     }
                  }

                  colorBuffer.append(digit);
               }

               // The map key is the exact text found, so a code that appears twice is converted
               // once. The same code in upper and lower case gives two keys.
               if (validHex) {
                  String hexCode = colorBuffer.toString();
                  replacements.put(hexCode, ConfigHolder2.holder.toLegacyHex(hexCode));
               }
            }
         }

         // All collected codes are substituted in one pass over the original text.
         return Strings.replacePlaceholders(text, (Map) replacements);
      }

      return text;
   }

   /**
    * Runs during class initialization, while ready still has its default false, so the table is
    * filled before any method can read it.
    */
   private static final void initStrings() {
      boolean ready = MessageFormatter.ready;
      if (!ready) {
         strings = new String[]{StringDecoder.decode("", 2127466465), StringDecoder.decode("", 2140243266), StringDecoder.decode("", 1299109134), StringDecoder.decode("", 2066251695), StringDecoder.decode("", 1846419387), StringDecoder.decode("", 1844812013), StringDecoder.decode("", 1707717546), StringDecoder.decode("", -1329865006), StringDecoder.decode("", -1911571000), StringDecoder.decode("", 2116164581), StringDecoder.decode("", -1053561856), StringDecoder.decode("", 475222042), StringDecoder.decode("", -1916769522), StringDecoder.decode("", -472772961)};
      }
   }

   private MessageFormatter() {
   }

   /** Turns "#rrggbb" into the legacy "§x§r§r§g§g§b§b" form. */
   private final String toLegacyHex(String text) {
      // The text must have a leading character to drop. An empty string makes substring(1) throw.
      boolean ready = MessageFormatter.ready;
      if (!ready) {
         int mode = MessageFormatter.mode;
         // The result is "§x" followed by a section sign before each character. For example,
         // "#ff00aa" becomes "§x§f§f§0§0§a§a", which is 14 characters.
         StringBuilder builder = new StringBuilder(22).append('\u00a7').append('x');
         CharSequence digits = (CharSequence) text.substring(1);
         int index = 0;

         while (index < digits.length()) {
            char digit = digits.charAt(index);
            // With mode at zero or above 17, this block is skipped and the character is appended
            // directly.
            if (mode > 0 && mode <= 17) {
               int state;
               switch (mode) {
                  case 5:
                  case 6:
                  case 13:
                     state = 0;
                     break;
                  case 15:
                     state = 2;
                     break;
                  default:
                     state = 1;
                     break;
               }

               // spins indefinitely
               while (true) {
                  switch (state) {
                     case 0:
                        state = 2;
                        break;
                     case 1:
                        state = 0;
                        break;
                     default:
                        state = 1;
                        break;
                  }
               }
            }

            // Characters are copied without any check, so validating the hex digits is left to the
            // caller.
            builder.append('\u00a7').append(digit);
            index++;
         }

         return builder.toString();
      }

      return null;
   }

   /**
    * Splits the input into lines, pulls the first marked block up to its closing brace out as hover text
    * and builds the JSON component from the remaining lines.
    */
   public final StatusRecord parseComponents(String input) {
      // Returns null under the same guard and ready conditions as formatMessage.
      int guard = PlaceholderFormatter.getGuardValue();
      boolean ready = MessageFormatter.ready;
      if (guard != 0 && !ready) {
         int mode = MessageFormatter.mode;
         // The original split list drives the loop, while the copy in contents is edited. Changes
         // to contents therefore never disturb the iteration.
         List parts = SafeTextConfig.split$default((CharSequence) input, new String[]{strings[4]}, false, 0, 6, null);
         List contents = new ArrayList((Collection) parts);
         int startIndex = 0;
         int lineCount = 1;
         boolean started = false;
         boolean inside = false;
         boolean hasComponents = false;
         // Its capacity is sized to the line count, since the hover lines cannot outnumber the
         // input lines.
         ArrayList hoverLines = new ArrayList<>(contents.size());
         Iterator iterator = ((Iterable) parts).iterator();
         int position = 0;

         while (true) {
            scan: {
               if (iterator.hasNext()) {
                  Object element = iterator.next();
                  int index = position++;
                  // The counter wraps to negative only after more lines than an int can index.
                  // That case is reported as an ArithmeticException rather than producing a wrong
                  // index.
                  if (index < 0) {
                     throw new ArithmeticException();
                  }

                  String line = (String) element;
                  marker: {
                     if (!started) {
                        // Only the first line that starts with the marker opens a block. That line
                        // records startIndex and is not itself added to the hover text.
                        if (SafeTextConfig.startsWith$default(line, strings[5], false, 2, null)) {
                           started = true;
                           inside = true;
                           startIndex = index;
                           break marker;
                        }
                     }

                     if (inside) {
                        lineCount++;
                        if (SafeTextConfig.contains$default((CharSequence) line, '}', false, 2, null)) {
                           // A line holding both braces does not close the block, and it goes
                           // whole into the hover text.
                           if (!SafeTextConfig.contains$default((CharSequence) line, '{', false, 2, null)) {
                              // For the line "more}tail", the text before the first '}' is "more"
                              // and the rest is "tail".
                              String hoverPart = SafeTextConfig.substringBefore$default(line, '}', null, 2, null);
                              // With mode at zero or above 43, this block is skipped.
                              if (mode > 0 && mode <= 43) {
                                 int state = mode;
                                 // spins indefinitely
                                 while (true) {
                                    switch (state) {
                                       case 0: state = guard == 0 ? 1 : 39; break;
                                       case 1: state = guard == 0 ? 2 : 24; break;
                                       case 2: state = guard == 0 ? 3 : 23; break;
                                       case 3: state = guard == 0 ? 4 : 35; break;
                                       case 4: state = guard == 0 ? 5 : 26; break;
                                       case 5: state = guard == 0 ? 6 : 24; break;
                                       case 6: state = guard == 0 ? 7 : 11; break;
                                       case 7: state = guard == 0 ? 8 : 40; break;
                                       case 8: state = guard == 0 ? 9 : 10; break;
                                       case 9: state = guard == 0 ? 10 : 21; break;
                                       case 10: state = guard == 0 ? 11 : 0; break;
                                       case 11: state = guard == 0 ? 12 : 0; break;
                                       case 12: state = guard == 0 ? 13 : 43; break;
                                       case 13: state = guard == 0 ? 14 : 33; break;
                                       case 14: state = guard == 0 ? 15 : 28; break;
                                       case 15: state = guard == 0 ? 16 : 23; break;
                                       case 16: state = guard == 0 ? 17 : 13; break;
                                       case 17: state = guard == 0 ? 18 : 6; break;
                                       case 18: state = guard == 0 ? 19 : 6; break;
                                       case 19: state = guard == 0 ? 20 : 3; break;
                                       case 20: state = guard == 0 ? 21 : 13; break;
                                       case 21: state = guard == 0 ? 22 : 18; break;
                                       case 22: state = guard == 0 ? 23 : 37; break;
                                       case 23: state = guard == 0 ? 24 : 21; break;
                                       case 24: state = guard == 0 ? 25 : 9; break;
                                       case 25: state = guard == 0 ? 26 : 14; break;
                                       case 26: state = guard == 0 ? 27 : 7; break;
                                       case 27: state = guard == 0 ? 28 : 26; break;
                                       case 28: state = guard == 0 ? 29 : 13; break;
                                       case 29: state = guard == 0 ? 30 : 0; break;
                                       case 30: state = guard == 0 ? 31 : 9; break;
                                       case 31: state = guard == 0 ? 32 : 27; break;
                                       case 32: state = guard == 0 ? 33 : 13; break;
                                       case 33: state = guard == 0 ? 34 : 7; break;
                                       case 34: state = guard == 0 ? 35 : 27; break;
                                       case 35: state = guard == 0 ? 36 : 17; break;
                                       case 36: state = guard == 0 ? 37 : 28; break;
                                       case 37: state = guard == 0 ? 38 : 21; break;
                                       case 38: state = guard == 0 ? 39 : 28; break;
                                       case 39: state = guard == 0 ? 40 : 18; break;
                                       case 40: state = guard == 0 ? 41 : 33; break;
                                       case 41: state = guard == 0 ? 42 : 16; break;
                                       case 42: state = guard == 0 ? 43 : 42; break;
                                       default: state = 23; break;
                                    }
                                 }
                              }

                              // An empty part, as when the line starts with '}', adds no blank
                              // hover line.
                              if (((CharSequence) hoverPart).length() > 0) {
                                 hoverLines.add(hoverPart);
                              }

                              // Text after the closing brace stays visible: it is moved to the
                              // start of the next line, or added as a new last line.
                              String rest = SafeTextConfig.substringAfter$default(line, '}', null, 2, null);
                              if (((CharSequence) rest).length() > 0) {
                                 if (contents.size() > index + 1) {
                                    contents.set(index + 1, rest + (String) contents.get(index + 1));
                                    if (guard == 0) {
                                       contents.add(rest);
                                    }
                                 } else {
                                    contents.add(rest);
                                 }
                              }

                              // Only reaching a closing line marks the record as having
                              // components. An unclosed block leaves the flag false.
                              hasComponents = true;
                              break scan;
                           }
                        }

                        // Lines inside the block without a lone closing brace become hover text in
                        // full.
                        hoverLines.add(line);
                     }
                  }

                  // A non-zero guard moves on to the next line. Lines outside any block are
                  // skipped without change.
                  if (guard != 0) {
                     continue;
                  }
               }
            }

            // drop the marked block from the visible lines
            Iterable range = (Iterable) RangeUtil.newRange(0, lineCount);
            Iterator rangeIterator = range.iterator();
            while (rangeIterator.hasNext()) {
               ((IntegerIterator) rangeIterator).computeNext();
               // Each pass removes the element at the same index, because removal shifts the later
               // lines down. Repeated removals therefore take consecutive lines starting at the
               // marker.
               contents.remove(startIndex);
               if (guard == 0) {
                  break;
               }
            }

            // The visible text is the remaining lines joined with one separator, and the hover
            // text is joined with another.
            String legacyMessage = CollectionUtils.joinToString$default((Iterable) contents, (CharSequence) strings[6], null, null, 0, null, null, 62, null);
            String hoverMessage = CollectionUtils.joinToString$default((Iterable) hoverLines, (CharSequence) strings[7], null, null, 0, null, null, 62, null);
            // The component nests the hover text map inside a list, the list inside the hover
            // event and the event inside the component, next to the visible text.
            JsonMap hoverEvent = new JsonMap();
            JsonMap component = new JsonMap();
            JsonMap hoverText = new JsonMap();
            BracketList hoverValues = new BracketList();
            ((Map) hoverText).put(strings[8], hoverMessage);
            hoverValues.add(hoverText);
            ((Map) hoverEvent).put(strings[9], strings[10]);
            ((Map) hoverEvent).put(strings[11], hoverValues);
            ((Map) component).put(strings[12], legacyMessage);
            ((Map) component).put(strings[13], hoverEvent);
            // The JSON is produced by the map's toString, so its format depends on JsonMap.
            String json = component.toString();
            return new StatusRecord(hasComponents, json, legacyMessage);
         }
      }

      return null;
   }

   static {
      initStrings();
   }

   private static int state;

   private static int guardValue;

   static {
      // This block runs after the table is filled, because static initializers run in the order
      // they appear. It sets this class's own state and guard value to 1.
      setState(1);
      setGuardValue(1);
   }

   public static final int state() {
      return state;
   }

   public static final void setState(int state) {
      MessageFormatter.state = state;
   }

   /**
    * This guard belongs to this class and is separate from the PlaceholderFormatter guard that the
    * formatting methods read.
    */
   public static final int getGuardValue() {
      return guardValue;
   }

   public static final void setGuardValue(int guardValue) {
      MessageFormatter.guardValue = guardValue;
   }
}
