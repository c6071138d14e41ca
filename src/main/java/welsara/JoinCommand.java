/*
 * Handles a command by checking its arguments, resolving a target from the first one, and
 * scheduling a PageSender through GuardState to do the rest. execute pulls the configuration, the
 * guard and the player data cache from the command's service registry. When the configured setting
 * is enabled it refuses senders that are not players; otherwise it schedules the PageSender, built
 * from this command, the resolved target, the raw arguments and the cache. The command label comes
 * from the names array, which the static initializer fills before any constructor runs. Each
 * execution needs a null CommandGuard.getCounters result and halted to be false.
 */
package welsara;

/**
 * Declares no instance fields of its own. Its shared state is the static stage, halted and names.
 */
final class JoinCommand extends BaseCommand {

    /**
     * The effect is either a failure raised through BaseCommand.errors or one scheduled
     * PageSender. The gate here needs counters to be null, while JoinListener's methods need them
     * to be non-null.
     */
    @Override
    public final void execute(CommandSender2 sender, String[] args) {
        // A non-null array, or halted being set, makes execute return silently with no error
        // message to the sender.
        int[] counters = CommandGuard.getCounters();
        boolean flag = JoinCommand.halted;

        if (counters == null && !flag) {
            // step is read once, and the dispatch below only matters when it is nonzero.
            int step = JoinCommand.stage;
            if (!flag && !flag) {
                // Argument checking runs first, so checkArgs sees the arguments before any service
                // is fetched or any target resolved.
                BaseCommand.checkArgs(this, args, null, 2, (Object) null);
                if (!flag && !flag) {
                    // The resolved target is passed to the PageSender alongside the raw args, so
                    // both forms reach it.
                    String target = resolveName(ArgParser.first(args));

                    if (!flag && !flag) {
                        // Fetched early because its settings decide the console check further
                        // down.
                        ConfigHolder config = this.services().get(ConfigHolder.class);
                        if (!flag && !flag) {
                            dispatch: {
                                // Skipped at the default step of zero. A step outside 0 to 9
                                // leaves through the default label, and either way execution
                                // continues with the service lookups below.
                                if (step != 0) {
                                    if (!flag && !flag) {
                                        int lookup;
                                        switch (step) {
                                            case 0:
                                                lookup = 0;
                                                break;
                                            case 1:
                                                lookup = 1;
                                                break;
                                            case 2:
                                                lookup = 2;
                                                break;
                                            case 3:
                                                lookup = 3;
                                                break;
                                            case 4:
                                                lookup = 4;
                                                break;
                                            case 5:
                                                lookup = 5;
                                                break;
                                            case 6:
                                                lookup = 6;
                                                break;
                                            case 7:
                                                lookup = 7;
                                                break;
                                            case 8:
                                                lookup = 8;
                                                break;
                                            case 9:
                                                lookup = 9;
                                                break;
                                            default:
                                                break dispatch;
                                        }
                                        while (true) {
                                            switch (lookup) {
                                                case 0:
                                                    {
                                                        int marker = 7;
                                                        if (counters != null) {
                                                            lookup = 1;
                                                            continue;
                                                        }
                                                        lookup = 7;
                                                        continue;
                                                    }
                                                case 1:
                                                    {
                                                        int marker = 0;
                                                        if (counters != null) {
                                                            lookup = 2;
                                                            continue;
                                                        }
                                                        lookup = 0;
                                                        continue;
                                                    }
                                                case 2:
                                                    {
                                                        int marker = 7;
                                                        if (counters != null) {
                                                            lookup = 3;
                                                            continue;
                                                        }
                                                        lookup = 2;
                                                        continue;
                                                    }
                                                case 3:
                                                    {
                                                        int marker = 2;
                                                        if (counters != null) {
                                                            lookup = 4;
                                                            continue;
                                                        }
                                                        lookup = 1;
                                                        continue;
                                                    }
                                                case 4:
                                                    {
                                                        int marker = 1;
                                                        if (counters != null) {
                                                            lookup = 5;
                                                            continue;
                                                        }
                                                        lookup = 8;
                                                        continue;
                                                    }
                                                case 5:
                                                    {
                                                        int marker = 7;
                                                        if (counters != null) {
                                                            lookup = 6;
                                                            continue;
                                                        }
                                                        lookup = 0;
                                                        continue;
                                                    }
                                                case 6:
                                                    {
                                                        int marker = 8;
                                                        if (counters != null) {
                                                            lookup = 7;
                                                            continue;
                                                        }
                                                        lookup = 4;
                                                        continue;
                                                    }
                                                case 7:
                                                    {
                                                        int marker = 5;
                                                        if (counters != null) {
                                                            lookup = 8;
                                                            continue;
                                                        }
                                                        lookup = 2;
                                                        continue;
                                                    }
                                                case 8:
                                                    {
                                                        int marker = 1;
                                                        if (counters != null) {
                                                            lookup = 9;
                                                            continue;
                                                        }
                                                        lookup = 5;
                                                        continue;
                                                    }
                                                default:
                                                    {
                                                        int marker = 5;
                                                        lookup = 2;
                                                        continue;
                                                    }
                                            }
                                        }
                                    }
                                    return;
                                }
                            }

                            if (!flag) {
                                // The guard service is used only as the scheduler that receives
                                // the PageSender.
                                GuardState guard = this.services().get(GuardState.class);
                                if (!flag && !flag) {
                                    // The cache is not used in this method; it is handed to the
                                    // PageSender.
                                    PlayerDataCache cache = this.services().get(PlayerDataCache.class);
                                    if (!flag && !flag) {
                                        // Taken from the shared BaseCommand static rather than
                                        // from the registry.
                                        SystemInfo errors = BaseCommand.errors;
                                        if (!flag) {
                                            // condition is 1 only when the setting is enabled and
                                            // the sender is not a player. For example, enabled
                                            // with a console sender gives 1 and the command is
                                            // refused. Enabled with a player, or disabled with any
                                            // sender, gives 0 and scheduling goes ahead.
                                            int condition;

                                            if (config.getSettings().isEnabled()) {
                                                if (flag) {
                                                    return;
                                                }
                                                if (!sender.isPlayer()) {
                                                    if (flag) {
                                                        return;
                                                    }
                                                    condition = 1;
                                                } else {
                                                    condition = 0;
                                                }
                                            } else {
                                                condition = 0;
                                            }

                                            // Loaded before the test but only passed to fail when
                                            // condition is 1.
                                            CharSequence message = (CharSequence) Messages2.consoleRestricted;
                                            if (condition != 0) {
                                                // fail never returns normally
                                                errors.fail(message);
                                                // throw null raises NullPointerException and lets
                                                // the compiler see that this branch ends, so no
                                                // PageSender is built for a refused sender.
                                                throw null;
                                            }

                                            // Built from this command, the resolved target, the
                                            // original args and the cache, and scheduled instead
                                            // of being run inline.
                                            PageSender sender1 = new PageSender(this, target, args, cache);

                                            // sender1 is handed to GuardState as a Callback2. The
                                            // false and 1 are passed through as given, and
                                            // GuardState.schedule decides what they mean.
                                            GuardState.schedule(guard, false, (Callback2) sender1, 1, (Object) null);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The label is names[0], which the static initializer fills before this constructor can run.
     * services is passed straight to BaseCommand.
     */
    public JoinCommand(ServiceRegistry services) {
        super(JoinCommand.names[0], services);
        boolean flag = JoinCommand.halted;
    }

    /**
     * Shared selector for the dispatch block in execute; zero skips it.
     */
    protected static int stage = 0;
    /**
     * Shared switch checked at every execute. When it is true the command does nothing and reports
     * nothing.
     */
    protected static boolean halted;
    /**
     * Holds the one decoded label, set once by initNames during class initialization.
     */
    private static String[] names;

    static {
        // Runs before any constructor, which is what makes names[0] available to the super call.
        initNames();
    }

    /**
     * halted is still false while the class initializes, so this fills names with a single decoded
     * entry.
     */
    private static final void initNames() {
        boolean state = JoinCommand.halted;
        if (!state) {
            JoinCommand.names = new String[] { StringDecoder.decode("", 2125750357) };
            if (state) {}
        }
    }
}
