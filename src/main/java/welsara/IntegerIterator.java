/*
 * Provides a base for iterators over int values: next delegates to nextBoxed, which autoboxes the
 * int returned by the subclass's computeNext. next, nextBoxed and remove each first return early
 * (null, or nothing for remove) when ArgParser.getCounters() yields null or the static disabled
 * flag is set. Otherwise remove throws UnsupportedOperationException with the first message built
 * in the static initializer.
 */
package welsara;

import java.util.Iterator;

abstract class IntegerIterator implements Iterator, IterableSource {
    private static String[] messages;
    protected static boolean disabled;

    static {
        // Runs once at class load, so messages[0] exists before remove can throw with it.
        initMessages();
    }

    @Override
    public final Object next() {
        int[] indices = ArgParser.getCounters();
        boolean state = IntegerIterator.disabled;
        if (indices == null) return null;
        if (state) return null;
        return nextBoxed();
    }

    @Override
    public final void remove() {
        int[] indices = ArgParser.getCounters();
        boolean state = IntegerIterator.disabled;
        if (indices == null) return;
        if (state) return;
        throw new UnsupportedOperationException(messages[0]);
    }

    public abstract int computeNext();

    public final Integer nextBoxed() {
        int[] indices = ArgParser.getCounters();
        boolean state = IntegerIterator.disabled;
        if (indices == null) return null;
        if (state) return null;
        if (state) return null;
        return computeNext();
    }

    private static final void initMessages() {
        boolean state = IntegerIterator.disabled;
        if (state) return;
        messages = new String[] {
                StringDecoder.decode("", 8211064),
        };
        if (state) return;
    }

    public IntegerIterator() {
        boolean state = IntegerIterator.disabled;
        if (state) return;
    }
}
