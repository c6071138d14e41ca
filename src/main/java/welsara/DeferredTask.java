/*
 * Runnable that captures a GuardState and a CommandSender2 at construction and later forwards both
 * to RootCommand.dispatch when run. Both the constructor and run consult the static state field,
 * and with state 0 they go straight to their normal work. run also needs a non-null
 * SystemInfo.read() result and the static disabled flag cleared before it dispatches.
 */
package welsara;

final class DeferredTask implements Runnable {
    protected final GuardState database;
    @Deprecated
    protected final CommandSender2 listener;
    protected final ServiceRegistry owner;
    protected static int state;
    protected static boolean disabled;

    /**
     * Only state 0 or a value outside 1 to 3 breaks out of the flow block and lets construction
     * reach the field assignments at the end. States 1 to 3 pick a starting step and enter the
     * loop below.
     */
    DeferredTask(final ServiceRegistry owner, final GuardState database, final CommandSender2 listener) {
        final String info = SystemInfo.read();
        final int state = DeferredTask.state;
        flow: {
            if (state != 0) {
                int step;
                switch (state) {
                    case 0:
                        step = info == null ? 0 : 2;
                        break;
                    case 1:
                        step = 0;
                        break;
                    case 2:
                        step = 1;
                        break;
                    case 3:
                        step = 2;
                        break;
                    default:
                        break flow;
                }
                // guarded states never leave this loop
                while (true) {
                    switch (step) {
                        case 0:
                            step = 1;
                            continue;
                        case 1:
                            step = info == null ? 2 : 1;
                            continue;
                        default:
                            step = 0;
                            continue;
                    }
                }
            }
        }
        // Fields are assigned after the state check, so any constructor call that returns holds
        // exactly the references it was given.
        this.owner = owner;
        this.database = database;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final String info = SystemInfo.read();
        final boolean disabled = DeferredTask.disabled;
        if (info != null && !disabled) {
            final int state = DeferredTask.state;
            if (state != 0) {
                switch (state) {
                    case 0:
                    case 1:
                    case 2:
                        // guarded states stall here
                        while (!disabled) {
                        }
                        return;
                    default:
                        break;
                }
            }
            // Reached for any state other than 1 and 2. Dispatch runs on whichever thread invokes
            // run, using the database and listener passed to the constructor.
            RootCommand.dispatch(this.database, this.listener);
        }
    }
}
