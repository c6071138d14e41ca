package welsara;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The root command: takes the extra labels and every unknown label (put first in the arguments) and
 * starts the admin job it names; a job is named here by the simple name of its class.
 */
final class RootCommand extends BaseCommand {

    private static String[] strings;

    static {
        initStrings();
    }

    /** The importers (by name) running now; ConnectionTask2 adds and clears them. */
    final Set entries = ConcurrentHashMap.newKeySet();

    public RootCommand(ServiceRegistry owner) {
        super(strings[0], owner);
    }

    @Override
    public String getPermission() {
        return strings[1];
    }

    @Override
    public final void execute(CommandSender2 sender, String[] args) {
        this.sendToSender(sender, this.getPermission());
        printArgs$default(this, args, null, 2, null);
        ServiceRegistry owner = this.getOwner();
        ConfigHolder config = owner.get(ConfigHolder.class);
        GuardState guard = owner.get(GuardState.class);
        String job = args[0];
        Runnable task;
        if (is(job, ConnectionTask2.class)) {
            task = new ConnectionTask2(this, config.getSettings(), guard, sender, owner, config);
        } else if (is(job, ScheduledTask2.class)) {
            task = new ScheduledTask2(owner, config.getSettings(), config.getSettings(), config, owner, guard, sender);
        } else if (is(job, CleanupTask2.class)) {
            task = new CleanupTask2(owner, guard, sender);
        } else if (is(job, BatchSyncTask.class)) {
            task = new BatchSyncTask(owner, args, guard, sender);
        } else if (is(job, ZoneTimeTask.class)) {
            task = new ZoneTimeTask(owner, owner.get(PlayerDataCache.class), args[1], guard,
                    Calendar.getInstance(), sender, new SimpleDateFormat());
        } else if (is(job, ConnectTask.class)) {
            task = new ConnectTask(owner, guard, sender, args);
        } else if (is(job, ScheduledTask.class)) {
            task = new ScheduledTask(owner, guard, args, sender);
        } else if (is(job, StatusReporter2.class) || is(job, DeferredTask.class)) {
            task = new DeferredTask(owner, guard, sender);
        } else if (is(job, SyncTask4.class)) {
            task = new SyncTask4(owner, guard, config, sender);
        } else if (is(job, ConnectionCloser.class)) {
            task = new ConnectionCloser(owner, guard);
        } else if (is(job, BroadcastTask.class)) {
            task = new CommandInvocation(owner, sender, args[1]);
        } else {
            helper.fail(Messages2.UNKNOWN_COMMAND);
            throw null;
        }
        owner.runAsync(task);
    }

    private static boolean is(String job, Class type) {
        return type.getSimpleName().equalsIgnoreCase(job);
    }

    /** Marks an import of {@code name} as running. */
    final void registerPluginName(String name) {
        this.entries.add(name);
    }

    /** Runs the fixed update (StatusReporter2) with a database session; also the last step of an import. */
    static final void dispatch(GuardState guard, CommandSender2 sender) {
        GuardState.submit(guard, false, StatusReporter2.instance, 1, null);
    }

    static final void runTask(GuardState guard, CommandSender2 sender) {
        dispatch(guard, sender);
    }

    private static void initStrings() {
        // The label WelsaRaCommand (strings[0]) looks up, and AnnotatedCommand's permission.
        strings = new String[]{StringDecoder.decode("", 318426513), StringDecoder.decode("", 119984585)};
    }
}
