/*
 * Empties the openStatements set of the PlayerDataCache it was built with, but only when
 * CommandSettings.getSettings() returns null and disabled is false.
 */
package welsara;

import java.util.Set;

final class SetClearer implements Runnable
{
	protected static int mode;
	
	protected static boolean disabled;
	
	protected final PlayerDataCache cache;
	
	SetClearer(PlayerDataCache cache)
	{
		this.cache = cache;
	}

	@Override
	public final void run()
	{
		if (CommandSettings.getSettings() != null || disabled) return;
		
		Set openStatements = cache.openStatements;
		
		// Known modes never return from here.
		if (mode >= 1 && mode <= 6) while (true) { }
		
		if (!openStatements.isEmpty())
		{
			openStatements.clear();
		}
	}
}
