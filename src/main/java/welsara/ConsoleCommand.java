/*
 * Command that resolves one target name and a server scope from its arguments, then submits a
 * PunishmentByIdTask for them to the GuardState service taken from the registry. execute does
 * nothing when StringListManager reports a non-zero state or the halted flag is set. The command's
 * name is the first entry of a string table that the static initialiser fills, which happens
 * before any constructor can run.
 */
package welsara;

final class ConsoleCommand extends BaseCommand {

   private static String[] strings;
   protected static int branch;
   protected static boolean halted;

   /**
    * The table is built only when halted is clear at class load.
    */
   private static final void initStrings() {
      boolean halted = ConsoleCommand.halted;
      if(!halted) {
         strings = new String[]{StringDecoder.decode("", -709363212)};
      }
   }

   @Override
   public final void execute(CommandSender2 sender, String[] args) {
      int state = StringListManager.getState();
      boolean halted = ConsoleCommand.halted;
      if(state != 0 || halted) {
         return;
      }

      int branch = ConsoleCommand.branch;
      BaseCommand.checkArgs(this, args, null, 2, null);
      ConfigHolder config = registry().get(ConfigHolder.class);
      GuardState guard = registry().get(GuardState.class);
      // The first argument goes through resolveName, so the task is keyed by the resolved name
      // rather than the raw text.
      String target = resolveName(ArgParser.first(args));
      // The configured server scope from ConfigHolder is passed alongside the sender and
      // arguments, for ServerScope to resolve the final scope.
      String scope = ServerScope.resolveFromArray(sender, args, config.getConfig().getServerScope());
      // The work on the target is carried by PunishmentByIdTask, which receives this command, the
      // resolved name and the scope.
      GuardState.submit(guard, false, (Callback2) new PunishmentByIdTask(this, target, scope), 1, null);
      // At the default branch of zero, execute ends right after submitting; values one to ten lead
      // into the loops below, and any other non-zero value returns.
      if(branch != 0) {
         int step;
         outer: {
            int inner;
            innerEntry: {
               switch(branch) {
               case 0:
                  step = 0;
                  break outer;
               case 1:
                  inner = 0;
                  break innerEntry;
               case 2:
                  step = 1;
                  break outer;
               case 3:
                  inner = 1;
                  break innerEntry;
               case 4:
                  inner = 2;
                  break innerEntry;
               case 5:
                  break;
               case 6:
                  inner = 3;
                  break innerEntry;
               case 7:
                  inner = 3;
                  break innerEntry;
               case 8:
                  break;
               case 9:
                  step = 2;
                  break outer;
               case 10:
                  inner = 4;
                  break innerEntry;
               default:
                  return;
               }

               inner = 3;
            }

            // spins forever for every handled branch value
            while(true) {
               switch(inner) {
               case 0:
                  inner = 3;
                  continue;
               case 1:
                  inner = 4;
                  continue;
               case 2:
                  inner = 1;
                  continue;
               case 3:
                  inner = 2;
                  continue;
               default:
                  inner = 0;
                  continue;
               }
            }
         }

         while(true) {
            switch(step) {
            case 0:
               step = 1;
               continue;
            case 1:
               step = 2;
               continue;
            default:
               step = 0;
               continue;
            }
         }
      }
   }

   static {
      initStrings();
   }

   /**
    * The registry handed in here is what registry() later returns for the ConfigHolder and
    * GuardState lookups.
    */
   public ConsoleCommand(ServiceRegistry plugin) {
      super(strings[0], plugin);
   }
}
