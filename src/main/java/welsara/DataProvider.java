/*
 * Exposes a lookup map and an entry list, both as raw types.
 */
package welsara;

import java.util.List;
import java.util.Map;

interface DataProvider {

    public abstract Map getLookup();

    public abstract List getEntries();
}
