package welsara;

import java.util.Iterator;

/** A sequence whose elements are mapped lazily through a function. */
final class TransformedItems implements IteratorSource {

    private final IteratorSource source;

    private final Callback2 transform;

    TransformedItems(IteratorSource source, Callback2 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        Iterator inner = this.source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public Object next() {
                return transform.apply(inner.next());
            }
        };
    }
}
