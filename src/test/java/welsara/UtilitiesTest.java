package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/** Helpers the jobs rest on: line reading and closing (import, DB), abort, ordering, random test data, durations. */
class UtilitiesTest {

    @Test
    void readAllLinesReturnsEveryLineAndClosesTheReader() {
        boolean[] closed = {false};
        StringReader reader = new StringReader("a\nb\r\n\nc") {
            @Override
            public void close() {
                closed[0] = true;
                super.close();
            }
        };
        assertEquals(List.of("a", "b", "", "c"), LineReader.readAllLines(reader));
        assertTrue(closed[0]);
        assertEquals(List.of(), LineReader.readAllLines(new StringReader("")));
    }

    @Test
    void closeWithSuppressedClosesAndKeepsTheFirstFailure() throws Exception {
        Closer.closeWithSuppressed(null, new IllegalStateException());

        boolean[] closed = {false};
        Closer.closeWithSuppressed(() -> closed[0] = true, null);
        assertTrue(closed[0]);

        IOException closeError = new IOException();
        AutoCloseable failing = () -> {
            throw closeError;
        };
        IllegalStateException cause = new IllegalStateException();
        Closer.closeWithSuppressed(failing, cause);
        assertArrayEquals(new Throwable[] {closeError}, cause.getSuppressed());

        assertSame(closeError, assertThrows(IOException.class, () -> Closer.closeWithSuppressed(failing, null)));
    }

    @Test
    void abortThrowsNullCheckExceptionStartingAtTheCaller() {
        NullCheckException e = assertThrows(NullCheckException.class, ErrorUtils::abort);
        for (StackTraceElement frame : e.getStackTrace()) {
            assertNotEquals(ErrorUtils.class.getName(), frame.getClassName());
        }
    }

    @Test
    void compareNullSafePutsNullFirst() {
        assertEquals(0, NullSafeComparator.compareNullSafe(null, null));
        assertEquals(-1, NullSafeComparator.compareNullSafe(null, 1L));
        assertEquals(1, NullSafeComparator.compareNullSafe(1L, null));
        assertTrue(NullSafeComparator.compareNullSafe(1L, 2L) < 0);
    }

    @Test
    void xorShiftRandomIsRepeatableForASeedAndStaysInBounds() {
        XorShiftRandom a = new XorShiftRandom(42L);
        XorShiftRandom b = new XorShiftRandom(42L);
        for (int i = 0; i < 5; i++) {
            assertEquals(a.nextLong(), b.nextLong());
        }
        XorShiftRandom r = new XorShiftRandom();
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 3000; i++) {
            int v = r.nextBounded(3);
            assertTrue(v >= 0 && v < 3, String.valueOf(v));
            seen[v] = true;
        }
        assertArrayEquals(new boolean[] {true, true, true}, seen);
        assertThrows(IllegalArgumentException.class, () -> r.nextBounded(0));
        assertThrows(IllegalArgumentException.class, () -> r.nextBounded(-5));
        boolean[] coin = new boolean[2];
        for (int i = 0; i < 100; i++) {
            coin[r.nextBoolean() ? 1 : 0] = true;
        }
        assertArrayEquals(new boolean[] {true, true}, coin);
    }

    @Test
    void compactDurationShowsTheLargestUnitThatIsNotZero() {
        Clock.setVerbose(false);
        try {
            // the unit names are hidden (""): 5 seconds show as their count
            assertEquals("5", Clock.formatDuration(0L, TimeUnit.SECONDS.toNanos(5)));
        } finally {
            Clock.setVerbose(true);
        }
    }
}
