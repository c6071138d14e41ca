package welsara;

/** File type of an archive entry, from the type nibble of its mode field. */
enum RecordKind {
    FIFO(1),
    CHAR_DEVICE(2),
    DIRECTORY(4),
    BLOCK_DEVICE(6),
    FILE(8),
    LINK(10),
    SOCKET(12),
    WHITEOUT(14),
    DEFAULT(15);

    private final int code;

    RecordKind(int code) {
        this.code = code;
    }

    static RecordKind fromCode(int code) {
        for (RecordKind kind : values()) {
            if (kind.code == code) {
                return kind;
            }
        }
        return DEFAULT;
    }
}
