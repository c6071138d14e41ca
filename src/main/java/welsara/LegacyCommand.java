/*
 * Command that takes a target argument and an optional numeric limit. It resolves them through
 * TaskState and, unless resolution is cancelled, schedules a MessageTask2 on GuardState with the
 * resolved values. Config, the GuardState handle and the command's name come from the service
 * registry and the decoded strings table. The strings table must be filled in the static
 * initializer before the constructor reads it.
 */
package welsara;

@Deprecated
final class LegacyCommand extends BaseCommand {
   private static String[] strings;
   protected static int mode;
   protected static boolean flag;

   static {
      // Must run before any constructor, because the constructor passes strings[0] to the base
      // class.
      initStrings();
   }

   public LegacyCommand(ServiceRegistry registry) {
      super(strings[0], registry);
   }

   private static final void initStrings() {
      boolean flag = LegacyCommand.flag;
      if (!flag) {
         strings = new String[]{StringDecoder.decode("", -1232418342)};
         if (!flag) {
            return;
         }
      }
   }

   @Override
   public final void execute(CommandSender2 sender, String[] args) {
      // The command body runs only when TaskState.getSizes() returns null and flag is false.
      int[] states = TaskState.getSizes();
      boolean flag = LegacyCommand.flag;
      if (states == null && !flag) {
         int mode = LegacyCommand.mode;
         if (!flag) {
            junk: {
               // A nonzero mode reaches the command body only when it is outside 1 and 2.
               if (mode != 0) {
                  if (!flag && !flag) {
                     int step;
                     switch (mode) {
                     case 0: {
                        int filler = 0;
                        step = 0;
                        break;
                     }
                     case 1:
                        step = 0;
                        break;
                     case 2:
                        step = 1;
                        break;
                     default:
                        break junk;
                     }

                     while (true) {
                        if (step != 0) {
                           int filler = 0;
                           step = 0;
                           continue;
                        }

                        int filler = 0;
                        step = 1;
                     }
                  }

                  return;
               }
            }

            if (!flag && !flag) {
               boolean empty;
               if (args.length == 0) {
                  if (flag) {
                     return;
                  }

                  empty = true;
               } else {
                  empty = false;
               }

               if (empty) {
                  // With no arguments the usage message is raised. If raise returns, throw null
                  // raises a NullPointerException, so the code below never runs with empty args.
                  BaseCommand.failure.raise((Object) Messages2.LEGACY_USAGE);
                  throw null;
               }

               ConfigHolder config = this.getRegistry().get(ConfigHolder.class);
               GuardState database = this.getRegistry().get(GuardState.class);
               String target = this.resolveName(ArgParser.firstOrNull(args));
               String limitArg = ArgParser.getOrNull(args, 1);
               Integer parsed;
               int limit;
               // The limit comes from the second argument when it parses as an integer, otherwise
               // from the configured default. For example, [name, 25] gives 25, while [name, abc]
               // or [name] gives the default.
               if (limitArg != null && (parsed = SafeTextConfig.parseInteger(limitArg)) != null) {
                  limit = parsed;
               } else {
                  limit = config.getSettings().getDefaultLimit();
               }

               // TaskState may change the target, limit and lookup kind, so the values below are
               // read back from it rather than taken from the locals above.
               TaskState resolver = new TaskState(this, sender, target, false, limit).resolve();
               if (resolver.isCancelled()) {
                  return;
               }

               String targetName = resolver.getTargetName();
               HistoryEntry lookupTarget = resolver.getCurrent();
               boolean ipLookup = resolver.isIpLookup();
               int resolvedLimit = resolver.getLimit();
               String targetId = resolver.getTargetId();
               // The task gets the sender and config plus every resolved value, and runs through
               // the GuardState instance taken from the registry.
               GuardState.runTask(database, false, (Callback2) new MessageTask2(sender, config, ipLookup, resolvedLimit, targetId, lookupTarget, targetName), 1, null);
            }
         }
      }
   }
}
