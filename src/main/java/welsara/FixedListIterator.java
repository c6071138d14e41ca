package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of a TypedFixedList in order.
 */
final class FixedListIterator implements Iterator {
    private final TypedFixedList list;
    private int index;

    FixedListIterator(TypedFixedList list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < TypedFixedList.sizeOf(list);
    }

    @Override
    public Object next() {
        if (index < TypedFixedList.sizeOf(list)) {
            return TypedFixedList.elementsOf(list)[index++];
        }
        throw new NoSuchElementException();
    }
}
