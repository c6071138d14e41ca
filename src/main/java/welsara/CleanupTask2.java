/*
 * Purges stored rows for each enabled ConfigKeys entry and tells the command sender how many rows
 * went for each, then schedules follow-up work on the storage.
 */
package welsara;

import java.util.Locale;

final class CleanupTask2 implements Runnable {
    protected final GuardState storage;
    protected final CommandSender2 sender;
    protected final ServiceRegistry plugin;
    protected static int state;
    protected static boolean disabled;

    CleanupTask2(ServiceRegistry plugin, GuardState storage, CommandSender2 sender) {
        this.plugin = plugin;
        this.storage = storage;
        this.sender = sender;
    }

    private static String[] messages = new String[]{
            StringDecoder.decode("", -1237084181),
            StringDecoder.decode("", -2082256010),
            StringDecoder.decode("", 1755903528)
    };

    @Override
    public final void run() {
        if (SystemInfo.getKey() != null && !disabled) {
            // The finally block closes this handle on every path, including the early return
            // below.
            Callback database = this.storage.openDatabase();
            try {
                // A database that reports ready ends the task with the purge-unavailable message,
                // so no rows are touched.
                if (database.isReady()) {
                    BaseCommand.sendMessage(this.sender, Messages2.purgeUnavailable);
                    return;
                }
                ConfigKeys[] bans = ConfigKeys.all();
                for (ConfigKeys ban : bans) {
                    if (ban.isEnabled()) {
                        // The count returned here goes into the message, and clear runs after the
                        // purge for the same key.
                        long rows = database.purge(ban, false);
                        database.clear(ban);
                        BaseCommand
                                .sendMessage(this.sender, (CharSequence) (Constants2.bold + messages[0] + Constants2.value + rows
                                        + Constants2.bold + messages[1] + ban.name().toLowerCase(Locale.ENGLISH)
                                        + messages[2]));
                    }
                }
                this.storage.schedule(System.nanoTime(), true, false, false);
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

}
