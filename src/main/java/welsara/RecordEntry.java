/*
 * Builds an in-memory view of a fixed-layout binary header. fromBytes reads integers at set byte
 * offsets, passes the mode bits, timestamps and counts through the setters, and copies a 512-byte
 * block table into the entry's ChunkBuffer. Every guarded method first checks Strings.getPrimary()
 * and the static bypass flag: when the array is non-null or bypass is true, setters leave state
 * untouched and getters return fixed values. The static phase value decides whether the
 * constructor and several methods stop in an endless loop, so normal use needs it outside each
 * listed range. Equality and hashing both rest on key.
 */
package welsara;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

final class RecordEntry implements FileEntry {
    private String name;
    private RecordKind type;
    private int mode;
    /**
     * Raw set derived from the full mode word by setMode; it is empty until then and is never null
     * after construction.
     */
    private Set flagSet;
    private long lastAccess;
    private long createdTime;
    private long modifiedTime;
    private int sequence;
    private int size;
    @Deprecated
    private final PluginInfo identifier;
    /**
     * Filled by fromBytes through ChunkBuffer's static helpers; getCapacity, getOwner, isUsable
     * and getLength all read from it.
     */
    private final ChunkBuffer table;
    private String label;
    private int revision;
    /**
     * Value returned by ChunkBuffer.setPosition for the int at offset 20; it serves as the hash
     * code and as the main equality test.
     */
    private int key;
    private int extra;
    /**
     * Holds the third seconds-and-microseconds pair (offsets 64 and 68) converted to milliseconds,
     * not a byte offset.
     */
    private long offset;
    private int capacity;
    private static String[] lookup;
    protected static int phase = 0;
    protected static boolean bypass = false;

    public RecordEntry() {
        Strings.getPrimary();
        int state = phase;
        type = RecordKind.DEFAULT;
        // Starts empty rather than null, so the flags can be read before setMode runs.
        this.flagSet = Collections.emptySet();
        this.identifier = null;
        if (state >= 1 && state <= 8) {
            // phases 1 to 8 never get past this point
            while (true) {
            }
        }
        this.table = new ChunkBuffer();
    }

