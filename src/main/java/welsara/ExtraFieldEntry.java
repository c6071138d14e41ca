/*
 * Encodes and parses a zip extra field whose first two bytes hold a 15-bit value plus a one-bit
 * flag in the top bit, identified by HEADER_ID. setInput parses through setOutput and also records
 * how many bytes follow the two-byte value; getWriter and getInput use that count to size their
 * result. getStatus and getOutput cover the short two-byte form. Every method first checks the
 * Strings flag state and the static disabled switch, returning null or doing nothing when that
 * check fails.
 */
package welsara;

import java.util.zip.ZipException;

final class ExtraFieldEntry implements ZipCodec
{
    /**
     * Header ID object, built once in the static initialiser and handed out by getReader.
     */
    protected static final ByteReader HEADER_ID;
    protected static final int SHORT_SIZE = 2;
    /**
     * Same value as the 0x8000 literal used when splitting and rebuilding the raw short.
     */
    private static final int FLAG_MASK = 32768;
    private short value;
    private boolean flagged;
    /**
     * Count of bytes after the two-byte value seen by the last setInput. It is 0 for a new entry,
     * so getWriter then reports 2.
     */
    private int dataLength;
    private static String[] messages;
    protected static int mode;
    @Deprecated
    protected static boolean disabled;

    static {
        final boolean off = ExtraFieldEntry.disabled;
        if (!off) {
            // Messages must be loaded before any setOutput call, since its length error reads
            // messages[2].
            initMessages();
        }
        HEADER_ID = !off ? new ByteReader(41246) : null;
    }

    @Override
    public final ByteReader getStatus() {
        return (Strings.getFlagged() || ExtraFieldEntry.disabled) ? null : new ByteReader(2);
    }

    /**
     * Mode 0, or any mode outside 1 to 4, skips the state machine and leaves only the dataLength
     * reset. Modes 1 to 4 step through the machine and then reach the loop below.
     */
    public ExtraFieldEntry() {
        final boolean notFlagged = Strings.isNotFlagged();
        final int mode = ExtraFieldEntry.mode;
        flow: {
            if (mode != 0) {
                int step;
                switch (mode) {
                    case 0:
                        step = 0;
                        break;
                    case 1:
                        step = 1;
                        break;
                    case 2:
                        step = 2;
                        break;
                    case 3:
                        step = 3;
                        break;
                    case 4:
                        step = -1;
                        break;
                    default:
                        break flow;
                }
                while (step >= 0) {
                    switch (step) {
                        case 0:
                            step = notFlagged ? -1 : 1;
                            break;
                        case 1:
                            step = notFlagged ? 3 : 2;
                            break;
                        case 2:
                            step = notFlagged ? -1 : 3;
                            break;
                        default:
                            step = notFlagged ? 0 : -1;
                            break;
                    }
                }
                // guarded modes never leave this loop
                while (true) {
                }
            }
        }
        this.dataLength = 0;
    }

    private static final void initMessages() {
        if (!ExtraFieldEntry.disabled) {
            ExtraFieldEntry.messages = new String[] { StringDecoder.decode("", 1969415787), StringDecoder.decode("", -595203047), StringDecoder.decode("", 326055667) };
        }
    }

    @Override
    public final ByteReader getReader() {
        return (Strings.isNotFlagged() && !ExtraFieldEntry.disabled) ? ExtraFieldEntry.HEADER_ID : null;
    }

    @Override
    public final void setInput(final byte[] array, final int offset, final int length) throws ZipException {
        final boolean notFlagged = Strings.isNotFlagged();
        final boolean disabled = ExtraFieldEntry.disabled;
        if (notFlagged && !disabled) {
            final int mode = ExtraFieldEntry.mode;
            if (mode != 0) {
                switch (mode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // guarded modes stall here
                        while (!disabled) {
                        }
                        return;
                    default:
                        break;
                }
            }
            this.setOutput(array, offset, length);
            // Example: a 10-byte block sets dataLength to 8, so getWriter later reports 10 and
            // getInput returns a 10-byte array. setOutput runs first, so a block shorter than 2
            // bytes throws before dataLength changes.
            this.dataLength = length - 2;
        }
    }

    @Override
    public final ByteReader getWriter() {
        return (Strings.isNotFlagged() && !ExtraFieldEntry.disabled) ? new ByteReader(2 + this.dataLength) : null;
    }

    @Override
    public final void setOutput(final byte[] array, final int offset, final int length) throws ZipException {
        final boolean notFlagged = Strings.isNotFlagged();
        final boolean disabled = ExtraFieldEntry.disabled;
        if (notFlagged && !disabled) {
            final int mode = ExtraFieldEntry.mode;
            // The length check comes before the mode switch, so any mode rejects a short block
            // with a ZipException whose message ends in the offending length.
            if (length < 2) {
                throw new ZipException(ExtraFieldEntry.messages[2] + length);
            }
            if (mode != 0) {
                switch (mode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // guarded modes stall here
                        while (notFlagged) {
                        }
                        return;
                    default:
                        break;
                }
            }
            // Example: a raw value of 0x8005 yields value 5 with flagged true, while 0x0005 yields
            // value 5 with flagged false. getOutput and getInput rebuild 0x8005 from the former.
            final int raw = ByteReader.readShort(array, offset);
            this.value = (short) (raw & 0x7FFF);
            this.flagged = (raw & 0x8000) != 0;
        }
    }

    @Override
    public final byte[] getOutput() {
        // Produces only the two encoded bytes and ignores dataLength.
        return (Strings.getFlagged() || ExtraFieldEntry.disabled) ? null : ByteReader.toBytes(this.value | (this.flagged ? 32768 : 0));
    }

    @Override
    @Deprecated
    public final byte[] getInput() {
        final boolean notFlagged = Strings.isNotFlagged();
        final boolean disabled = ExtraFieldEntry.disabled;
        if (notFlagged && !disabled) {
            final int mode = ExtraFieldEntry.mode;
            // Bytes after the first two stay zero, since the entry keeps only the length seen by
            // setInput, not those bytes.
            final byte[] array = new byte[2 + this.dataLength];
            if (mode != 0) {
                switch (mode) {
                    case 0:
                    case 1:
                    case 2:
                        // guarded modes stall here
                        while (notFlagged) {
                        }
                        return null;
                    default:
                        break;
                }
            }
            ByteReader.writeShort(this.value | (this.flagged ? 32768 : 0), array, 0);
            return array;
        }
        return null;
    }
}
