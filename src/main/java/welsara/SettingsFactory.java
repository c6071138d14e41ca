/*
 * Resolves charset names to ByteStringDecoder codecs and flags whether the chosen charset is
 * UTF-8. When the name is null or unsupported, it falls back to the platform default charset. The
 * static block decodes one name and stores the resulting codec in defaultCodec.
 */
package welsara;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

abstract class SettingsFactory {

    private static String[] patterns;

    protected static final String UTF8_NAME;

    protected static final StringDecoder2 defaultCodec;

    public static final StringDecoder2 lookupCodec(String charsetName) {
        Charset defChar = Charset.defaultCharset();
        try {
            // Dereferences the name so that a null throws NullPointerException and the default
            // charset is kept.
            charsetName.hashCode();
            defChar = Charset.forName(charsetName);
        } catch(NullPointerException e) {
            // no name given: keep the default charset
        } catch(UnsupportedCharsetException e) {
            // unknown name: keep the default charset
        }
        boolean isCharsetUtf8 = isUtf8(defChar.name());
        return new ByteStringDecoder(defChar, isCharsetUtf8);
    }

    private static final void loadStrings() {
        patterns = new String[] {
            StringDecoder.decode("", 224764932)
        };
    }

    static {
        loadStrings();
        UTF8_NAME = "UTF8";
        defaultCodec = lookupCodec(patterns[0]);
    }

    static final boolean isUtf8(String name) {
        try {
            // Dereferences the name so that a null reaches the catch below.
            name.getClass();
        } catch(NullPointerException npe) {
            // a null name stands for the default charset
            name = Charset.defaultCharset().name();
        }
        // Matches the canonical name or any alias, ignoring case; for example, utf-8 matches
        // UTF-8.
        if(StandardCharsets.UTF_8.name().equalsIgnoreCase(name)) {
            return true;
        }
        for(String s : StandardCharsets.UTF_8.aliases()) {
            if(s.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
