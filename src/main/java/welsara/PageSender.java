/*
 * Shows one page of the history stored for name to the command object in args. execute fetches the
 * list from the callback, sends a header carrying the page size, then sends one formatted line per
 * entry, passing over entries whose operator starts with a prefix from the strings table and
 * letting each passed-over entry make room for one more. call runs execute only while
 * TaskState.getSizes() returns null, and execute may set that shared array at its end, so the
 * order of runs changes whether later calls here and in SyncTask3 do anything.
 */
package welsara;

import java.util.List;

final class PageSender extends BaseTask2 implements Callback2 {
   /**
    * Receives the header and every entry line through send.
    */
   protected final JoinCommand args;
   /**
    * Key whose history is fetched; it is also filled into the header.
    */
   protected final String name;
   /**
    * Argument array; index 1, when present and numeric, sets the page size.
    */
   protected final String[] output;
   protected final PlayerDataCache cache;
   /**
    * Five texts from initStrings: 0 and 1 are header keys for name and the page size, 2 is the
    * operator prefix that hides an entry, 3 and 4 are entry keys for the operator and the
    * expiration text.
    */
   private static String[] strings;
   protected static int mode;
   protected static boolean disabled;

   static {
      initStrings();
   }

   private static final void initStrings() {
      boolean disabled = PageSender.disabled;
      if (!disabled) {
         strings = new String[]{StringCipher.decode("", -1405815205),
                 StringCipher.decode("", -1506714443), StringCipher.decode("", 1876608649),
                 StringCipher.decode("", -669548094), StringCipher.decode("", -58698769)};
         if (!disabled) {
            return;
         }
      }
   }

   /**
    * Needs a history list from the callback; without one it reports historyUnavailable and ends in
    * an exception instead of sending a header.
    */
   public final void execute(Callback d) {
      int[] sizes = TaskState.getSizes();
      List list = d.getHistory(this.name);
      if (list != null) {
         // getOrNull yields null when output has no index 1, and text that parseInteger rejects
         // also falls back to 10.
         String countArg = ArgParser.getOrNull(this.output, 1);
         Integer parsed;
         int intValue;
         // page size from the second argument, 10 by default
         if (countArg != null && (parsed = SafeTextConfig.parseInteger(countArg)) != null) {
            intValue = parsed;
         } else {
            intValue = 10;
         }
         int limit = intValue;
         // name fills strings[0] of the header, the limit fills strings[1] through
         // replaceWithHandler, then applyPlaceholders handles the rest.
         this.args.send(PlaceholderFormatter.applyPlaceholders((CharSequence) PlaceholderFormatter.replaceWithHandler((CharSequence) Messages2.historyHeader.with(strings[0], this.name), (CharSequence) strings[1], Integer.valueOf(limit))));
         int size = list.size();
         // Example: limit 10 with 15 entries gives shown = 10; a limit of zero or below makes
         // shown zero or negative, so only the header is sent.
         int shown = Math.min(limit, size);
         int index = 0;
         while (index < shown) {
            HistoryEntry entry = (HistoryEntry) list.get(index);
            String operator = entry.getOperator();
            sendEntry: {
               // An entry with a null operator gets no line but still counts toward shown, and it
               // does not extend the page.
               if (operator != null) {
                  // hidden entries are skipped and make room for one more
                  if (SafeTextConfig.startsWith(operator, strings[2], false, 2, null)) {
                     // Example: limit 10, 15 entries, two hidden among the first 10 → shown rises
                     // to 12 and ten lines are sent; with only 11 entries shown stops at 11, so
                     // nine lines are sent.
                     if (shown < list.size()) {
                        shown++;
                     }
                     if (sizes == null) {
                        break sendEntry;
                     }
                  }
                  // ExpirationText receives this task and the entry and supplies the text that
                  // replaceIf puts in for strings[4].
                  this.args.send((CharSequence) PlaceholderFormatter.replaceIf(PlaceholderFormatter.applyEntry((CharSequence) Messages2.historyEntry.with(strings[3], operator), entry), (CharSequence) strings[4],
                          (Supplier) new ExpirationText(this, entry)));
               }
            }
            index++;
            // call invokes execute only while sizes is null, and then this test never ends the
            // loop early.
            if (sizes != null) {
               break;
            }
         }
         // Once getState() is 0 the shared sizes array becomes non-null, and from then on call in
         // this class and in SyncTask3 returns null without running execute.
         if (Localization.getState() == 0) {
            TaskState.setSizes(new int[4]);
         }
         return;
      }
      // If fail returns normally, throw null raises a NullPointerException, so this path never
      // returns normally.
      Localization.push.fail((Object) Messages2.historyUnavailable);
      throw null;
   }

   /**
    * Stores args and name before the mode block and output and cache after it; no argument is
    * checked.
    */
   PageSender(JoinCommand args, String name, String[] output, PlayerDataCache cache) {
      super(1);
      int[] sizes = TaskState.getSizes();
      boolean disabled = PageSender.disabled;
      int mode = PageSender.mode;
      this.args = args;
      this.name = name;
      spin: {
         if (mode != 0) {
            int position;
            switch (mode) {
               case 0:
                  position = 0;
                  break;
               case 1:
                  position = 1;
                  break;
               case 2:
                  position = 2;
                  break;
               default:
                  break spin;
            }
            while (true) {
               switch (position) {
                  case 0:
                     if (sizes != null) {
                        position = 1;
                        continue;
                     }
                     position = 2;
                     continue;
                  case 1:
                     if (sizes != null) {
                        position = 2;
                        continue;
                     }
                     position = 0;
                     continue;
                  default:
                     position = 0;
                     continue;
               }
            }
         }
      }
      this.output = output;
      this.cache = cache;
   }

   @Override
   public final Object call(Object o) {
      int[] sizes = TaskState.getSizes();
      boolean disabled = PageSender.disabled;
      if (sizes == null && !disabled && !disabled) {
         this.execute((Callback) o);
         if (!disabled) {
            return ModeHolder.INSTANCE;
         }
      }
      return null;
   }
}
