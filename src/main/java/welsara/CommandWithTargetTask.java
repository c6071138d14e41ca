/*
 * Command that checks its arguments, resolves a target from the first one and dispatches a
 * DurationCommand with that target and the arguments through the GuardState service. It takes its
 * name from the first entry of the static strings table. It runs only while
 * CommandUtils.currentState() is 0 and suspended is clear.
 */
package welsara;

final class CommandWithTargetTask extends BaseCommand {

    public CommandWithTargetTask(ServiceRegistry services) {
        super(strings[0], services);
    }

    @Override
    public final void execute(CommandSender2 sender, String[] args) {
        if (CommandUtils.currentState() != 0 || suspended) return;
        int state = CommandWithTargetTask.state;
        checkArguments(this, args, null, 2, null);
        // States 1 to 7 never get past this point.
        if (state >= 1 && state <= 7) {
            while (true) {
            }
        }
        GuardState guard = getServices().getService(GuardState.class);
        String target = resolveTarget(ArgParser.firstOrNull(args));
        GuardState.dispatch(guard, false, new DurationCommand(this, target, args), 1, null);
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", 1289461297)};
    }

    static {
        initStrings();
    }

    private static String[] strings;
    protected static int state;
    protected static boolean suspended;
}
