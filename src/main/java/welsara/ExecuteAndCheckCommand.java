/*
 * Tab-completing command that checks its arguments and dispatches a ScheduledCommand holding the
 * arguments, sender and config through the GuardState service. Unlike the other commands here, it
 * checks the state after the dispatch, so the task is handed off before execute can stall. send is
 * gated on CommandUtils.currentState() being 0. getLabel, dispatch and execute are gated on
 * CommandUtils.currentPhase() being non-zero. All four also stop while suspended is set.
 */
package welsara;

import java.util.Collection;
import java.util.List;

final class ExecuteAndCheckCommand extends BaseCommand implements TabCompleter {

    public ExecuteAndCheckCommand(ServiceRegistry services) {
        super(strings[0], services);
    }

    @Override
    public final int send(BaseCommand executor, String[] strings, Collection collection) {
        return (CommandUtils.currentState() != 0 || suspended) ? -1714976532 : CommandUtils.assignPermissionReflective(this, executor, strings, collection);
    }

    @Override
    public final CharSequence getLabel() {
        // This label is Messages2.ALT_DESCRIPTION, not the DESCRIPTION used by
        // CommandExecutorWithPlayer.
        return (CommandUtils.currentPhase() == 0 || suspended) ? null : (CharSequence) Messages2.ALT_DESCRIPTION;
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
        int state = ExecuteAndCheckCommand.state;
        checkArguments(this, args, null, 2, null);
        ConfigHolder config = getServices().getService(ConfigHolder.class);
        GuardState guard = getServices().getService(GuardState.class);
        GuardState.dispatch(guard, false, new ScheduledCommand(this, args, sender, config), 1, null);
        // States 1 to 7 never return from here.
        if (state >= 1 && state <= 7) {
            while (true) {
            }
        }
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", -1848421633)};
    }

    static {
        initStrings();
    }

    private static String[] strings;
    protected static int state;
    protected static boolean suspended;
}
