package welsara;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

final class PluginStub implements ServiceRegistry {
	private final String pluginName;

	protected static int state;
	protected static boolean disabled;

	@Override
	public final boolean accepts(BaseTask command) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return false;
		return false;
	}

	@Override
	public final BaseTask[] getCommands() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return new BaseTask[0];
	}

	@Override
	public final String getName() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return this.pluginName;
	}

	@Override
	public final CommandSender2 lookupEntry(Object obj) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final void shutdown() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final void scheduleAtFixedRate(Runnable task, long delay, long period) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final boolean isActive() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return false;
		return false;
	}

	@Override
	public final Logger getLogger() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final void stopTasks() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final void unload() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final File getDataFolder() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final void disable() {
		XorShiftRandom[] pool = PoolException.getPool();
		for (BaseTask command : this.getCommands2()) {
			if (command != null)
				command.execute();
			if (pool == null) {
				int counter = XorShiftRandom.getCounter();
				counter++;
				XorShiftRandom.setCounter(counter);
				break;
			}
		}

		CommandSender2[] entries = this.getEntries();
		for (CommandSender2 entry : entries) {
			if (entry != null && entry.isActive()) {
				entry.disconnect(this.getName());
			}
			if (pool == null)
				break;
		}
	}

	public final void cancelTask(Runnable task) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final Map getProperties() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final BaseTask[] getCommands2() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return new BaseTask[new XorShiftRandom(
				(0x7b38578e9d52f009L & 0x3223cc72f9a8e41L | 0xba6026b7de55bcL) >>> 15 ^ 0x774e94d7fbdL, 1, null)
				.nextBounded(1024) + 16];
	}

	@Override
	@Deprecated
	public final void broadcast(String message) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final void runLater(Runnable task, long delay) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final ExecutorService getExecutor() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final byte getLevel() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return 69;
		return -1;
	}

	@Override
	public final CommandHandler getConsole() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	public final String getDisplayName() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return this.pluginName;
	}

	@Override
	public final void scheduleDelayed(Runnable task, long delay) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final long getUptime() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return 7503394854240964095L;
		return ((0x6e111925c6984c85L ^ 0x6d3fdf9f62b97e47L) & 0x30025557d7dcfbeL) >>> 15 & 0x4c6955d57c7L
				^ 0x40000004042L;
	}

	@Override
	public final void registerCommands(Marker2[] markers) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final boolean isEnabled() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return false;
		return false;
	}

	@Override
	public final ConfigBase getConfig() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final CommandSender2[] getEntries() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return new CommandSender2[new XorShiftRandom(
				((0x33a398f033885f48L | 0x89adf19d45d58cdL) ^ 0x3b9f063394f12511L) >> 31 ^ 0x49b394L, 1, null)
				.nextBounded(4096) / 2];
	}

	@Override
	public final void runSync(Runnable task) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final ConfigBase loadConfig(File file) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final int getMaxPlayers() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return 80524078;
		return 0;
	}

	@Override
	public final void setHandler(CounterCommand handler) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final void unregisterCommands(Marker2[] markers) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final void runAsync(Runnable task) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final void scheduleRepeating(Runnable task, long delay, long period) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final ClassFinder getDefaultEntry() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final CommandSender2 getConsoleSender() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	public PluginStub(String name) {
		int _s = PluginStub.state;
		// integrity trap: states 1 and 2 never return
		if (_s == 1 || _s == 2) {
			while (true) {
			}
		}
		this.pluginName = name;
	}

	@Override
	public final void setConsole(CommandHandler console) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final void logWarning(String message) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return;
		
	}

	@Override
	public final BaseTask findCommand(Class type) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final String getVersion3() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}

	@Override
	public final boolean dispatchCommand(String name, Marker2[] markers) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return true;
		return false;
	}

	@Override
	public final boolean isLoaded() {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return true;
		return false;
	}

	@Override
	public final CommandSender2 findEntry(Object key) {
		if (PoolException.getPool() == null || PluginStub.disabled || PluginStub.disabled)
			return null;
		return null;
	}
}
