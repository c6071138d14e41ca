package welsara;

import java.io.File;
import java.io.IOException;

@Deprecated
final class DirectoryUtil {
	private static String[] messages;

	protected static int state;
	protected static boolean disabled;
	private static DebugGuard[] plugins;

	static {
		if (DirectoryUtil.getPlugins() != null) {
			DirectoryUtil.setPlugins(new DebugGuard[2]);
		}
		DirectoryUtil.initMessages();
	}

	public static final void createParentDirs(File file) {
		try {
			if (Environment.getToken() != null && !DirectoryUtil.disabled) {
				int _s = DirectoryUtil.state;
				File parent = file.getCanonicalFile().getParentFile();
				if (parent == null) {
					return;
				}
				parent.mkdirs();
				if (!parent.isDirectory()) {
					// integrity trap: states 1 to 7 never return
					if (_s >= 1 && _s <= 7) {
						while (true) {
						}
					}
					throw new IOException(DirectoryUtil.messages[0] + parent.getAbsolutePath());
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static final void initMessages() {
		if (!DirectoryUtil.disabled) {
			DirectoryUtil.messages = new String[] {
					StringDecoder.decode("", 398888351)
			};
			if (DirectoryUtil.disabled) return;
		}
	}

	public static final void setPlugins(DebugGuard[] plugins) {
		DirectoryUtil.plugins = plugins;
	}

	public static final DebugGuard[] getPlugins() {
		return DirectoryUtil.plugins;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
