/*
 * Supplies the display text for a history entry's date, formatted by the player data cache of the
 * given page sender. getValue delegates to formatExpiry, and both return null when
 * ModeHolder.flags() is non-null or skipFlag is set.
 */
package welsara;

import java.util.Date;

final class ExpirationText extends BaseTask2 implements Supplier {
   protected final PageSender context;
   protected final HistoryEntry punishment;
   protected static boolean skipFlag;

   @Override
   public final Object getValue() {
      int[] flags = ModeHolder.flags();
      boolean skip = skipFlag;
      if (flags != null || skip) {
         return null;
      }

      return this.formatExpiry();
   }

   public final CharSequence formatExpiry() {
      int[] flags = ModeHolder.flags();
      boolean skip = skipFlag;
      if (flags != null || skip) {
         return null;
      }

      PlayerDataCache formatter = this.context.cache;
      Date date = this.punishment.getDate();
      // A missing date is formatted as 0L rather than failing.
      return formatter.formatDate(date != null ? date.getTime() : 0L);
   }

   ExpirationText(PageSender context, HistoryEntry punishment) {
      super(0);
      this.context = context;
      this.punishment = punishment;
   }
}
