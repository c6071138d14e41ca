/*
 * Tab-completing command that resolves a target from the first argument and dispatches a
 * NotifyTask2 through GuardState. The task carries that target, the sender, the arguments and the
 * config. Every entry point uses the same guard: while CommandUtils.currentPhase() is 0 or
 * suspended is set, send returns a fixed code, getLabel returns null, dispatch does nothing and
 * execute returns early. Otherwise send and dispatch delegate to the reflective helpers in
 * CommandUtils, and getLabel returns Messages2.DESCRIPTION.
 */
package welsara;

import java.util.Collection;
import java.util.List;

final class CommandExecutorWithPlayer extends BaseCommand implements TabCompleter {

    public CommandExecutorWithPlayer(ServiceRegistry services) {
        super(strings[0], services);
    }

    @Override
    public final int send(BaseCommand executor, String[] strings, Collection collection) {
        return (CommandUtils.currentPhase() == 0 || suspended) ? -77298194 : CommandUtils.assignPermissionReflective(this, executor, strings, collection);
    }

    @Override
    public final CharSequence getLabel() {
        return (CommandUtils.currentPhase() == 0 || suspended) ? null : (CharSequence) Messages2.DESCRIPTION;
    }

    @Override
    public final void dispatch(HistoryEntry entry, String[] strings, List list, BaseCommand command) {
        if (CommandUtils.currentPhase() != 0 && !suspended) {
            CommandUtils.onTabCompleteReflective(this, entry, strings, list, command);
        }
    }

    @Override
    public final void execute(CommandSender2 sender, String[] args) {
        if (CommandUtils.currentPhase() == 0 || suspended) return;
        // The state is read once here, so the check below sees its value at entry.
        int state = CommandExecutorWithPlayer.state;
        checkArguments(this, args, null, 2, null);
        ConfigHolder config = getServices().getService(ConfigHolder.class);
        GuardState guard = getServices().getService(GuardState.class);
        // States 1 to 8 never get past this point.
        if (state >= 1 && state <= 8) {
            while (true) {
            }
        }
        String target = resolveTarget(ArgParser.firstOrNull(args));
        GuardState.dispatch(guard, false, new NotifyTask2(this, target, sender, args, config), 1, null);
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", -1261449019)};
    }

    static {
        initStrings();
    }

    private static String[] strings;
    protected static int state;
    protected static boolean suspended;
}
