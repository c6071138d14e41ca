/*
 * A shared callback that, when applied to a Callback, pushes three fixed labels into it through
 * update and returns the ModeHolder instance. Work happens only when GuardState.status is zero and
 * the static halted flag is clear; otherwise apply returns null.
 */
package welsara;

final class StatusReporter2 extends BaseTask2 implements Callback2
{
    private static String[] labels;
    /**
     * Created in the static initializer only when halted is false at class load; otherwise both
     * instance and labels stay null.
     */
    protected static final StatusReporter2 instance;
    @Deprecated
    protected static int step;
    protected static boolean halted;
    
    static {
        if (StatusReporter2.halted) {
            instance = null;
        }
        else {
            initStrings();
            instance = new StatusReporter2();
        }
    }

    StatusReporter2() {
        super(1);
    }

    public final void execute(final Callback callback) {
        if (GuardState.status() != 0) {
            return;
        }
        if (StatusReporter2.halted) {
            return;
        }
        if (StatusReporter2.halted || StatusReporter2.halted) {
            return;
        }
        // The labels are passed in index order 0, 1, 2 as the three update arguments.
        callback.update(StatusReporter2.labels[0], StatusReporter2.labels[1], StatusReporter2.labels[2]);
        if (StatusReporter2.halted || StatusReporter2.halted) {
            return;
        }
        // Guard steps stall here until halted
        switch (StatusReporter2.step) {
            case 1: {
                while (!StatusReporter2.halted) {
                }
                return;
            }
            case 2: {
                while (!StatusReporter2.halted) {
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    @Deprecated
    public final Object apply(final Object o) {
        if (GuardState.status() != 0 || StatusReporter2.halted || StatusReporter2.halted) {
            return null;
        }
        // The argument is cast to Callback, so any other type throws ClassCastException, and a
        // null argument fails once update is called on it.
        this.execute((Callback) o);
        if (StatusReporter2.halted) {
            return null;
        }
        // A null return means a check stopped the call, and a completed call returns
        // ModeHolder.INSTANCE.
        return ModeHolder.INSTANCE;
    }

    private static final void initStrings() {
        if (StatusReporter2.halted) {
            return;
        }
        StatusReporter2.labels = new String[] { StringDecoder.decode("", -1078512664), StringDecoder.decode("", -382062822), StringDecoder.decode("", -1716848788) };
    }
}
