/*
 * Reports whether the owning Punishment is currently inactive, as a Supplier value. This happens
 * only when SystemInfo.read() returns non-null and the class-wide disabled switch is unset.
 * evaluate repeats that gate and boxes whatever isActive returns.
 */
package welsara;

final class ConditionalFlag extends BaseTask2 implements Supplier {
    @Deprecated
    protected final Punishment owner;
    protected static int flags;
    protected static boolean disabled;

    public final boolean isActive() {
        final String info = SystemInfo.read();
        final boolean disabled = ConditionalFlag.disabled;
        if (info != null && !disabled) {
            final int flags = ConditionalFlag.flags;
            // True comes back only when owner.active is false and flags is 0 or outside 1 to 2.
            // For example, flags 5 skips the guarded cases and reaches the true branch.
            if (!this.owner.active) {
                if (flags != 0) {
                    switch (flags) {
                        case 0:
                        case 1:
                        case 2:
                            // guarded flags stall here
                            while (!disabled) {
                            }
                            return false;
                        default:
                            break;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final Object evaluate() {
        final String info = SystemInfo.read();
        final boolean disabled = ConditionalFlag.disabled;
        if (info == null || disabled) {
            return null;
        }
        // Autoboxed to a Boolean. evaluate yields null rather than false when its own gate fails.
        return this.isActive();
    }

    ConditionalFlag(final Punishment owner) {
        super(0);
        this.owner = owner;
    }
}
