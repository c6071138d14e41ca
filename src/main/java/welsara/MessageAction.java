/*
 * Sends a formatted message to a target through the callback's messenger. run casts its argument
 * to Callback and calls execute. execute builds the text from the first stored message, the source
 * name and the punishment template, then fills in placeholders for source, target and reason.
 * Nothing is sent unless ConnectionListener reports a nonzero flag and the guard is off.
 */
package welsara;

final class MessageAction extends BaseTask2 implements Callback2 {

   protected final String target;
   protected final String sourceName;
   @Deprecated
   protected final Punishment template;
   protected final String reason;
   /**
    * Assigned once in the static block and left null if the guard was set at load; execute reads
    * only index 0.
    */
   private static String[] messages;
   protected static int flowState;
   protected static boolean flowGuard;

   static {
      initMessages();
   }

   private static final void initMessages() {
      if(!flowGuard) {
         messages = new String[]{StringDecoder.decode("", -1658478994)};
      }
   }

   public final void execute(Callback callback) {
      int flag = ConnectionListener.getFlag();
      boolean guard = flowGuard;
      if(flag != 0 && !guard) {
         int state = flowState;

         // flow states 1 and 2 spin forever
         if(state == 1 || state == 2) {
            while(true) {
            }
         }

         // Formatting happens in three steps. The message is formatted with the source name, then
         // applied to the template, then its variables are resolved, with the source name filling
         // both of the first two slots.
         callback.getMessenger().send(this.target, PlaceholderFormatter.resolveVariables(PlaceholderFormatter.formatWithPlayer(Messages2.current.format(messages[0], this.sourceName), this.template), this.sourceName, this.sourceName, this.target, this.reason), true);
      }
   }

   MessageAction(String target, String sourceName, Punishment template, String reason) {
      super(1);
      ConnectionListener.getGuard();
      int state = flowState;
      this.target = target;
      this.sourceName = sourceName;
      this.template = template;
      this.reason = reason;

      // flow states 1 and 2 spin forever
      if(state == 1 || state == 2) {
         while(true) {
         }
      }
   }

   @Override
   public final Object run(Object o) {
      int flag = ConnectionListener.getFlag();
      boolean guard = flowGuard;
      if(flag != 0 && !guard) {
         this.execute((Callback)o);
         // The shared ModeHolder instance marks that execute was reached; null means the flag or
         // guard check failed.
         return ModeHolder.INSTANCE;
      }

      return null;
   }
}
