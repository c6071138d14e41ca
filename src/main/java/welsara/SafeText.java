/*
 * Static helpers that take one character, a prefix, or all but the last characters of text. Each
 * helper first checks SafeTextConfig's buffer and the shared halted flag, and returns null if the
 * buffer is non-null or the flag is set. Messages for rejected counts are built from a string
 * table that is filled once when the class initializes.
 */
package welsara;

@Deprecated
class SafeText
extends LegacyAdapter {
    private static String[] stringTable;
    protected static boolean halted;
    protected static int state;

    /**
     * Returns the character at the index, or null when the index is out of range,
     * a buffer is installed or the class is halted.
     */
    public static final Character charAtOrNull(CharSequence sequence, int index) {
        int[] buffer = SafeTextConfig.getBuffer();
        boolean halted = SafeText.halted;
        if (buffer != null || halted) return null;
        int state = SafeText.state;
        if (state >= 1 && state <= 3) {
            // States 1 to 3 never leave this loop
            while (true) {
            }
        }
        // The bound from SafeTextConfig.lastIndex is inclusive, and the index is checked against
        // it before charAt is reached.
        if (index < 0 || index > SafeTextConfig.lastIndex(sequence)) return null;
        char c = sequence.charAt(index);
        return Character.valueOf(c);
    }

    /**
     * Negative counts are rejected before any substring is taken. Otherwise the end index comes
     * from ExtendedHandler.atMost of count and the text length, and substring still throws if that
     * index exceeds the length.
     */
    public static final String prefix(String text, int count) {
        int[] buffer = SafeTextConfig.getBuffer();
        if (buffer != null || halted) return null;
        if (count < 0) {
            // The message puts the rejected count between table entries 28 and 29.
            String message = stringTable[28] + count + stringTable[29];
            throw new IllegalArgumentException(message.toString());
        }
        return text.substring(0, ExtendedHandler.atMost(count, text.length()));
    }

    /**
     * Drops count trailing characters by calling the inherited prefix with text.length() minus
     * count, passed through ExtendedHandler.atLeast with 0. For "hello" and count 2, atLeast
     * receives 5 - 2 = 3. Because the call goes through prefix, the buffer and halted checks run
     * twice.
     */
    public static final String dropLast(String text, int count) {
        int[] buffer = SafeTextConfig.getBuffer();
        if (buffer != null || halted) return null;
        if (count < 0) {
            // The message puts the rejected count between table entries 16 and 17.
            String message = stringTable[16] + count + stringTable[17];
            throw new IllegalArgumentException(message.toString());
        }
        return SafeTextConfig.prefix(text, ExtendedHandler.atLeast(text.length() - count, 0));
    }

    /**
     * Fills the 39-entry table that the exception messages index into. When halted is already set
     * it returns at once, and stringTable stays null.
     */
    private static final void loadStrings() {
        if (halted) return;
        String[] stringArray = new String[39];
        String[] stringArray2 = stringArray;
        stringArray[0] = StringDecoder.decode("", 1316235981);
        stringArray2[1] = StringDecoder.decode("", 2070971169);
        stringArray2[2] = StringDecoder.decode("", -1954634551);
        stringArray2[3] = StringDecoder.decode("", -1638370805);
        stringArray2[4] = StringDecoder.decode("", 2114206774);
        stringArray2[5] = StringDecoder.decode("", 340219230);
        stringArray2[6] = StringDecoder.decode("", 698477020);
        stringArray2[7] = StringDecoder.decode("", 1985187599);
        stringArray2[8] = StringDecoder.decode("", -1682949042);
        stringArray2[9] = StringDecoder.decode("", -1007922160);
        stringArray2[10] = StringDecoder.decode("", -1888728314);
        stringArray2[11] = StringDecoder.decode("", -1885098976);
        stringArray2[12] = StringDecoder.decode("", 370215313);
        stringArray2[13] = StringDecoder.decode("", 1885781500);
        stringArray2[14] = StringDecoder.decode("", 1777778126);
        stringArray2[15] = StringDecoder.decode("", -36670376);
        stringArray2[16] = StringDecoder.decode("", 907016324);
        stringArray2[17] = StringDecoder.decode("", -1232480194);
        stringArray2[18] = StringDecoder.decode("", 2032458397);
        stringArray2[19] = StringDecoder.decode("", -1693607527);
        stringArray2[20] = StringDecoder.decode("", -1839843017);
        stringArray2[21] = StringDecoder.decode("", 1808670754);
        stringArray2[22] = StringDecoder.decode("", -1289677520);
        stringArray2[23] = StringDecoder.decode("", -1493978154);
        stringArray2[24] = StringDecoder.decode("", 1858898755);
        stringArray2[25] = StringDecoder.decode("", -122383914);
        stringArray2[26] = StringDecoder.decode("", -173919845);
        stringArray2[27] = StringDecoder.decode("", -554827381);
        stringArray2[28] = StringDecoder.decode("", 3720806);
        stringArray2[29] = StringDecoder.decode("", 1431889028);
        stringArray2[30] = StringDecoder.decode("", 1661959715);
        stringArray2[31] = StringDecoder.decode("", 1035081569);
        stringArray2[32] = StringDecoder.decode("", -1332046417);
        stringArray2[33] = StringDecoder.decode("", -1572571534);
        stringArray2[34] = StringDecoder.decode("", -1526908885);
        stringArray2[35] = StringDecoder.decode("", -1667907970);
        stringArray2[36] = StringDecoder.decode("", 1969526020);
        stringArray2[37] = StringDecoder.decode("", -1256113741);
        stringArray2[38] = StringDecoder.decode("", 1839152892);
        // The field is assigned only after all 39 entries are set, so code reading stringTable
        // never sees a partly filled array.
        stringTable = stringArray2;
    }

    static {
        // Runs once during class initialization, before any helper can build a message from the
        // table.
        SafeText.loadStrings();
    }
}
