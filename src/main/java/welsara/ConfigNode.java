package welsara;

import java.util.Collection;
import java.util.List;

/**
 * A read/write view of one section of a YAML file: path-keyed typed getters and set.
 */
interface ConfigNode {
    ConfigSection getSection(String path);

    Collection getKeys(boolean deep);

    List getStringList(String key);

    boolean getBoolean(String key, boolean def);

    int getInt(String key, int def);

    long getLong(String key, long def);

    Object get(String key);

    String getString(String key, String def);

    boolean hasValue(String key);

    ConfigBase setValue(String key, Object value);

    boolean getFlag(String key);
}
