package welsara;

/**
 * Creates {@link Counter} instances.
 * @see Counter
 * @see ConfigHolder
 */
final class Factory
{
	protected static boolean disabled;
	

	/**
	 * Constructs a <code>Factory</code>.
	 * 
	 * @param config not used.
	 */
	public Factory(ConfigHolder config)
	{ 
		this();
	}

	private Factory()
	{
	}

	/**
	 * Create a {@link Counter}
	 * 
	 * @return the new instance.
	 */
	public final Counter create(int size, int expiration, int concurrency)
	{
		if (disabled) return null;
		
		return new Counter(size, expiration, concurrency);
	}
}
