package welsara;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

/** Reads the entries of a zip stream whose names use the given encoding (UTF-8 by default). */
class DecoderBase extends ZipInputStream {

    DecoderBase(InputStream in, String encoding) {
        super(in, encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding));
    }

    DecoderBase(InputStream in) {
        super(in);
    }
}
