package welsara;

/** One fixed-size sparse entry of an archive header: where a data run starts and how long it is. */
final class EntryRecord {

    private final long offset;

    private final long length;

    EntryRecord(long offset, long length) {
        this.offset = offset;
        this.length = length;
    }

    public final Long getSortKey() {
        return this.offset;
    }

    public final long getSecondaryKey() {
        return this.length;
    }
}
