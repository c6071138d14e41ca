package welsara;

/**
 * A lazy value: the supplier runs once, on first use, under a lock; later calls get the same value.
 */
final class DefaultSession implements ValueHolder {
    private static final Object UNSET = new Object();
    private Supplier initializer;
    private volatile Object value = UNSET;
    private final Object lock;

    DefaultSession(Supplier initializer, Object lock) {
        this.initializer = initializer;
        this.lock = lock == null ? this : lock;
    }

    DefaultSession(Supplier initializer, Object lock, int mask, ConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    @Override
    public Object getValue() {
        Object result = value;
        if (result != UNSET) {
            return result;
        }
        synchronized (lock) {
            if (value == UNSET) {
                value = initializer.get();
                initializer = null;
            }
            return value;
        }
    }

    @Override
    public boolean hasValue() {
        return value != UNSET;
    }
}
