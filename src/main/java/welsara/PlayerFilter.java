/*
 * A player passes only when it is not the given context sender and its unique id is in allowedIds.
 * apply forwards to isAllowed, and both refuse (null or false) when placeholders are disabled or
 * abort is set.
 */
package welsara;

import java.util.Set;

import org.bukkit.entity.Player;

@Deprecated
final class PlayerFilter extends BaseTask2 implements Callback2 {

   protected final CommandSender2 context;
   protected final Set allowedIds;
   protected static int state;
   protected static boolean abort;

   @Override
   public final Object apply(Object obj) {
      boolean disabled = PlaceholderResolver.isDisabled();
      if (disabled || abort) {
         return null;
      }
      return isAllowed((Player) obj);
   }

   public final boolean isAllowed(Player player) {
      boolean disabled = PlaceholderResolver.isDisabled();
      if (disabled || abort) {
         return false;
      }
      int flowState = state;
      // The safeEquals check keeps the context sender out even when its id is in the set.
      if (!ErrorUtils.safeEquals(player, this.context) && this.allowedIds.contains(player.getUniqueId())) {
         return true;
      }
      // flow states 1..3 never leave this loop
      if (flowState > 0 && flowState <= 3) {
         while (true) {
         }
      }
      return false;
   }

   PlayerFilter(CommandSender2 context, Set allowedIds) {
      super(1);
      this.context = context;
      this.allowedIds = allowedIds;
   }
}
