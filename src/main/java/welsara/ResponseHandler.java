/*
 * Callback that reports a target ID over a BaseCommand channel: handle casts its argument to
 * Callback, calls send and returns ModeHolder.INSTANCE. send fills the first stored message
 * template with targetId via Messages2.template.format, runs the result through
 * PlaceholderFormatter.applyPlaceholders and sends it. Both steps act only when
 * CounterSource.get() returns null and halted is unset.
 */
package welsara;

final class ResponseHandler extends BaseTask2 implements Callback2 {
    protected final BaseCommand channel;
    protected final int targetId;
    private static String[] messages;
    protected static int stage;
    protected static boolean halted;

    static {
        initMessages();
    }

    @Override
    public final Object handle(final Object o) {
        final int[] counters = CounterSource.get();
        final boolean halted = ResponseHandler.halted;
        if (counters == null && !halted) {
            // An argument that is not a Callback fails here with a ClassCastException before
            // anything is sent.
            this.send((Callback) o);
            return ModeHolder.INSTANCE;
        }
        return null;
    }

    private static final void initMessages() {
        if (!ResponseHandler.halted) {
            ResponseHandler.messages = new String[] { StringDecoder.decode("", 1570644281) };
        }
    }

    ResponseHandler(final BaseCommand channel, final int targetId) {
        super(1);
        this.channel = channel;
        this.targetId = targetId;
    }

    public final void send(final Callback callback) {
        final int[] counters = CounterSource.get();
        final boolean halted = ResponseHandler.halted;
        if (counters == null && !halted) {
            final int stage = ResponseHandler.stage;
            // The message goes out before the stage check, so even stages 1 and 2 deliver it
            // before stalling.
            this.channel.send(PlaceholderFormatter.applyPlaceholders((CharSequence) Messages2.template.format(ResponseHandler.messages[0], this.targetId)));
            if (stage != 0) {
                switch (stage) {
                    case 0:
                    case 1:
                    case 2:
                        // guarded stages stall here
                        while (!halted) {
                        }
                        return;
                    default:
                        break;
                }
            }
        }
    }
}
