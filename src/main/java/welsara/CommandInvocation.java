package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One run of the cross-server collection: collects the servers whose MESSAGE rows name the target;
 * BroadcastTask reports them to the sender.
 */
final class CommandInvocation implements Runnable {
    final CommandSender2 target;
    private final ServiceRegistry owner;
    private final String targetName;

    CommandInvocation(ServiceRegistry owner, CommandSender2 target, String targetName) {
        this.owner = owner;
        this.target = target;
        this.targetName = targetName;
    }

    @Override
    public final void run() {
        SyncTask hub = owner.get(SyncTask.class);
        CopyOnWriteArrayList recipients = new CopyOnWriteArrayList();
        Listener2 collector = new MessageCollector(this, targetName, recipients);
        hub.register(collector);
        // the row every server's collector window sees; this server counts itself
        try (Callback session = owner.get(GuardState.class).openCallback()) {
            session.send(EnumKind.MESSAGE, targetName);
        }
        owner.scheduleAfter(new BroadcastTask(this, hub, collector, recipients), SyncTask.POLL_TICKS * 2L);
    }
}
