/*
 * Wraps a BufferedReader so its lines can be walked by a LineReaderIterator, and both iterator and
 * getReader return null when the Environment2 state or the static flag forbids it.
 */
package welsara;

import java.io.BufferedReader;
import java.util.Iterator;

final class LineIterable implements IteratorSource {

    protected static int stage;

    protected static boolean flag;
    private final BufferedReader reader;

    public LineIterable(BufferedReader reader) {
        boolean let1 = Environment2.isPaused();
        // Stage 1 or 2 blocks the constructor forever.
        if (stage == 1 || stage == 2) {
            // these stages never leave this loop
            while (true) {
            }
        }
        this.reader = reader;
        // With no current BaseTask2, Environment2 becomes active exactly when it was not paused on
        // entry.
        if (BaseTask2.current() == null) {
            Environment2.setActive(!let1);
        }
    }


    @Override
    public final Iterator iterator() {
        boolean ge2 = Environment2.isActive();
        if (!ge2 || flag) {
            return null;
        } else {
            return (Iterator) new LineReaderIterator(this);
        }
    }

    @Deprecated
    public static final BufferedReader getReader(LineIterable lineIterable) {
        boolean ge = Environment2.isPaused();
        if (ge || flag) {
            return null;
        }
        return lineIterable.reader;
    }
}
