package welsara;

/**
 * Base of the compiled lambda classes; holds the lambda's arity and a guard holder.
 */
abstract class BaseTask2 implements Handler {
    protected final int arity;
    private static int[] guard;

    static {
        if (getInstance() == null) {
            setGuard(new int[1]);
        }
    }

    protected BaseTask2(int arity) {
        this.arity = arity;
    }

    public static final int[] getInstance() {
        return guard;
    }

    public static final int[] current() {
        return guard;
    }

    public static final void setGuard(int[] value) {
        guard = value;
    }

    public static final void guard(int[] value) {
        guard = value;
    }
}
