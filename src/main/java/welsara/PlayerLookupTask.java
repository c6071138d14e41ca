/*
 * Looks up a player's punishment record and syncs the owner's cache with it: the constructor
 * captures the owning cache and the player's UUID string, name and address, and run opens a
 * callback from the owner's context, queries for a LOOKUP record, then stores it with putPage or
 * drops the player from the cache.
 */
package welsara;

import java.util.UUID;

final class PlayerLookupTask implements Runnable {
   protected final String uuid;
   protected final String name;
   protected final String address;
   protected final PlayerDataCache owner;
   private static String[] messages;
   protected static int state;
   protected static boolean halted;

   static {
      initMessages();
   }

   @Override
   public final void run() {
      int level = GuardState.level();
      boolean halted = PlayerLookupTask.halted;
      // run does nothing when the guard level is 0 or the class is halted.
      if (level == 0 || halted) {
         return;
      }
      int state = PlayerLookupTask.state;
      // guard states 1 to 18 never finish
      if (state >= 1 && state <= 18) {
         while (true) {
         }
      }
      Callback callback = this.owner.context.openCallback();
      try {
         Punishment punishment = callback.find(this.uuid, this.name, PunishmentType.LOOKUP, this.address, false);
         if (this.owner.config.isDebugLevel(10)) {
            this.owner.config.log((Object) (messages[0] + this.uuid + messages[1] + this.address + messages[2] + punishment));
         }
         if (punishment == null) {
            // The empty check skips parsing when nothing is cached; otherwise the uuid must parse
            // with UUID.fromString or IllegalArgumentException escapes run.
            if (!this.owner.cache.isEmpty()) {
               this.owner.cache.remove(UUID.fromString(this.uuid));
            }
         } else {
            this.owner.putPage(this.uuid, punishment);
         }
      } catch (Throwable t) {
         if (callback != null) {
            callback.close();
         }
         throw t;
      }
      if (callback != null) {
         callback.close();
      }
   }

   private static final void initMessages() {
      boolean halted = PlayerLookupTask.halted;
      if (!halted) {
         messages = new String[]{StringTable.get("",
                 2024297630), StringTable.get("", 1315585018),
                 StringTable.get("", -1547044452)};
      }
   }

   PlayerLookupTask(PlayerDataCache owner, String uuid, String name, String address) {
      int state = PlayerLookupTask.state;
      this.owner = owner;
      // guard states 1 to 3 never finish
      if (state >= 1 && state <= 3) {
         while (true) {
         }
      }
      this.uuid = uuid;
      this.name = name;
      this.address = address;
   }
}
