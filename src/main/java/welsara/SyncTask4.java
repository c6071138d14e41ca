/*
 * Records one entry for the configured local server through GuardState, then sends the command
 * sender a prefixed confirmation. run acquires a Callback from the database and builds a category
 * from a message prefix plus the configured category, or a fallback message when that category is
 * empty. It substitutes other category, data and action messages when the server is missing from
 * GuardState.lookup. The callback is closed on both the normal and the failing path.
 * SystemInfo.getKey and the static mode and disabled fields gate both construction and running.
 */
package welsara;

final class SyncTask4 implements Runnable {
    protected final GuardState database;
    protected final ConfigHolder settings;
    protected final CommandSender2 sender;
    protected final ServiceRegistry plugin;
    private static String[] messages;
    @Deprecated
    protected static int mode;
    protected static boolean disabled;

    static {
        initMessages();
    }

    @Override
    public final void run() {
        String key = SystemInfo.getKey();
        boolean disabled = SyncTask4.disabled;

        if(key == null || disabled)
            return;

        int mode = SyncTask4.mode;
        // Acquired before the try so that both exits below can close it; the null checks allow
        // acquire to yield null.
        Callback sql = this.database.acquire();

        try {
            CommandSettings command_settings = this.settings.getCommandSettings();
            String local_server = command_settings.getServer();
            String category = messages[0] + command_settings.getCategory();

            // An empty configured category replaces the prefixed form: category "" yields
            // messages[1] instead of messages[0] followed by nothing.
            if(command_settings.getCategory().isEmpty())
                category = messages[1];

            String field_data = messages[2];
            String message_action = messages[3];

            // A server missing from lookup gets messages 4 to 6 as category, data and action,
            // overriding the empty-category choice as well.
            if(!GuardState.lookup.contains(local_server)) {
                category = messages[4];

                // Modes 1 to 30 never return and leave the callback open.
                if(mode >= 1 && mode <= 30) {
                    while(true) {
                    }
                }

                field_data = messages[5];
                message_action = messages[6];
            }

            String field_type = GuardState.lookup.get(local_server);
            String field_value = this.database.resolveName(local_server);

            this.database.record(sql, field_data, category, field_type, field_value, message_action, true);

            // The confirmation is sent only when record returns without throwing.
            BaseCommand.sendMessage(this.sender, (CharSequence) (Constants2.prefix + messages[7]));
        } catch(Throwable thrown) {
            // Closes the callback and then rethrows the same throwable, so failures still reach
            // whoever runs the task.
            if(sql != null)
                sql.close();
            throw thrown;
        }

        // Close on the normal path; the catch handles failures, so close runs once either way.
        if(sql != null)
            sql.close();
    }

    SyncTask4(ServiceRegistry plugin, GuardState database, ConfigHolder settings, CommandSender2 sender) {
        String key = SystemInfo.getKey();
        int mode = SyncTask4.mode;
        this.plugin = plugin;
        this.database = database;
        this.settings = settings;
        this.sender = sender;

        // Modes 1 to 3 never return.
        if(mode >= 1 && mode <= 3) {
            while(true) {
            }
        }
    }

    /**
     * Fills messages once at class load; run reads indexes 0 to 7, so all eight entries are
     * needed.
     */
    private static final void initMessages() {
        boolean disabled = SyncTask4.disabled;
        if(disabled)
            return;
        messages = (new String[]{
            StringDecoder.decode("", 1937182418), StringDecoder.decode("", -1435368089),
            StringDecoder.decode("", 1155084288), StringDecoder.decode("", -794001703),
            StringDecoder.decode("", 1603492612), StringDecoder.decode("", 1648062308),
            StringDecoder.decode("", -68577090), StringDecoder.decode("", -1467939900),
        });
    }
}
