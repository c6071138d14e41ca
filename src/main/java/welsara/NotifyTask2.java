/*
 * Gathers entries for one named record from a Callback and shows them: apply checks the skip flag
 * and abort, then passes its argument to process. process looks the record up through the manager,
 * resolves a formatted value from the sender, args and config, and gets a page number from the
 * manager. It then queries the callback once per PunishmentType and passes the flattened list to
 * CommandUtils.displayResults.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class NotifyTask2 extends BaseTask2 implements Callback2 {

   /**
    * Set by the static initializer unless abort is already true; strings[0] sits between the name
    * and the id in the failure message.
    */
   private static String[] strings;
   protected final CommandExecutorWithPlayer manager;
   protected final String name;
   protected final CommandSender2 context;
   protected final String[] args;
   protected final ConfigHolder handler;
   protected static int state;
   protected static boolean abort;

   private static final void initStrings() {
      if (!abort) {
         strings = new String[]{StringDecoder.decode("", 1458553985)};
      }
   }

   public final void process(Callback callback) {
      if (CommandUtils.runFlag() == 0 || abort) {
         return;
      }
      int flowState = state;
      HistoryEntry record = this.manager.lookupRecord(this.name, false);
      String formatted = ServerScope.resolveFromArray(this.context, this.args, this.handler.getConfig().getValue());
      String recordId = record.getId();
      // A record without an id stops the task before any query is made.
      if (recordId == null) {
         // the helper reports the problem and does not return
         BaseCommand.helper.fail((Object) (this.name + strings[0] + record.getId()));
         throw null;
      }
      int page = this.manager.send((BaseCommand) this.manager, this.args, (Collection) CollectionUtils.emptyList());
      PunishmentType[] types = PunishmentType.all();
      // Holds one list per type, in the order of types, and is merged into a single list next.
      Collection results = (Collection) new ArrayList<>(types.length);
      for (PunishmentType type : types) {
         List entries = callback.query(recordId, type, formatted, page);
         results.add(entries);
      }
      List list = CollectionUtils.toList((Iterable) CollectionUtils.flatten((Iterable) (List) results));
      // flow states 1..27 never leave this loop
      if (flowState > 0 && flowState <= 27) {
         while (true) {
         }
      }
      CommandUtils.displayResults(this.manager, record, this.args, list, null, 8, null);
   }

   static {
      initStrings();
   }

   NotifyTask2(CommandExecutorWithPlayer manager, String name, CommandSender2 context, String[] args, ConfigHolder handler) {
      super(1);
      int flag = CommandUtils.skipFlag();
      int flowState = state;
      this.manager = manager;
      this.name = name;
      this.context = context;
      // States 1 and 2 never leave the loop; state 0 and any state above 2 go on to set args and
      // handler.
      if (flowState != 0) {
         switch (flowState) {
            case 0:
               if (flag != 0) {
                  BaseCommand.setCounter(BaseCommand.getCounter() + 1);
               }
            case 1:
            case 2:
               // these flow states never leave this loop
               while (true) {
               }
            default:
               break;
         }
      }
      this.args = args;
      this.handler = handler;
   }

   @Override
   public final Object apply(Object obj) {
      if (CommandUtils.skipFlag() != 0 || abort) {
         return null;
      }
      // Returns NamedObject.INSTANCE after processing and null when skipped.
      process((Callback) obj);
      return NamedObject.INSTANCE;
   }
}
