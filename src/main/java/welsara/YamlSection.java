package welsara;

import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

/**
 * One section of the Bukkit YAML file (the Bukkit counterpart of ConfigSection2).
 */
final class YamlSection implements ConfigSection {
    private final BukkitYamlConfigFile owner;
    private final ConfigurationSection section;

    public YamlSection(BukkitYamlConfigFile owner, ConfigurationSection section) {
        this.owner = owner;
        this.section = section;
    }

    @Override
    public final ConfigSection getSection(String path) {
        ConfigurationSection child = this.section.getConfigurationSection(path);
        return child == null ? null : new YamlSection(this.owner, child);
    }

    @Override
    public final Collection getKeys(boolean deep) {
        return this.section.getKeys(deep);
    }

    @Override
    public final List getStringList(String key) {
        return this.section.getStringList(key);
    }

    @Override
    public final boolean getBoolean(String key, boolean def) {
        return this.section.getBoolean(key, def);
    }

    @Override
    public final int getInt(String key, int def) {
        return this.section.getInt(key, def);
    }

    @Override
    public final long getLong(String key, long def) {
        return this.section.getLong(key, def);
    }

    @Override
    public final Object get(String key) {
        return this.section.get(key);
    }

    @Override
    public final String getString(String key, String def) {
        return this.section.getString(key, def);
    }

    @Override
    public final boolean hasValue(String key) {
        return this.section.isSet(key);
    }

    @Override
    public final ConfigBase setValue(String key, Object value) {
        this.section.set(key, value);
        return this.owner;
    }

    @Override
    public final boolean getFlag(String key) {
        return this.section.getBoolean(key);
    }

    @Override
    public final ConfigSection withName(String name) {
        return getSection(name);
    }
}
