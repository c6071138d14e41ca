package welsara;

import java.util.Collection;
import java.util.List;

import net.md_5.bungee.config.Configuration;

final class ConfigSection2 implements ConfigSection {
	private final YamlConfigFile owner;
	private final Configuration section;

	protected static int state;
	protected static boolean disabled;

	@Override
	public final ConfigSection getSection(String path) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return null;
		return new ConfigSection2(this.owner, this.section.getSection(path));
	}

	@Override
	public final Collection getKeys(boolean deep) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return null;
		return this.section.getKeys();
	}

	@Override
	public final List getStringList(String key) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return null;
		return this.section.getStringList(key);
	}

	@Override
	public final boolean getBoolean(String key, boolean defaultValue) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return false;
		return this.section.getBoolean(key, defaultValue);
	}

	@Override
	public final int getInt(String key, int defaultValue) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return -1752978610;
		return this.section.getInt(key, defaultValue);
	}

	@Override
	public final long getLong(String key, long defaultVal) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return -687044933251539686L;
		return this.section.getLong(key, defaultVal);
	}

	@Override
	public final Object get(String key) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return null;
		return this.section.get(key);
	}

	@Override
	public final String getString(String key, String defaultValue) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return null;
		return this.section.getString(key, defaultValue);
	}

	@Override
	public final boolean hasValue(String key) {
		boolean disabled = ConfigSection2.disabled;
		if (ConfigLoader.getIteratorState() == null && !disabled) {
			int _s = ConfigSection2.state;
			Object _v = this.section.get(key);
			if (_v == null) {
				return false;
			}
			// integrity trap: states 1 and 2 never return
			if (_s == 1 || _s == 2) {
				while (!disabled) {
				}
			}
		}
		return true;
	}

	@Override
	public final ConfigBase setValue(String key, Object value) {
		boolean disabled = ConfigSection2.disabled;
		if (ConfigLoader.getIteratorState() == null && !disabled) {
			int _s = ConfigSection2.state;
			// integrity trap: states 1 and 2 never return
			if (_s == 1 || _s == 2) {
				while (!disabled) {
				}
			}
			this.section.set(key, value);
			return this.owner;
		}
		return null;
	}

	public ConfigSection2(YamlConfigFile owner, Configuration section) {
		ConfigLoader.getIteratorState();
		int _s = ConfigSection2.state;
		this.owner = owner;
		this.section = section;
		// integrity trap: states 1 to 5 never return
		if (_s >= 1 && _s <= 5) {
			while (true) {
			}
		}
	}

	@Override
	public final boolean getFlag(String key) {
		if (ConfigLoader.getIteratorState() != null || ConfigSection2.disabled || ConfigSection2.disabled)
			return false;
		return this.section.getBoolean(key);
	}
	@Override
	public final ConfigSection withName(String name) {
		return getSection(name);
	}
}
