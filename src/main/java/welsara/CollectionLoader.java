/*
 * Looks up a history record for a command and a specifier, formats a sender-facing message from it
 * and reports that message through the command error handler. load runs only when
 * IntArrayGuard.current() is null and the halted flag is clear. accept calls load with its
 * argument as the database callback and returns ModeHolder.INSTANCE, or null under the same guard.
 * Since the handler's fail is treated as never returning, load ends by throwing instead of
 * returning.
 */
package welsara;

final class CollectionLoader extends BaseTask2 implements Callback2 {

   protected static int branch;
   protected static boolean halted;
   protected final MessageCommand source;
   protected final String accept;


   public final void load(Callback database) {
      int[] flags = IntArrayGuard.current();
      boolean halted = CollectionLoader.halted;
      if(flags != null || halted) {
         return;
      }

      int branch = CollectionLoader.branch;
      HistoryEntry entry = BaseCommand.lookupRecord$default(this.source, this.accept, false, 2, null);
      SystemInfo errors = BaseCommand.errorHandler;
      // The entryMessage template is formatted against the looked-up entry before any branch
      // handling, so the message is ready when fail is reached.
      CharSequence message = PlaceholderFormatter.formatForSender((CharSequence) Messages2.entryMessage, entry);
      guard:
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
         case 3:
            step = 3;
            break;
         case 4:
            step = 4;
            break;
         case 5:
            step = 5;
            break;
         default:
            break guard;
         }

         // spins forever for every handled branch value
         while(true) {
            switch(step) {
            case 0:
               step = flags != null ? 1 : 2;
               continue;
            case 1:
               step = flags != null ? 2 : 0;
               continue;
            case 2:
               step = flags != null ? 3 : 5;
               continue;
            case 3:
               step = 4;
               continue;
            case 4:
               step = 5;
               continue;
            default:
               step = 0;
               continue;
            }
         }
      }

      errors.fail(message);
      // fail does not return normally
      throw null;
   }

   @Override
   public final Object accept(Object value) {
      if(IntArrayGuard.current() == null && !halted) {
         this.load((Callback) value);
         return ModeHolder.INSTANCE;
      }

      return null;
   }

   /**
    * The command is kept as source and the specifier as accept; both feed the history lookup in
    * load.
    */
   CollectionLoader(MessageCommand cacheKey, String specifier) {
      super(1);
      this.source = cacheKey;
      this.accept = specifier;
   }
}
