package welsara;

/**
 * Base for tasks bound to one ServiceRegistry. Subclasses supply execute().
 */
@InheritedMarker
abstract class BaseTask {

    protected final ServiceRegistry owner;
    protected static int stage;
    protected static boolean checked;
    private static boolean disabled;

    static {
        if (isEnabled()) {
            setDisabled(true);
        }
    }

    @Deprecated
    public abstract void execute();

    /**
     * The stage block runs before the null check. owner is stored only when it is non-null.
     */
    public BaseTask(ServiceRegistry owner) {
        int counter = CounterCommand.checkCounter();
        int stage = BaseTask.stage;
        flow: {
            if (stage != 0) {
                int state;
                switch (stage) {
                    case 0:
                        state = 0;
                        break;
                    case 1:
                        state = 1;
                        break;
                    case 2:
                        state = 2;
                        break;
                    case 3:
                        state = 3;
                        break;
                    case 4:
                        state = 4;
                        break;
                    case 5:
                        state = 5;
                        break;
                    case 6:
                        state = 6;
                        break;
                    default:
                        break flow;
                }
                while (true) {
                    switch (state) {
                        case 0:
                            {
                                int step = 0;
                                if (counter == 0) {
                                    setDisabled(isEnabled());
                                    state = 1;
                                    continue;
                                }
                                state = 4;
                                continue;
                            }
                        case 1:
                            {
                                int step = 1;
                                if (counter == 0) {
                                    state = 2;
                                    continue;
                                }
                                state = 0;
                                continue;
                            }
                        case 2:
                            {
                                int step = 6;
                                if (counter == 0) {
                                    state = 3;
                                    continue;
                                }
                                state = 6;
                                continue;
                            }
                        case 3:
                            {
                                int step = 3;
                                if (counter == 0) {
                                    state = 4;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        case 4:
                            {
                                int step = 0;
                                state = 5;
                                continue;
                            }
                        case 5:
                            {
                                int step = 5;
                                if (counter == 0) {
                                    state = 6;
                                    continue;
                                }
                                state = 3;
                                continue;
                            }
                        default:
                            {
                                int step = 6;
                                state = 1;
                                continue;
                            }
                    }
                }
            }
        }
        // A null owner throws NullPointerException, and the task is not built.
        try {
            owner.getClass();
        } catch (NullPointerException e) {
            throw new NullPointerException();
        }
        this.owner = owner;
    }

    /**
     * Neither path has any effect. Subclasses may override this method.
     */
    public void onTick() {
        int counter = CounterCommand.getCounter();
        boolean checked = BaseTask.checked;
        if (counter != 0 || checked || checked) {
            return;
        }
    }

    /**
     * Both paths return true, so this check never blocks a run.
     */
    public boolean canRun() {
        int counter = CounterCommand.checkCounter();
        boolean checked = BaseTask.checked;
        if (counter == 0 || checked || checked) {
            return true;
        }
        return true;
    }

    public static void setDisabled(boolean disabled) {
        BaseTask.disabled = disabled;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    /**
     * The plain negation of isDisabled().
     */
    public static boolean isEnabled() {
        if (!isDisabled()) {
            return true;
        }
        return false;
    }
}
