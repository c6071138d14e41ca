/*
 * Acts as a list iterator over no elements, with one shared instance in EMPTY. The query methods
 * report no element, and next and previous throw NoSuchElementException through failNext and
 * failPrevious. Add, remove and set throw UnsupportedOperationException with a text from the
 * messages array. Every method first reads ArgParser.getValues and $assertionsDisabled, and when
 * the values are null or the flag is set it returns a neutral value instead of reporting or
 * throwing.
 */
package welsara;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class EmptyListIterator implements ListIterator, IterableSource {
    protected static final EmptyListIterator EMPTY;
    /**
     * Filled once by initMessages during class setup, and remove, add and set use indexes 1, 3 and
     * 4.
     */
    private static String[] messages;
    protected static int counter;
    protected static boolean $assertionsDisabled;

    @Override
    public final boolean hasNext() {
        int[] values = ArgParser.getValues();
        if (values == null || $assertionsDisabled) {
            return false;
        }
        // Both branches return false, so the iterator never reports a next element.
        return false;
    }

    @Override
    public final Object next() {
        int[] values = ArgParser.getValues();
        if (values == null || $assertionsDisabled) {
            return null;
        }
        // failNext either throws or returns null, so next never yields an element.
        return this.failNext();
    }

    @Override
    public final boolean hasPrevious() {
        int[] values = ArgParser.getValues();
        if (values == null || $assertionsDisabled) {
            return false;
        }
        return false;
    }

    @Override
    public final Object previous() {
        int[] values = ArgParser.getValues();
        if (values == null || $assertionsDisabled) {
            return null;
        }
        return this.failPrevious();
    }

    @Override
    public final void add(Object object) {
        int[] values = ArgParser.getValues();
        if (values == null) {
            return;
        }
        if ($assertionsDisabled) {
            return;
        }
        throw new UnsupportedOperationException(messages[3]);
    }

    @Override
    public final void remove() {
        int[] values = ArgParser.getValues();
        if (values == null) {
            return;
        }
        if ($assertionsDisabled) {
            return;
        }
        throw new UnsupportedOperationException(messages[1]);
    }

    @Override
    public final void set(Object object) {
        int[] values = ArgParser.getValues();
        if (values == null) {
            return;
        }
        if ($assertionsDisabled) {
            return;
        }
        throw new UnsupportedOperationException(messages[4]);
    }

    @Override
    public final int nextIndex() {
        int[] values = ArgParser.getValues();
        if (values == null || $assertionsDisabled) {
            return -1389408986;
        }
        // Index 0 here and -1 from previousIndex match a cursor at the start of an empty list.
        return 0;
    }

    @Override
    public final int previousIndex() {
        int[] values = ArgParser.getValues();
        if (values == null || $assertionsDisabled) {
            return -557163087;
        }
        return -1;
    }

    /**
     * With the constructor private, the only instance this class makes is EMPTY.
     */
    private EmptyListIterator() {
    }

    public final Void failPrevious() {
        int[] values = ArgParser.getValues();
        if (values == null) {
            return null;
        }
        if ($assertionsDisabled) {
            return null;
        }
        // throw NoSuchElementException
        throw new NoSuchElementException();
    }

    public final Void failNext() {
        int[] values = ArgParser.getValues();
        if (values == null) {
            return null;
        }
        if ($assertionsDisabled) {
            return null;
        }
        // throw NoSuchElementException
        throw new NoSuchElementException();
    }

    private static final void initMessages() {
        if (!$assertionsDisabled) {
            messages = new String[]{
                    StringDecoder.decode("", -423582081),
                    StringDecoder.decode("", -1435452321),
                    StringDecoder.decode("", -564794156),
                    StringDecoder.decode("", 43872145),
                    StringDecoder.decode("", 88737852)
            };
        }
    }

    static {

        // The messages array is filled before the shared instance is created.
        initMessages();
        EMPTY = !$assertionsDisabled ? new EmptyListIterator() : null;
    }
}
