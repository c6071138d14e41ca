package welsara;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/** Fills PrivilegedMapBuilder's sorted map: the default entry first, then every known one. */
final class MapUtil {

    static MapEntry defaultEntry() {
        return new MapEntry(Charset.defaultCharset());
    }

    static Collection entries() {
        Collection result = new ArrayList();
        for (Charset charset : Charset.availableCharsets().values()) {
            result.add(new MapEntry(charset));
        }
        return result;
    }

    static void put(Object key, MapEntry value, Map map) {
        if (!map.containsKey(key)) {
            map.put(key, value);
        }
    }
}
