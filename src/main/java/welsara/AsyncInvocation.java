/*
 * Runnable that forwards one call to GuardState.execute with its stored context and force flag,
 * passing true as the middle argument. The call runs only when GuardState.count() is zero and the
 * static halted flag is clear.
 */
package welsara;

final class AsyncInvocation implements Runnable {
    protected final GuardState manager;
    protected final Callback2 context;
    protected final boolean force;
    protected static int step;
    protected static boolean halted;

    @Override
    public final void run() {
        // Both gates are read once into locals, so later writes to the static fields do not affect
        // this run.
        int count = GuardState.count();
        boolean halted = AsyncInvocation.halted;
        if (count == 0 && !halted) {
            int step = AsyncInvocation.step;
            this.manager.execute(this.context, true, this.force);
            dispatch: {
                // After execute returns, step 0 or any value other than 1 or 2 ends the run
                // normally; the loop tests only the local copy of halted, which is false on this
                // path.
                if (step != 0) {
                    if (!halted) {
                        switch (step) {
                            case 0:
                            case 1:
                            case 2:
                                break;
                            default:
                                break dispatch;
                        }
                        // Steps 1 and 2 never leave this loop.
                        while (!halted) {
                        }
                    }
                    return;
                }
            }
        }
    }

    AsyncInvocation(GuardState manager, Callback2 context, boolean force) {
        this.manager = manager;
        this.context = context;
        this.force = force;
    }
}
