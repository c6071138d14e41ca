/*
 * Turns a line reader into an Iterator that hands out one line per call, using one line of
 * lookahead. hasNext reads a single line from the reader that LineIterable.getReader returns and
 * keeps it in pendingLine. It sets exhausted once readLine returns null. readNextLine hands out
 * the buffered line and clears it, and next simply calls readNextLine. The static state and
 * disabled fields and the Environment2 checks gate the public methods: depending on them a call
 * returns null or false, returns silently, or spins forever.
 */
package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineReaderIterator implements Iterator, IterableSource {
    protected final LineIterable reader;
    /**
     * Line read ahead by hasNext but not yet returned; null means nothing is buffered.
     */
    private String pendingLine;
    /**
     * Set once readLine has returned null, so the reader is never asked for another line after end
     * of input.
     */
    private boolean exhausted;
    private static String[] decodedStrings;
    protected static int state;
    protected static boolean disabled;

    static {
        initStrings();
    }

    LineReaderIterator(LineIterable reader) {
        boolean locked = Environment2.isLocked();
        int currentState = LineReaderIterator.state;

        // States 1 and 2 never return.
        if(currentState == 1 || currentState == 2) {
            while(true) {
                if(locked)
                    Cipher.doFinal(new int[1]);
            }
        }

        this.reader = reader;
    }

    public final String readNextLine() {
        boolean ready = Environment2.isReady();
        boolean disabled = LineReaderIterator.disabled;

        if(!ready || disabled)
            return null;

        int currentState = LineReaderIterator.state;

        if(!hasNext())
            throw new NoSuchElementException();

        String next = this.pendingLine;
        // Clearing the buffer makes the following hasNext read a fresh line; without it the same
        // line would be returned again.
        this.pendingLine = null;

        // States 1 to 7 never return.
        if(currentState >= 1 && currentState <= 7) {
            while(true) {
            }
        }

        if(next == null)
            ErrorUtils.abort();

        return next;
    }

    @Override
    public final boolean hasNext() {
        try {
            boolean ready = Environment2.isReady();
            boolean disabled = LineReaderIterator.disabled;

            if(!ready || disabled)
                return false;

            int currentState = LineReaderIterator.state;

            // A line is read only when nothing is buffered, so repeated hasNext calls consume no
            // lines: on a two-line input, calling hasNext twice still leaves the first line for
            // readNextLine.
            if(this.pendingLine == null && !exhausted) {
                this.pendingLine = LineIterable.getReader(this.reader).readLine();

                if(this.pendingLine == null)
                    exhausted = true;
            }

            // States 1 to 8 never return.
            if(currentState >= 1 && currentState <= 8) {
                while(true) {
                }
            }

            return this.pendingLine != null;
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void remove() {
        boolean locked = Environment2.isLocked();
        boolean disabled = LineReaderIterator.disabled;

        if(locked || disabled)
            return;

        // Removal is not supported; the message comes from the array that the static initializer
        // fills.
        throw new UnsupportedOperationException(decodedStrings[0]);
    }

    private static final void initStrings() {
        boolean disabled = LineReaderIterator.disabled;
        if(disabled)
            return;
        // Built once at class load, and skipped when disabled is already set then, which leaves
        // the array null.
        decodedStrings = (new String[]{StringDecoder.decode("", 796804109)});
    }

    @Override
    public final Object next() {
        boolean locked = Environment2.isLocked();
        boolean disabled = LineReaderIterator.disabled;

        if(locked || disabled)
            return null;

        // Delegating keeps next and readNextLine on the same lookahead buffer, so mixing the two
        // calls skips no lines.
        return this.readNextLine();
    }

    // Rethrows checked exceptions from the reader without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
