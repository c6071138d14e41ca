/*
 * Holds static enabled, handler and token values, and the static block sets the token to empty
 * when it is null. The enabled and handler accessors act only while the token is non-null and
 * disabled is false. Otherwise the setters do nothing, isEnabled returns true and getHandler
 * returns null.
 */
package welsara;

final class Environment {

	static {
		if (getToken() == null)
			setToken("");
		if (!Environment.disabled) {
			holder = new Config2(null);
		}
	}

	private static boolean enabled;
	protected static ServiceRegistry handler;
	protected static Config2 holder;
	protected static boolean disabled;
	private static String token;

	public static final boolean isEnabled() {
		if (getToken() == null || disabled || disabled) return true;
		return enabled;
	}

	public static final void setEnabled(final boolean enabled) {
		if (getToken() == null || disabled) return;
		if (disabled) return;
		Environment.enabled = enabled;
	}

	public static final void setHandler(final ServiceRegistry handler) {
		if (getToken() == null || disabled) return;
		if (disabled) return;
		Environment.handler = handler;
	}

	public static final ServiceRegistry getHandler() {
		if (getToken() == null || disabled || disabled) return null;
		return handler;
	}

	public static final void setToken(final String token) {
		Environment.token = token;
	}

	public static final String getToken() {
		return Environment.token;
	}

	public static final String getState() {
		return getToken();
	}

	/**
	 * getState and getServerName both return the token unchanged.
	 */
	public static final String getServerName() {
		return getToken();
	}
}
