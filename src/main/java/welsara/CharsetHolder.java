/*
 * Holds six shared Charset constants that are resolved once, when the class loads, from decoded
 * names. Nine names are decoded, but only entries 3 to 8 are looked up.
 */
package welsara;

import java.nio.charset.Charset;

final class CharsetHolder {

    private static String[] strings;

    /**
     * Static blocks run in textual order, so this array is filled before the second block reads
     * indices 3 to 8.
     */
    private static final void loadStrings() {
        strings = new String[] {
            StringDecoder.decode("", 345495661),
            StringDecoder.decode("", 1671814225),
            StringDecoder.decode("", 627778974),
            StringDecoder.decode("", -1446092449),
            StringDecoder.decode("", -439948053),
            StringDecoder.decode("", -730381109),
            StringDecoder.decode("", 1748960423),
            StringDecoder.decode("", 1580939506),
            StringDecoder.decode("", -1176019818)
        };
    }

    static {
        loadStrings();
    }

    /**
     * Private, so the instance built in the second static block is the only one.
     */
    private CharsetHolder() {

    }

    protected static final @ExposedField Charset primaryCharset;
    protected static final @ExposedField Charset secondaryCharset;
    protected static final @ExposedField Charset tertiaryCharset;
    protected static final @ExposedField Charset quaternaryCharset;
    protected static final @ExposedField Charset quinaryCharset;
    protected static final @ExposedField Charset senaryCharset;

    protected static final CharsetHolder instance;

    static {
        instance = new CharsetHolder();
        // Charset.forName throws for an illegal or unsupported name, which would fail class
        // initialization and leave every field here unusable.
        primaryCharset = Charset.forName(strings[3]);
        secondaryCharset = Charset.forName(strings[4]);
        tertiaryCharset = Charset.forName(strings[5]);
        quaternaryCharset = Charset.forName(strings[6]);
        quinaryCharset = Charset.forName(strings[7]);
        senaryCharset = Charset.forName(strings[8]);
    }
}
