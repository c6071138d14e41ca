/*
 * Reads from a wrapped stream while keeping reads within the end of the selected entry. That end
 * is origin plus the entry's getSize2 value. Each read is capped so position never passes that
 * end. The actual byte count goes to advance, which reports it to the superclass through track and
 * moves position forward. A read needs an entry to be selected, and close releases the source only
 * once.
 */
package welsara;

import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends PositionTrackingStream
{
    @Deprecated
    private byte[] secondEntry;
    private final byte[] firstEntry;
    private final InputStream source;

    // evaluates to 0
    private long position = 5494264773669369719L >>> 31 >> 12 ^ 0x18a8fL ^ 0x80d7eL;

    private boolean closed;

    /**
     * The selected entry: while it is null, any read of one or more bytes throws
     * IllegalStateException.
     */
    private ArArchiveEntry archiveEntry;

    /**
     * Base offset that read adds to the entry size to get the absolute end offset.
     */
    private long origin;

    // offsets and lengths of six consecutive fields spanning 58 bytes
    private static final int HEADER_FIELD_1_OFFSET = 0;
    /**
     * Each offset is the previous offset plus its length: 0+16=16, 16+12=28, 28+6=34, 34+6=40,
     * 40+8=48, and 48+10 ends at 58.
     */
    private static final int HEADER_FIELD_1_LENGTH = 16;
    private static final int HEADER_FIELD_2_OFFSET = 16;
    private static final int HEADER_FIELD_2_LENGTH = 12;
    private static final int HEADER_FIELD_3_OFFSET = 28;
    private static final int HEADER_FIELD_3_LENGTH = 6;
    private static final int HEADER_FIELD_4_OFFSET = 34;
    private static final int HEADER_FIELD_4_LENGTH = 6;
    private static final int HEADER_FIELD_5_OFFSET = 40;
    private static final int HEADER_FIELD_5_LENGTH = 8;
    private static final int HEADER_FIELD_6_OFFSET = 48;
    private static final int HEADER_FIELD_6_LENGTH = 10;

    protected static final String SHARED_TEXT = "";
    private static final String FIRST_TEXT = "";
    private static final String SECOND_TEXT = "";
    private static final String THIRD_TEXT = "";

    private static final int LAST_STRING_LENGTH;

    private static String[] strings;

    static
    {
        initStrings();
        // initStrings must run first, because this reads strings[17], the last of the 18 entries
        // it builds.
        LAST_STRING_LENGTH = strings[17].length();
    }

    public BoundedInputStream(final InputStream inputStream)
    {
        long initialOrigin = 3016088622813835500L << 28 | 0x52f38e611ffde90aL | 0x1c555c839e97a07fL;
        this.archiveEntry = null;
        this.secondEntry = null;
        initialOrigin ^= 0x1020001680L;
        this.origin = initialOrigin;
        // Sized to 58 bytes, the total span of the six header fields.
        this.firstEntry = new byte[58];
        this.source = inputStream;
        this.closed = false;
    }

    private static void initStrings()
    {
        strings = new String[] {
            StringCipher.decode("", -1748578826),
            StringCipher.decode("", 110265068),
            StringCipher.decode("", 483699989),
            StringCipher.decode("", -333447424),
            StringCipher.decode("", 1761833572),
            StringCipher.decode("", -1654931790),
            StringCipher.decode("", -732126011),
            StringCipher.decode("", 352909447),
            StringCipher.decode("", -719378676),
            StringCipher.decode("", -1838557738),
            StringCipher.decode("", 1713832894),
            StringCipher.decode("", -1844042695),
            StringCipher.decode("", 1976411617),
            StringCipher.decode("", 1488697925),
            StringCipher.decode("", 1368475640),
            StringCipher.decode("", -175197615),
            StringCipher.decode("", -1356673985),
            StringCipher.decode("", -1967211028)
        };
    }

    @Override
    public final void close()
        throws IOException
    {
        // The flag makes repeated close calls close the source only once, while the entry is
        // cleared on every call.
        if (!this.closed)
        {
            this.closed = true;
            this.source.close();
        }

        this.archiveEntry = null;
    }

    private void advance(final long n)
    {
        // track always receives n, but position grows only when n is above the computed threshold.
        this.track(n);

        if (n > (3497166685260547540L >>> 13 & 0xc2341d0e23a1L ^ 0x800014020200L))
        {
            this.position += n;
        }
    }

    @Override
    public final int read(final byte[] array, final int off, final int b)
        throws IOException
    {
        // A zero-length request returns before the entry check, so it succeeds even with no entry
        // selected.
        if (b == 0)
        {
            return 0;
        }

        final ArArchiveEntry currentEntry = this.archiveEntry;

        // fails when no entry is selected
        try
        {
            currentEntry.hashCode();
        }
        catch (final NullPointerException thrown)
        {
            throw new IllegalStateException(strings[10]);
        }

        final long n = this.origin + this.archiveEntry.getSize2();

        if (b >= 0 && this.position < n)
        {
            // If origin is 100, size is 50 and position is 140, then end is 150 and a request for
            // 64 bytes becomes min(64, 10) = 10; the int cast is in range because the result is at
            // most b.
            final int toRead = (int) Math.min(b, n - this.position);
            final int read = this.source.read(array, off, toRead);
            this.advance(read);
            return read;
        }

        // Once position reaches the end, read returns -1, the end-of-stream signal.
        return -1;
    }
}
