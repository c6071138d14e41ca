/*
 * Command that submits a PunishmentListSender for a target name and server scope to the GuardState
 * service from the registry. The target is the first argument or, when none is given, the sender's
 * own name. Targeting someone else needs one permission, while targeting oneself needs another and
 * a player sender. execute runs only when StringListManager reports a non-zero level and halted is
 * clear. Both permission names and the command name come from a three-entry string table filled in
 * the static initialiser.
 */
package welsara;

final class PlayerCommand extends BaseCommand {

   private static String[] strings;
   protected static int branch;
   protected static boolean halted;

   private static final void initStrings() {
      boolean halted = PlayerCommand.halted;
      if(!halted) {
         strings = new String[]{StringDecoder.decode("", 981705775), StringDecoder.decode("", 580386411), StringDecoder.decode("", 994598849)};
      }
   }

   @Override
   public final void execute(CommandSender2 sender, String[] args) {
      int level = StringListManager.getLevel();
      boolean halted = PlayerCommand.halted;
      if(level == 0 || halted) {
         return;
      }

      int branch = PlayerCommand.branch;
      String id = sender.getIdentifier();
      String name = sender.getName();
      // When firstOrNull yields null, the sender's own name becomes the target.
      String target = ArgParser.firstOrNull(args);
      if(target == null) {
         target = name;
      }

      String resolved = resolveName(target);
      selfCheck: {
         // A resolved name matching neither the sender's identifier nor its name counts as another
         // target and needs strings[1]; a match on either counts as the sender itself and needs
         // strings[0]. For example, a sender named Alex giving no argument ends up with target
         // Alex and takes the self path.
         if(!SafeTextConfig.equals(resolved, id, true) && !SafeTextConfig.equals(resolved, name, true)) {
            checkPermission(sender, strings[1]);
            // Leaving the block here skips the player-only check, so a non-player sender may still
            // target other names.
            break selfCheck;
         }

         checkPermission(sender, strings[0]);
         guard:
         if(branch != 0) {
            int state;
            entry: {
               fallback: {
                  switch(branch) {
                  case 0:
                     if(level == 0) {
                        break;
                     }
                     state = 4;
                     break entry;
                  case 1:
                     break;
                  case 2:
                     break fallback;
                  case 3:
                     state = 0;
                     break entry;
                  case 4:
                     state = 1;
                     break entry;
                  case 5:
                     state = 2;
                     break entry;
                  case 6:
                     state = 3;
                     break entry;
                  case 7:
                     state = 4;
                     break entry;
                  case 8:
                     state = 5;
                     break entry;
                  case 9:
                     state = 6;
                     break entry;
                  case 10:
                     state = 7;
                     break entry;
                  case 11:
                     state = 8;
                     break entry;
                  case 12:
                     state = 9;
                     break entry;
                  case 13:
                     state = 10;
                     break entry;
                  default:
                     break guard;
                  }

                  if(level != 0) {
                     state = 7;
                     break entry;
                  }
               }

               state = level == 0 ? 0 : 2;
            }

            // spins forever for every handled branch value
            while(true) {
               switch(state) {
               case 0:
                  state = level == 0 ? 1 : 9;
                  continue;
               case 1:
                  state = level == 0 ? 2 : 3;
                  continue;
               case 2:
                  state = 3;
                  continue;
               case 3:
                  state = level == 0 ? 4 : 3;
                  continue;
               case 4:
                  state = level == 0 ? 5 : 0;
                  continue;
               case 5:
                  state = level == 0 ? 6 : 7;
                  continue;
               case 6:
                  state = level == 0 ? 7 : 2;
                  continue;
               case 7:
                  state = level == 0 ? 8 : 1;
                  continue;
               case 8:
                  state = level == 0 ? 9 : 10;
                  continue;
               case 9:
                  state = level == 0 ? 10 : 4;
                  continue;
               default:
                  state = 4;
                  continue;
               }
            }
         }

         SystemInfo errors = BaseCommand.errorHandler;
         boolean player = sender.isPlayer();
         CharSequence message = Messages2.onlyPlayers;
         // Targeting oneself needs a player sender; any other sender gets onlyPlayers reported
         // through fail.
         if(!player) {
            errors.fail(message);
            // fail does not return normally
            throw null;
         }

         if(level == 0) {
            checkPermission(sender, strings[1]);
         }
      }

      // Both paths meet here, so the task below always gets the resolved name, not the raw
      // argument.
      ConfigHolder config = registry().get(ConfigHolder.class);
      GuardState guard = registry().get(GuardState.class);
      String scope = ServerScope.resolveFromArray(sender, args, config.getConfig().getServerScope());
      GuardState.submit(guard, false, (Callback2) new PunishmentListSender(this, resolved, scope), 1, null);
   }

   /**
    * The command's name is the third entry of the string table.
    */
   public PlayerCommand(ServiceRegistry plugin) {
      super(strings[2], plugin);
   }

   @Override
   public final String getUsage() {
      StringListManager.getState();
      return null;
   }

   static {
      initStrings();
   }
}
