package welsara;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Zone and time display task.
 * This task sets a time zone, stores it and shows the current time in that zone to a command sender.
 */
final class ZoneTimeTask implements Runnable {

    /**
     * The cached player data.
     */
    protected final PlayerDataCache cache;

    /**
     * The timezone ID to set to.
     */
    protected final String zoneId;

    /**
     * The SQL interface.
     */
    protected final GuardState connection;

    /**
     * The calendar instance for setting time.
     */
    protected final Calendar calendar;

    /**
     * The command sender who requested.
     */
    protected final CommandSender2 target;

    /**
     * The date formatter for display output.
     */
    protected final SimpleDateFormat dateFormat;

    /**
     * The plugin instance.
     */
    protected final ServiceRegistry plugin;

    private static String[] strings;
    static {
        initStrings();
    }

    private static final void initStrings() {
        boolean stopped = ZoneTimeTask.stopped;
        if (!stopped) {
            strings = new String[] {
                    StringDecoder.decode("", 202029978),
                    StringDecoder.decode("", 1929951739),
                    StringDecoder.decode("", -188405735),
                    StringDecoder.decode("", -1924282399),
                    StringDecoder.decode("", 1795321978)
            };
            if (!stopped)
                return;
        }
    }

    protected static boolean stopped;

    protected static int state;

    /**
     * Task constructor.
     * Every parameter to the task is initialized within this constructor as final fields.
     */
    ZoneTimeTask(final ServiceRegistry plugin, final PlayerDataCache cache, final String zoneId,
                 final GuardState connection, final Calendar calendar,
                 final CommandSender2 target, final SimpleDateFormat dateFormat) {
        super();
        this.plugin = plugin;
        this.cache = cache;
        this.zoneId = zoneId;
        this.connection = connection;
        this.calendar = calendar;
        this.target = target;
        this.dateFormat = dateFormat;
    }

    @Override
    public final void run() {
        String marker = SystemInfo.marker();
        boolean stopped = ZoneTimeTask.stopped;
        if (marker == null || stopped)
            return;
        try {
            cache.setTarget(this.zoneId);
            Callback database = connection.openConnection();
            try {
                StatementBuilder statement = database.prepare(strings[0] + ConfigKeys.tablePrefix + strings[1])
                        .bind(this.zoneId);
                try {
                    connection.execute(statement);
                    this.calendar.setTimeZone(TimeZone.getTimeZone(this.zoneId));
                    BaseCommand.sendMessage(this.target,
                            Constants2.primary + strings[2] + Constants2.secondary + cache.getName()
                                    + strings[3] + Constants2.primary + strings[4] + Constants2.secondary
                                    + dateFormat.format(this.calendar.getTime()));
                } catch (Throwable failure) {
                    // release the statement before passing the failure on
                    if (statement != null) {
                        statement.close();
                    }
                    throw failure;
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (Throwable failure) {
                if (database != null) {
                    database.close();
                }
                throw failure;
            }
            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
            connection.handleError(e);
        }
    }
}
