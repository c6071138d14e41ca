/*
 * Gathers a player's records for a command and sends them back. execute resolves a name from the
 * first argument, looks up its record, picks a server scope and queries the callback once per
 * punishment type, then sends the combined results. Construction increments the CommandUtils
 * counter when BaseCommand's flag is nonzero. execute proceeds only while that counter is zero, so
 * creating one of these objects can stop later runs. run also requires a nonzero CommandUtils flag
 * before it calls execute.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ScheduledCommand extends BaseTask2 implements Callback2 {

   protected final ExecuteAndCheckCommand handler;
   protected final String[] arguments;
   protected final CommandSender2 sender;
   protected final ConfigHolder context;
   private static String[] messages;
   @Deprecated
   protected static int flowState;
   protected static boolean flowGuard;

   static {
      initMessages();
   }

   private static final void initMessages() {
      if(!flowGuard) {
         messages = new String[]{StringDecoder.decode("", -1516247946)};
      }
   }

   ScheduledCommand(ExecuteAndCheckCommand handler, String[] arguments, CommandSender2 sender, ConfigHolder context) {
      super(1);
      int counter = CommandUtils.getCounter();
      int state = flowState;
      this.handler = handler;
      this.arguments = arguments;
      this.sender = sender;

      // flow states 1 and 2 spin forever
      if(state == 1 || state == 2) {
         while(true) {
         }
      }

      this.context = context;
      // The counter read at the start is incremented and written back. While it stays nonzero,
      // execute does nothing.
      if(BaseCommand.getFlag() != 0) {
         counter++;
         CommandUtils.setCounter(counter);
      }
   }

   public final void execute(Callback callback) {
      int counter = CommandUtils.getCounter();
      boolean guard = flowGuard;
      if(counter == 0 && !guard) {
         int state = flowState;
         String name = this.handler.resolveName(ArgParser.first(this.arguments));
         HistoryEntry entry = this.handler.lookupRecord(name, false);
         String server = ServerScope.resolveFromArray(this.sender, this.arguments, this.context.getConfig().getServer());
         if(entry.getFirst() != null) {
            // The value returned here is passed as the last argument of every query below.
            int limit = this.handler.send(this.handler, this.arguments, CollectionUtils.emptyList());
            PunishmentType[] types = PunishmentType.all();
            // Sized to the number of types, because each query adds one list. With 4 types there
            // are 4 queries, and the flattened list holds all their entries in type order.
            Collection<List> results = new ArrayList<>(types.length);
            int index = 0;
            while(true) {
               // flow states 1..33 spin forever
               if(state > 0 && state <= 33) {
                  while(true) {
                  }
               }

               if(index >= types.length) {
                  break;
               }

               results.add(callback.query(entry.getFirst(), entry.getSecond(), types[index], server, false, limit));
               index++;
            }

            List list = CollectionUtils.toList(CollectionUtils.flatten(results));
            CommandUtils.sendResults(this.handler, entry, this.arguments, list, null, 8, null);
         } else {
            // When the record has no first value, the failure text joins the name, the stored
            // message and that null value. throw null then raises a NullPointerException.
            BaseCommand.errors.fail(name + messages[0] + entry.getFirst());
            throw null;
         }
      }
   }

   @Override
   public final Object run(Object o) {
      int flag = CommandUtils.getFlag();
      boolean guard = flowGuard;
      if(flag != 0 && !guard) {
         this.execute((Callback)o);
         return ModeHolder.INSTANCE;
      }

      return null;
   }
}
