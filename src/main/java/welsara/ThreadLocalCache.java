package welsara;

import java.lang.ref.WeakReference;

/**
 * A {@link java.lang.ThreadLocal} whose initial value is a {@link welsara.TimedReference}
 * to a weakly held value obtained from a {@link welsara.CacheFactory}.
 * 
 * @see java.lang.ThreadLocal
 */
final class ThreadLocalCache extends ThreadLocal
{
	protected static int mode = 0;
	
	protected static boolean disabled;
	
	/**
	 * Creates and returns a new {@link welsara.TimedReference}.
	 * @return the new {@link welsara.TimedReference}.
	 */
	protected final TimedReference createValue()
	{
		if (VaultPermissionHook.getKeys() == null || disabled) return null;
		
		TimedReference t = 
				new TimedReference(
						new WeakReference<>(
								factory.getPlayers(false)
								),
						System.currentTimeMillis()
						);
		return t;
	}
	
	/**
	 * The <code>CacheFactory</code> reference.
	 */
	protected final OnlinePlayerCache factory;
	
	/**
	 * Constructs a <code>ThreadLocalCache</code> instance.
	 * 
	 * @param factory a <code>CacheFactory</code> instance.
	 */
	ThreadLocalCache(OnlinePlayerCache factory) {
		super();
		this.factory = factory;
	}
	
	/**
	 * Returns the initial value of this thread local.
	 * 
	 * @return
	 * 	a {@link welsara.TimedReference}.
	 */
	@Override
	protected final Object initialValue()
	{
		if (VaultPermissionHook.getKeys() == null || disabled) return null;
		return createValue();
	}
}