    public final void setCreated(Date date) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            // The date is dereferenced without a check, so a null argument throws
            // NullPointerException when the guard lets the call through.
            this.createdTime = date.getTime();
        }
    }

    public final int getCapacity() {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary != null || skip) {
            return 1673511697;
        }

        // Reports the buffer's limit (offset 160), not the capacity field read from offset 140.
        return this.table.getLimit();
    }

    public final Format getOwner() {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary != null || skip) {
            return null;
        }

        return this.table.getPage();
    }

    public final void setMode(int value) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            int state = phase;
            if (state >= 1 && state <= 4) {
                // phases 1 to 4 never get past this point
                while (true) {
                }
            }
            // Keeps the low 12 bits: 0x41ED gives mode 0x1ED. fromBits still receives the whole
            // word, including the type nibble.
            this.mode = value & 4095;
            this.flagSet = FlagSet.fromBits(value);
        }
    }

    public final void setSequence(int value) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            int state = phase;
            this.sequence = value;
            if (state == 1 || state == 2) {
                // phases 1 and 2 never return from here
                while (true) {
                }
            }
        }
    }

    public final void setSize(int value) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            this.size = value;
        }
    }

    public final boolean isUsable(int index) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            int state = phase;
            // A clear low bit in the block-table byte marks the index usable. A set bit returns
            // false, and a guarded call returns true.
            if ((this.table.byteAt(index) & 1) == 0) {
                if (state == 1 || state == 2) {
                    // phases 1 and 2 never return from here
                    while (true) {
                    }
                }
                return true;
            }
            return false;
        }

        return true;
    }

    @Override
    public final String getName() {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary != null || skip) {
            return null;
        }

        return this.name;
    }

    final String getLabel() {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary != null || skip) {
            return null;
        }

        return this.label;
    }

    public final void setLastAccess(long value) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            int state = phase;
            if (state == 1 || state == 2) {
                // phases 1 and 2 never get past this point
                while (true) {
                }
            }
            this.lastAccess = value;
        }
    }

    public final void setModified(Date date) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            int state = phase;
            if (state == 1 || state == 2) {
                // phases 1 and 2 never get past this point
                while (true) {
                }
            }
            this.modifiedTime = date.getTime();
        }
    }

    public final void setType(RecordKind kind) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary == null && !skip) {
            this.type = kind;
        }
    }

    private static final void initLookup() {
        boolean skip = bypass;
        if (!skip) {
            lookup = new String[]{StringDecoder.decode("", -1480303027), StringDecoder.decode("", -1680583579), StringDecoder.decode("", -183378208)};
        }
    }

    static {
        // Static initializers run in textual order, so phase and bypass already hold 0 and false
        // here, and lookup is always filled.
        initLookup();
    }

    @Override
    public final String toString() {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        // Guarded calls yield null instead of the name.
        return primary != null || skip || skip ? null : this.getName();
    }

    @Override
    public final int hashCode() {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        // Uses the same key as equals, so entries that equals accepts share a hash code.
        return primary != null || skip || skip ? 2088043685 : this.key;
    }

    @Override
    public final boolean equals(Object o) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary != null || skip) {
            return false;
        }
        int state = phase;
        if (o == this) {
            return true;
        }
        // Requires the exact same runtime class, not merely a RecordEntry reference.
        if (o == null || !o.getClass().equals(getClass())) {
            return false;
        }
        if (state >= 1 && state <= 20) {
            // phases 1 to 20 never get past this point
            while (true) {
            }
        }
        RecordEntry other = (RecordEntry) o;
        if (other.table == null) {
            return false;
        }
        if (this.key != other.key) {
            return false;
        }
        // The only constructor sets identifier to null, so for entries built here this branch
        // leaves the decision to key alone.
        if (this.identifier == null) {
            return other.identifier == null;
        }
        return this.identifier.equals(other.identifier);
    }

    /**
     * Precondition: data must hold at least 676 bytes, because the table copy reads 512 bytes from
     * offset 164. A shorter array throws IndexOutOfBoundsException.
     */
    static final RecordEntry fromBytes(byte[] data) {
        Strings[] primary = Strings.getPrimary();
        boolean skip = bypass;
        if (primary != null || skip) {
            return null;
        }
        int state = phase;
        RecordEntry entry = new RecordEntry();
        ChunkBuffer table = entry.table;
        ChunkBuffer.setPage(table, Format.fromCode(ByteReader.readInt(data, 0)));
        ChunkBuffer.setOffset(table, ByteReader.readInt(data, 12));
        entry.key = ChunkBuffer.setPosition(table, ByteReader.readInt(data, 20));
        int modeBits = ByteReader.readShort(data, 32);
        // The type comes from bits 12 to 15; for example, 0x41ED >> 12 & 0xf is 4. setType runs
        // before setMode, which only trims the word and derives the flags.
        entry.setType(RecordKind.fromCode(modeBits >> 12 & 0xf));
        entry.setMode(modeBits);
        entry.extra = ByteReader.readShort(data, 34);
        entry.setLastAccess(ByteReader.readLong(data, 40));
        // seconds plus microseconds, converted to milliseconds
        long created = 1000L * ByteReader.readInt(data, 48) + ByteReader.readInt(data, 52) / 1000;
        // Integer division drops sub-millisecond digits: 10 s and 500999 µs give 10000 + 500 =
        // 10500 ms.
        entry.setCreated(new Date(created));
        long modified = 1000L * ByteReader.readInt(data, 56) + ByteReader.readInt(data, 60) / 1000;
        entry.setModified(new Date(modified));
        long third = 1000L * ByteReader.readInt(data, 64) + ByteReader.readInt(data, 68) / 1000;
        entry.offset = third;
        // Raw value at offset 140, stored directly on the entry instead of in the ChunkBuffer.
        entry.capacity = ByteReader.readInt(data, 140);
        entry.setSequence(ByteReader.readInt(data, 144));
        entry.setSize(ByteReader.readInt(data, 148));
        // The limit must be set before the loop below, because it bounds how many table bytes are
        // scanned.
        ChunkBuffer.setLimit(table, ByteReader.readInt(data, 160));
        if (state >= 1 && state <= 43) {
            // phases 1 to 43 never get past this point
            while (true) {
            }
        }
        // The counter restarts at 0, then nextCounter runs once per zero byte among the first
        // min(512, limit) table bytes. For example, limit 3 with bytes 0, 7, 0 gives two calls.
        ChunkBuffer.setCounter(table, 0);
        for (int i = 0; i < 512 && i < ChunkBuffer.getLimitOf(table); i++) {
            if (data[164 + i] == 0) {
                ChunkBuffer.nextCounter(table);
            }
        }
        // All 512 table bytes are copied whatever the limit is, so bytes past the limit are kept
        // but not counted.
        System.arraycopy(data, 164, ChunkBuffer.getBuffer(table), 0, 512);
        // revision records the buffer's position as it stands after every setup call and the copy.
        entry.revision = table.getPosition();
        return entry;
    }

    @Override
    public final boolean isDirectory() {
        // Depends on setType; a new entry starts as RecordKind.DEFAULT and so reports false until
        // a directory kind is set.
        return this.type == RecordKind.DIRECTORY;
    }

    /** The 64-bit size field of the header (offset 40), kept by setLastAccess. */
    @Override
    public final long getSize() {
        return this.lastAccess;
    }

    /** Number of data blocks the header describes. */
    public final int getLength() {
        // The same limit that bounded the zero-byte scan in fromBytes, read unguarded like
        // isDirectory and getSize.
        return ChunkBuffer.getLimitOf(this.table);
    }
}
