/*
 * Exposes an IteratorSource as a Java Iterable, so each iterator call, including one made by a
 * for-each loop, is passed straight to the source.
 */
package welsara;

import java.util.Iterator;

public final class ItemIterable implements Iterable, IterableSource {
    protected final IteratorSource source;

    @Deprecated
    public ItemIterable(IteratorSource source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return source.iterator();
    }
}
