/*
 * Holds a private fourteen-entry string table that is filled once when the class loads. Each entry
 * comes from StringDecoder.decode, called with an empty text and its own integer key. A static get
 * returns its text argument unchanged.
 */
package welsara;

class StringTable extends AppendableUtil {
    static {
        initStrings();
    }
    
    private static final void initStrings() {
        final String[] strings = {null, null, null, null, null, null, null, null, null, null, null, null, null, null };
        strings[0] = StringDecoder.decode("", -295296897);
        strings[1] = StringDecoder.decode("", -1493840125);
        strings[2] = StringDecoder.decode("", 1511832563);
        strings[3] = StringDecoder.decode("", -340545822);
        strings[4] = StringDecoder.decode("", -10893332);
        strings[5] = StringDecoder.decode("", -2134385217);
        strings[6] = StringDecoder.decode("", 56302746);
        strings[7] = StringDecoder.decode("", 650551243);
        strings[8] = StringDecoder.decode("", 2056442017);
        strings[9] = StringDecoder.decode("", -1697661679);
        strings[10] = StringDecoder.decode("", 964581590);
        strings[11] = StringDecoder.decode("", 1592109178);
        strings[12] = StringDecoder.decode("", 1785364354);
        strings[13] = StringDecoder.decode("", 1655821293);
        // The array is filled completely before it is stored in the field, so readers never see a
        // partly built table.
        StringTable.strings = strings;
    }
    
    private static String[] strings;
    protected static boolean halted;

    /** Hidden-string lookup: hands back the text it is given. */
    static String get(String text, int key) {
        // The key parameter plays no part in the result.
        return text;
    }
}
