package welsara;

/**
 * Holds shared instances created once when the class is loaded.
 * 
 * @see welsara.JsonParser
 */
final class SingletonHolder
{
	private static final JsonParser instance;
	
	protected static final UuidResolver handler;
	
	static {
		handler = new UuidResolver(null);
		instance = new JsonParser();
	}

	protected static boolean disabled;
	
	/**
	 * Gets the singleton instance.
	 * @return
	 * 	the singleton instance.
	 */
	public static final JsonParser getInstance() {
		if (DirectoryUtil.getPlugins() == null && !disabled)
		{
			if (!disabled)
			{
				return instance;
			}
			else return null;
		}
		else
		{
			return null;
		}
	}
}
