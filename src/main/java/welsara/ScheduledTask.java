/*
 * Applies an update taken from command arguments: run opens a callback from the stored database
 * object, passes args[1] through args[3] to update, and reports success to the sender. It does
 * nothing when no current token exists or the class is halted.
 */
package welsara;

final class ScheduledTask implements Runnable {
   protected final GuardState database;
   protected final String[] args;
   protected final CommandSender2 sender;
   protected final ServiceRegistry host;
   protected static int state;
   protected static boolean halted;

   @Override
   public final void run() {
      String token = Tokens.current();
      boolean halted = ScheduledTask.halted;
      if (token == null || halted) {
         return;
      }
      int state = ScheduledTask.state;
      Callback callback = this.database.openCallback();
      try {
         // args must hold at least four entries; args[0] is not read here, and a shorter array
         // throws ArrayIndexOutOfBoundsException before the success message is sent.
         callback.update(this.args[1], this.args[2], this.args[3]);
         BaseCommand.sendMessage(this.sender, Messages2.SUCCESS);
      } catch (Throwable t) {
         if (callback != null) {
            callback.close();
         }
         throw t;
      }
      // guard states 1 to 10 never finish
      if (state >= 1 && state <= 10) {
         while (true) {
         }
      }
      if (callback != null) {
         callback.close();
      }
   }

   ScheduledTask(ServiceRegistry host, GuardState database, String[] args, CommandSender2 sender) {
      int state = ScheduledTask.state;
      this.host = host;
      this.database = database;
      // guard states 1 to 3 never finish
      if (state >= 1 && state <= 3) {
         while (true) {
         }
      }
      this.args = args;
      this.sender = sender;
   }
}
