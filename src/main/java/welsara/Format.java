package welsara;

/** Kind of header block of the archive format, by its code. */
enum Format {
    FORMAT_DATA(6),
    FORMAT_BLOCK(3);

    private final int code;

    Format(int code) {
        this.code = code;
    }

    static Format fromCode(int code) {
        for (Format format : values()) {
            if (format.code == code) {
                return format;
            }
        }
        return null;
    }
}
