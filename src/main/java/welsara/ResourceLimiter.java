/*
 * Limits concurrent use through a fair semaphore of 10000 permits. acquire and release each move
 * one permit. acquireMax takes all of them, so it waits until no holder remains and then blocks
 * every acquire until releaseMax.
 */
package welsara;

import java.util.concurrent.Semaphore;

class ResourceLimiter {
	private static final int MAX_PERMITS = 10000;
	private final Semaphore semaphore;
	protected static final ResourceLimiter UNLIMITED = new UnlimitedResourceLimiter(false);

	public ResourceLimiter() {
		this(true);
	}

	ResourceLimiter(boolean fair) {
		// The public constructor passes true; false, as UNLIMITED uses, leaves semaphore null.
		this.semaphore = fair ? new Semaphore(10000, true) : null;
	}

	public void acquire() {
		this.semaphore.acquireUninterruptibly();
	}

	public void release() {
		this.semaphore.release();
	}

	@Deprecated
	public void acquireMax() {
		this.semaphore.acquireUninterruptibly(10000);
	}

	public void releaseMax() {
		this.semaphore.release(10000);
	}
}
