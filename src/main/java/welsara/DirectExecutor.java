package welsara;

import java.util.concurrent.Executor;

/**
 * Runs each command directly on the calling thread and logs any failure.
 * 
 * @see java.util.concurrent.Executor
 */
final class DirectExecutor implements Executor
{
	/**
	 * Executes a command.
	 * 
	 * @param command A runnable object
	 * @see java.util.concurrent.Executor#execute(java.lang.Runnable command)
	 */
	@Override public final void execute(Runnable command)
	{
		try
		{
			command.run();
		}
		catch (Throwable t)
		{
			// Handle gracefully.
			PoolLogger.getLogger(DirectExecutor.class).error("Failed to execute: %s", new Object[]{command, t});
		}
	}
}
