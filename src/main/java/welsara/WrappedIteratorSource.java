package welsara;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/** A sequence whose iterator may be taken only once. */
final class WrappedIteratorSource implements IteratorSource {

    private final AtomicReference<IteratorSource> source;

    WrappedIteratorSource(IteratorSource source) {
        this.source = new AtomicReference<>(source);
    }

    @Override
    public Iterator iterator() {
        IteratorSource current = this.source.getAndSet(null);
        if (current == null) {
            throw new IllegalStateException();
        }
        return current.iterator();
    }
}
