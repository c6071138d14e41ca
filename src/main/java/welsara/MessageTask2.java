package welsara;

/**
 * Message task.
 * This task sends a formatted notification and a footer line to a command sender.
 */
final class MessageTask2 extends BaseTask2 implements Callback2 {

    /**
     * The sender to send to.
     */
    protected final CommandSender2 sender;

    /**
     * The configuration holder being used.
     */
    protected final ConfigHolder config;

    /**
     * Whether the duration is shown instead of the reason.
     */
    protected final boolean temporary;

    /**
     * The duration shown when {@link #temporary} is set.
     */
    protected final int duration;

    /**
     * The reason given in the message otherwise.
     */
    protected final String reason;

    /**
     * The entry used to fill in the message.
     */
    protected final HistoryEntry recipient;

    /**
     * The footer line sent after the message.
     */
    protected final String footer;

    static {
        initStrings();
    }

    private static String[] strings;

    private static final void initStrings() {
        boolean stopped = MessageTask2.stopped;
        if (!stopped) {
            strings = new String[] {
                    StringDecoder.decode("", 112792892),
                    StringDecoder.decode("", -1152191373),
                    StringDecoder.decode("", 1120337553)
            };
            if (!stopped)
                return;
        }
    }

    /**
     * The stopping flag; while it is true the task does nothing.
     */
    protected static boolean stopped;

    protected static int state;

    MessageTask2(final CommandSender2 sender, final ConfigHolder config,
                 final boolean temporary, final int duration, final String reason,
                 final HistoryEntry recipient, final String footer) {
        super(1);
        this.sender = sender;
        this.config = config;
        this.temporary = temporary;
        this.duration = duration;
        this.reason = reason;
        this.recipient = recipient;
        this.footer = footer;
    }

    /**
     * Sends the formatted message and the footer to the sender.
     *
     * @param callback the callback interface being used
     */
    public final void sendMessage(Callback callback) {
        int[] flags = RuntimeFlags.current();
        boolean stopped = MessageTask2.stopped;
        if (flags != null || stopped) {
            return;
        }
        Messages2 message = Messages2.DEFAULT_MESSAGE;
        // the restricted form is used when the setting applies or the permission is missing
        if ((!sender.isConsole() && config.getSettings().isEnabled()) || !sender.hasPermission(strings[0])) {
            message = Messages2.RESTRICTED_MESSAGE;
        }

        String detail;
        if (temporary) {
            detail = Messages2.DURATION_MESSAGE.replace(strings[1], Integer.valueOf(duration));
        } else {
            detail = reason;
        }

        HistoryEntry entry = recipient;
        if (entry == null) {
            ErrorUtils.abort();
        }

        String text = PlaceholderFormatter.formatWithSender(entry, message.replace(strings[2], detail), callback);
        BaseCommand.Companion.sendMessage(sender, text);
        BaseCommand.Companion.sendMessage(sender, footer);
    }

    /**
     * @implNote This implementation assumes the sole argument to be an
     * instance of {@link Callback}. Returns {@link ModeHolder#INSTANCE}.
     */
    @Override
    public final Object apply(Object callback) {
        int[] flags = RuntimeFlags.current();
        boolean stopped = MessageTask2.stopped;
        if (flags != null || stopped) {
            return null;
        }
        sendMessage((Callback) callback);
        return stopped ? null : ModeHolder.INSTANCE;
    }
}
