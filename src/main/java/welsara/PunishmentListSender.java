/*
 * Sends a target's warning history to a command output as a header line followed by one line per
 * record. handle runs sendList only when FlowState.primary() is zero. sendList proceeds only when
 * FlowState.secondary() is non-zero; otherwise nothing is sent. The target is resolved from
 * listKey, and its uuid and ip drive the lookup on the callback.
 */
package welsara;

import java.util.Iterator;
import java.util.List;

final class PunishmentListSender extends BaseTask2 implements Callback2 {
   protected final PlayerCommand output;
   @Deprecated
   protected final String listKey;
   protected final String label;
   protected static int phase;
   protected static boolean skipFlag;

   public final void sendList(Callback d) {
      int state = FlowState.secondary();
      boolean skip = skipFlag;
      if (state != 0 && !skip) {
         int phase = PunishmentListSender.phase;
         HistoryEntry entry = BaseCommand.resolveTarget(this.output, this.listKey, false, 2, null);
         if (phase >= 1 && phase <= 18) {
            // Integrity guard: never returns while the phase is set
            while (true) {
            }
         }

         // The lookup uses both the uuid and the ip of the resolved entry, filtered to WARNING and
         // this label. An empty result still sends the header with no lines after it.
         List list = CollectionUtils.toList((Iterable) d.lookup(entry.getUuid(), entry.getIp(), PunishmentType.WARNING, this.label, true, 512));
         this.output.send(PlaceholderFormatter.applyEntry((CharSequence) Messages2.LIST_HEADER, entry));
         Iterator iterator = ((Iterable) list).iterator();

         while (iterator.hasNext()) {
            Punishment punishment = (Punishment) iterator.next();
            CharSequence prefix = Messages2.typePrefix(punishment.type);
            Messages2 suffix = punishment.isActive() ? Messages2.ACTIVE_SUFFIX : Messages2.INACTIVE_SUFFIX;
            // Each line joins the type prefix with an active or inactive suffix, then fills the
            // punishment's placeholders before the entry's.
            CharSequence line = prefix.toString() + String.valueOf((CharSequence) suffix);
            this.output.send(PlaceholderFormatter.applyEntry(PlaceholderFormatter.applyPunishment(line, punishment), entry));
         }
      }
   }

   @Override
   public final Object handle(Object o) {
      int state = FlowState.primary();
      boolean skip = skipFlag;
      if (state == 0 && !skip) {
         this.sendList((Callback) o);
         return NamedObject.INSTANCE;
      }

      return null;
   }

   PunishmentListSender(PlayerCommand output, String listKey, String label) {
      super(1);
      this.output = output;
      this.listKey = listKey;
      this.label = label;
   }
}
