package welsara;

/** An arithmetic progression of ints: first, last and step; plus guard values its callers test. */
class Counter implements Iterable {

    static final Factory builder = new Factory(null);

    private static int status;

    private static int state;

    private static int value;

    private static int mode;

    static {
        setState(1);
        setValue(1);
        setMode(1);
    }

    private final int first;

    private final int last;

    private final int step;

    Counter(int first, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException(String.valueOf(step));
        }
        this.first = first;
        this.last = lastElement(first, end, step);
        this.step = step;
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    final int major() {
        return this.first;
    }

    final int minor() {
        return this.last;
    }

    public static final int getStatus() {
        return status;
    }

    public static final int getState() {
        return state;
    }

    public static final void setState(int state) {
        Counter.state = state;
    }

    public static final int value() {
        return value;
    }

    public static final void setValue(int value) {
        Counter.value = value;
    }

    public static final int mode() {
        return mode;
    }

    public static final void setMode(int mode) {
        Counter.mode = mode;
    }

    @Override
    public java.util.Iterator iterator() {
        return new IntRangeIterator(this.first, this.last, this.step);
    }
}
