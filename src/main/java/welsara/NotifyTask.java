/*
 * Runnable that, for one key and target, runs a lookup through a named command handler and reports
 * the outcome as a text line. run stops early in four cases: FlowGuard reports a nonzero state,
 * the cache's markSeen returns true for the key, the TaskState already has a result, or the
 * duration is below the configured minimum and neither flag pair excuses it. Otherwise it builds a
 * line from a formatted template, a prefix and the task's reason, and passes it to the cache's
 * process method. If broadcasting is on and the cache context is ready, it also submits an
 * AsyncSaveTask with the same text to the cache's connection.
 */
package welsara;

final class NotifyTask implements Runnable {
    protected final String key;
    protected final String target;
    protected final CommandSettings settings;
    protected final String prefix;
    protected final PlayerDataCache cache;
    private static String[] strings;
    protected static int state;
    protected static boolean halted;

    static {
        initStrings();
    }

    NotifyTask(final PlayerDataCache cache, final String key, final String target, final CommandSettings settings, final String prefix) {
        this.cache = cache;
        this.key = key;
        this.target = target;
        this.settings = settings;
        this.prefix = prefix;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1460561413),
                StringDecoder.decode("", 1934466217), StringDecoder.decode("", 248060830),
                StringDecoder.decode("", 1149959774), StringDecoder.decode("", 1004956613),
                StringDecoder.decode("", -2018576141)};
    }

    @Override
    public final void run() {
        if (FlowGuard.state() != 0) {
            return;
        }
        if (this.cache.markSeen(0, this.key)) {
            return;
        }
        // The handler is found by a fixed name from the string table and then cast. A missing
        // command ends in an AssertionError rather than a quiet return.
        final LegacyCommand handler = (LegacyCommand) PlayerDataCache.getHandler(this.cache).getConfigProvider().getCommand(NotifyTask.strings[0]);
        if (handler == null) {
            throw new AssertionError();
        }
        // The configured limit goes into the TaskState, and every check below reads the state that
        // execute() yields.
        final TaskState task = new TaskState(handler, null, this.target, true, this.settings.getLimit()).execute();
        if (task.hasResult()) {
            return;
        }
        // entries below the minimum duration are only reported when one of the flag pairs allows them
        if (!(task.isPermanent() && this.settings.isSilentMode()) && !(task.isTemporary() && this.settings.isHidden()) && task.getDuration() < this.settings.getMinDuration()) {
            return;
        }
        final HistoryEntry type = task.getType();
        if (type == null) {
            throw new AssertionError();
        }
        final boolean punished = task.isSilent();
        final int level = task.getLevel();
        String prefix;
        // A silent task gets a prefix formatted from its level, and any other task uses the prefix
        // fixed at construction.
        if (punished) {
            prefix = Messages2.countMessage.format(NotifyTask.strings[1], Integer.valueOf(level));
        }
        else {
            prefix = this.prefix;
        }
        final TextHolder format = new TextHolder(Messages2.dateMessage.format(NotifyTask.strings[2], type.getTarget())).replaceVariable(NotifyTask.strings[3], prefix);
        final String reason = task.getReason();
        // The string concatenation turns the TextHolder into text through its toString.
        final String str = format + NotifyTask.strings[4] + reason;
        this.cache.process((CharSequence) str, NotifyTask.strings[5]);
        if (this.settings.isBroadcast() && this.cache.context.isReady()) {
            // The asynchronous task receives exactly the string that was processed locally above.
            PlayerDataCache.getConnection(this.cache).submit(new AsyncSaveTask(this, str));
        }
    }
}
