/*
 * Runnable that stores a set of values given at construction and, when run, closes the guard only
 * if GuardState reports flow 0 and the static flag is false. Of the stored fields, run reads only
 * guard; the rest are held as given.
 */
package welsara;

import java.sql.Connection;
import java.sql.Statement;

final class ClosingTask implements Runnable {
    protected final MessageHolder target;
    protected final MessageHolder secondTarget;
    protected final String firstText;
    protected final String secondText;
    @Deprecated
    protected final MessageHolder legacyTarget;
    protected final String thirdText;
    protected final Statement statement;
    protected final Connection connection;
    protected final GuardState guard;
    protected final CommandSettings settings;
    protected final boolean firstFlag;
    protected final boolean secondFlag;
    protected final boolean thirdFlag;
    protected final ConfigHolder config;
    protected final long number;

    protected static int state;
    protected static boolean flag;

    ClosingTask(MessageHolder target, MessageHolder secondTarget, String firstText, String secondText, MessageHolder legacyTarget, String thirdText, Statement statement, Connection connection, GuardState guard, CommandSettings settings, boolean firstFlag, boolean secondFlag, boolean thirdFlag, ConfigHolder config, long number) {
        // The static state is copied once at entry, so the check below uses the value seen when
        // construction began, even if the static field changes during the assignments.
        int state = ClosingTask.state;
        this.target = target;
        this.secondTarget = secondTarget;
        this.firstText = firstText;
        this.secondText = secondText;
        this.legacyTarget = legacyTarget;
        this.thirdText = thirdText;
        this.statement = statement;
        this.connection = connection;
        this.guard = guard;
        // a flow state from 1 to 7 stalls construction for good
        if (state >= 1 && state <= 7) {
            while (true) {
            }
        }
        this.settings = settings;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.config = config;
        this.number = number;
    }

    @Override
    public final void run() {
        int flow = GuardState.getFlow();
        boolean flag = ClosingTask.flag;
        // Both conditions must hold; for example, flow 0 with flag false closes the guard, while
        // flow 3 or a set flag makes run return without touching it.
        if (flow == 0 && !flag) {
            GuardState.close(this.guard);
        }
    }
}
