package welsara;

/** Compression method of an archive data block, by its code. */
enum CompressionMethod {
    Deflate(0),
    Gzip(1),
    Lzma(2);

    private final int code;

    CompressionMethod(int code) {
        this.code = code;
    }

    static CompressionMethod find(int code) {
        for (CompressionMethod method : values()) {
            if (method.code == code) {
                return method;
            }
        }
        return null;
    }
}
