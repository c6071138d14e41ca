/*
 * Runs the deferred login handler for one LoginEvent on behalf of a ConnectionListener, timing it
 * with nanoTime and logging the elapsed milliseconds when the listener's config enables level 1.
 * The finally block makes completeIntent run on the event even if the handler or logging throws.
 * Nothing runs when the listener's flag is zero or disabled is set.
 */
package welsara;

import net.md_5.bungee.api.event.LoginEvent;

final class LoginTask implements Runnable {
   protected final ConnectionListener player;
   protected final LoginEvent event;
   private static String[] messages;
   protected static int state;
   protected static boolean disabled;

   private static final void loadMessages() {
      if (!disabled) {
         messages = new String[]{StringDecoder.decode("", -1078440506), StringDecoder.decode("", -1305860404)};
      }
   }

   @Override
   public final void run() {
      int flag = ConnectionListener.getFlag();
      boolean halted = disabled;
      if (flag != 0 && !halted) {
         int currentState = state;
         try {
            long startTime = System.nanoTime();
            ConnectionListener.onLoginDeferred(this.player, this.event);
            ConfigHolder reporter = this.player.getConfig();
            if (reporter.isLevelEnabled(1)) {
               // elapsed time in milliseconds
               reporter.log((Object) (messages[0] + NumberFormatter.format((double)(System.nanoTime() - startTime) / 1000.0D / 1000.0D) + messages[1]));
            }
         } finally {
            BungeeIntents.completeIntent(this.event, this.player.getScheduler());
         }

         // Uses the state read before the handler ran, and is reached only after the intent has
         // been completed.
         if (currentState >= 1 && currentState <= 20) {
            // states 1 to 20 never return
            while (!halted) {
            }
         }
      }
   }

   LoginTask(ConnectionListener player, LoginEvent event) {
      this.player = player;
      this.event = event;
   }

   static {
      loadMessages();
   }
}
