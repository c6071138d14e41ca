package welsara;

import java.nio.charset.Charset;

/** A named item of the sorted name-to-item map PrivilegedMapBuilder builds (a charset). */
final class MapEntry {

    private final Charset charset;

    MapEntry(Charset charset) {
        this.charset = charset;
    }

    public final String key() {
        return this.charset.name();
    }
}
