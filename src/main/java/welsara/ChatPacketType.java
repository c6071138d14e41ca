/*
 * Supplies the client chat packet type from ProtocolLib through one shared instance. get delegates
 * to getPacketType. Both return null unless PermissionUtil reports counters and the static guard
 * is off, and a failed lookup also yields null.
 */
package welsara;

import com.comphenix.protocol.PacketType;

final class ChatPacketType extends BaseTask2 implements Supplier {

   protected static final ChatPacketType INSTANCE;
   protected static int flowState;
   protected static boolean flowGuard;

   static {
      // The shared instance is created only when the guard is off at class initialization;
      // otherwise INSTANCE stays null.
      INSTANCE = !flowGuard ? new ChatPacketType() : null;
   }

   ChatPacketType() {
      super(0);
   }

   @Override
   public final Object get() {
      int[] counters = PermissionUtil.getCounters();
      boolean guard = flowGuard;
      if(counters == null || guard) {
         return null;
      }

      return this.getPacketType();
   }

   public final PacketType getPacketType() {
      int[] counters = PermissionUtil.getCounters();
      boolean guard = flowGuard;
      if(counters != null && !guard) {
         int state = flowState;
         PacketType type;
         try {
            type = PacketType.Play.Client.CHAT;
         } catch (Throwable e) {
            // the packet type may be missing at runtime
            type = null;
         }

         // flow states 1..6 spin forever
         if(state > 0 && state <= 6) {
            while(true) {
            }
         }

         return type;
      }

      return null;
   }
}
