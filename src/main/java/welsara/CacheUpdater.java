/*
 * Looks up a cached punishment for one UUID and, when the record still matches that UUID at the
 * database's current time, puts it into a shared map under that UUID. The lookup result passes
 * through the shared MessageHolder, which is cleared once the work ends unless FlagStore yields an
 * array. accept drives the task: it hands its argument to updateCache as the database callback and
 * returns ModeHolder.INSTANCE, or returns null when FlagStore yields an array or the halted flag
 * is set.
 */
package welsara;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class CacheUpdater extends BaseTask2 implements Callback2 {

   protected static int branch;
   protected static boolean halted;
   protected final MessageHolder holder;
   protected final HashMap map;
   protected final GuardState accept;
   protected final UUID uniqueId;


   public final void updateCache(Callback database) {
      int[] flags = FlagStore.get();
      // The lookup passes the UUID in string form, the CACHED type and the guard's context, and
      // parks the result in the shared holder, so other holders of that object can read it while
      // this method runs.
      this.holder.value = Callback.findPunishment(database, this.uniqueId.toString(), null, PunishmentType.CACHED, this.accept.context(), false, 16, null);
      Punishment punishment = (Punishment) this.holder.value;
      if(punishment != null) {
         // A found record that no longer matches this UUID at the database's current time is
         // dropped, leaving the holder empty and the map untouched.
         if(!punishment.matches(this.uniqueId.toString(), null, database.currentTimeMillis())) {
            this.holder.value = null;
            return;
         }
      } else {
         if(flags != null) {
            this.holder.value = null;
            return;
         }

         PluginEntry.setEnabled(!PluginEntry.isEnabled());
      }

      Map target = this.map;
      UUID id = this.uniqueId;
      Punishment value = (Punishment) this.holder.value;
      if(value == null) {
         ErrorUtils.abort();
      }

      // put replaces any earlier entry for the same UUID, so the map keeps only the latest
      // matching punishment per UUID.
      target.put(id, value);
      if(flags != null) {
         return;
      }

      // After this the punishment lives only in the map, not in the holder.
      this.holder.value = null;
   }

   @Override
   public final Object accept(Object value) {
      int[] flags = FlagStore.get();
      if(flags != null && !halted) {
         this.updateCache((Callback) value);
         return ModeHolder.INSTANCE;
      }

      return null;
   }

   /**
    * The static branch is read once here; at its default of zero the switch is skipped and the
    * constructor ends with all four fields set.
    */
   CacheUpdater(MessageHolder holder, UUID uniqueId, GuardState callback, HashMap map) {
      super(1);
      int[] flags = FlagStore.get();
      int branch = CacheUpdater.branch;
      this.holder = holder;
      this.uniqueId = uniqueId;
      this.accept = callback;
      this.map = map;
      if(branch != 0) {
         int step;
         switch(branch) {
         case 0:
            step = 0;
            break;
         case 1:
            step = 1;
            break;
         case 2:
            step = 2;
            break;
         default:
            return;
         }

         // spins forever for every handled branch value
         while(true) {
            switch(step) {
            case 0:
               step = flags == null ? 1 : 0;
               continue;
            case 1:
               step = flags == null ? 2 : 0;
               continue;
            default:
               step = 0;
               continue;
            }
         }
      }
   }
}
