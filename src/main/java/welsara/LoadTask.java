package welsara;

import fr.xephi.authme.events.LoginEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public final class LoadTask implements PluginListener {

	private final ServiceRegistry plugin;
	private static String[] strings;
	protected static int state;
	protected static boolean disabled;

	private static String[] values;

	private static String token;

	static {
		token = "";
		if (values == null) {
			values = new String[2];
		}
		initStrings();
	}

	private static void initStrings() {
		if (!disabled) {
			strings = new String[] { StringDecoder.decode("", -607828294) };
		}
	}

	public static final String[] getValues() {
		return values;
	}

	public static final void setValues(String[] value) {
		values = value;
	}

	public static final String getToken() {
		return token;
	}

	public static final void setToken(String value) {
		token = value;
	}

	public LoadTask(ServiceRegistry plugin) {
		// Guard states 1..2 never leave this loop
		if (state >= 1 && state <= 2) {
			while (true) {
			}
		}
		this.plugin = plugin;
		if (values == null) {
			token = "";
		}
	}

	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public final void onLogin(LoginEvent event) {
		String token = LoadTask.token;
		GuardState guardState = plugin.getService(GuardState.class);
		try {
			Player playerRef = event.getPlayer();
			if (playerRef == null) {
				return;
			}
			CommandSender2 sender = plugin.getSender(playerRef);
			String s1 = sender.getName();
			String s6 = sender.getUuidString();
			String s7 = sender.getAddress();
			guardState.execute(new ChannelMessageHandler(s1, s6, s7));
		} catch (Throwable outError) {
			plugin.getLogger().severe(strings[0]);
			ConfigHolder outErrorReporter = plugin.getService(ConfigHolder.class);
			guardState.handleError(outError);
			plugin.unregister(this);
			outErrorReporter.getState().setFailed(true);
		}
		if (token == null) {
			values = new String[3];
		}
	}
}
