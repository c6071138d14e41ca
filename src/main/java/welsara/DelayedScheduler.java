/*
 * Schedules a ListenerTimeoutTask wrapping the given listener through the handler from
 * Environment.getHandler, passing the delay through unchanged. Nothing is scheduled unless
 * GuardState.getStatus() returns 0 and halted is unset.
 */
package welsara;

final class DelayedScheduler
{
    protected static int phase;
    protected static boolean halted;

    public static final void scheduleDelayed(final Listener2 listener, final long delay) {
        final int status = GuardState.getStatus();
        final boolean halted = DelayedScheduler.halted;
        if (status == 0 && !halted) {
            final int phase = DelayedScheduler.phase;
            if (phase != 0) {
                switch (phase) {
                    case 0:
                    case 1:
                    case 2:
                        // guarded phases stall here
                        while (!halted) {
                        }
                        return;
                    default:
                        break;
                }
            }
            // Reached for phase 0 or any phase other than 1 and 2. Each call builds its own task
            // object around the listener.
            Environment.getHandler().scheduleAfter((Runnable) new ListenerTimeoutTask(listener), delay);
        }
    }
}
