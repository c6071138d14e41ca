/*
 * Kicks a player for a stored punishment when run with a Callback. Both run and execute skip the
 * kick when SystemInfo.getName returns null or the guard is set.
 */
package welsara;

final class PlayerKickAction extends BaseTask2 implements Callback2 {

   protected final Punishment punishment;
   protected static boolean flowGuard;

   @Override
   public final Object run(Object o) {
      String name = SystemInfo.getName();
      boolean guard = flowGuard;
      if(name != null && !guard) {
         this.execute((Callback)o);
         // The ModeHolder instance is returned only on the path that calls execute, otherwise
         // null.
         return ModeHolder.INSTANCE;
      }

      return null;
   }

   PlayerKickAction(Punishment punishment) {
      super(1);
      this.punishment = punishment;
   }

   public final void execute(Callback callback) {
      String name = SystemInfo.getName();
      boolean guard = flowGuard;
      if(name != null && !guard) {
         callback.kick(this.punishment);
      }
   }
}
