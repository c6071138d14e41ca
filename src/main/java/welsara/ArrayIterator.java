/*
 * Walks an array from first to last element as a read-only iterator, keeping a cursor that counts
 * the elements already returned.
 */
package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayIterator implements Iterator, IterableSource {
    private final Object[] items;
    private int index;

    public ArrayIterator(Object[] items) {
        this.items = items;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException(messages[0]);
    }

    @Override
    public final boolean hasNext() {
        return index < items.length;
    }

    @Override
    public final Object next() {
        try {
            return items[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The post-increment has already moved the cursor when the access fails, so this undo
            // keeps it at items.length and hasNext stays false.
            --index;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    private static String[] messages;
    static { initMessages(); }
    private static void initMessages() {
        messages = new String[]{StringDecoder.decode("", 12578972)};
    }
}
