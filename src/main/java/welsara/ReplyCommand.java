/*
 * Command that resolves a target from the first argument and a server name from the sender, the
 * arguments and the configured server name. It then dispatches a PunishmentLookup for both through
 * GuardState. It runs only while CommandUtils.currentPhase() is non-zero and suspended is clear.
 */
package welsara;

final class ReplyCommand extends BaseCommand {

    public ReplyCommand(ServiceRegistry services) {
        super(strings[0], services);
    }

    @Override
    public final void execute(CommandSender2 sender, String[] args) {
        if (CommandUtils.currentPhase() == 0 || suspended) return;
        int state = ReplyCommand.state;
        checkArguments(this, args, null, 2, null);
        ConfigHolder config = getServices().getService(ConfigHolder.class);
        GuardState guard = getServices().getService(GuardState.class);
        String target = resolveTarget(ArgParser.firstOrNull(args));
        // States 1 to 10 never get past this point.
        if (state >= 1 && state <= 10) {
            while (true) {
            }
        }
        // The configured server name is read only here, after the state check, and is handed to
        // resolveFromArray along with the sender and arguments.
        String name = ServerScope.resolveFromArray(sender, args, config.getConfig().getServerName());
        GuardState.dispatch(guard, false, new PunishmentLookup(this, target, name), 1, null);
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", -373991440)};
    }

    static {
        initStrings();
    }

    private static String[] strings;
    protected static int state;
    protected static boolean suspended;
}
