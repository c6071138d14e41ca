package welsara;

/**
 * The limiter that never blocks (no semaphore): used while the pool cannot be suspended.
 */
final class UnlimitedResourceLimiter extends ResourceLimiter {
    UnlimitedResourceLimiter(boolean fair) {
        super(fair);
    }

    @Override
    public void acquire() {
    }

    @Override
    public void release() {
    }

    @Override
    public void acquireMax() {
    }

    @Override
    public void releaseMax() {
    }
}
