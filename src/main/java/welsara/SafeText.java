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
        if (index < 0 || index > SafeTextConfig.lastIndex(sequence)) return null;
        char c = sequence.charAt(index);
        return Character.valueOf(c);
    }

    public static final String prefix(String text, int count) {
        int[] buffer = SafeTextConfig.getBuffer();
        if (buffer != null || halted) return null;
        if (count < 0) {
            String message = stringTable[28] + count + stringTable[29];
            throw new IllegalArgumentException(message.toString());
        }
        return text.substring(0, ExtendedHandler.atMost(count, text.length()));
    }

    public static final String suffix(String text, int count) {
        int[] buffer = SafeTextConfig.getBuffer();
        if (buffer != null || halted) return null;
        if (count < 0) {
            String message = stringTable[16] + count + stringTable[17];
            throw new IllegalArgumentException(message.toString());
        }
        return SafeTextConfig.prefix(text, ExtendedHandler.atLeast(text.length() - count, 0));
    }

    private static final void loadStrings() {
        if (halted) return;
        String[] stringArray = new String[39];
        stringArray[0] = StringDecoder.decode("", 1316235981);
        stringArray[1] = StringDecoder.decode("", 2070971169);
        stringArray[2] = StringDecoder.decode("", -1954634551);
        stringArray[3] = StringDecoder.decode("", -1638370805);
        stringArray[4] = StringDecoder.decode("", 2114206774);
        stringArray[5] = StringDecoder.decode("", 340219230);
        stringArray[6] = StringDecoder.decode("", 698477020);
        stringArray[7] = StringDecoder.decode("", 1985187599);
        stringArray[8] = StringDecoder.decode("", -1682949042);
        stringArray[9] = StringDecoder.decode("", -1007922160);
        stringArray[10] = StringDecoder.decode("", -1888728314);
        stringArray[11] = StringDecoder.decode("", -1885098976);
        stringArray[12] = StringDecoder.decode("", 370215313);
        stringArray[13] = StringDecoder.decode("", 1885781500);
        stringArray[14] = StringDecoder.decode("", 1777778126);
        stringArray[15] = StringDecoder.decode("", -36670376);
        stringArray[16] = StringDecoder.decode("", 907016324);
        stringArray[17] = StringDecoder.decode("", -1232480194);
        stringArray[18] = StringDecoder.decode("", 2032458397);
        stringArray[19] = StringDecoder.decode("", -1693607527);
        stringArray[20] = StringDecoder.decode("", -1839843017);
        stringArray[21] = StringDecoder.decode("", 1808670754);
        stringArray[22] = StringDecoder.decode("", -1289677520);
        stringArray[23] = StringDecoder.decode("", -1493978154);
        stringArray[24] = StringDecoder.decode("", 1858898755);
        stringArray[25] = StringDecoder.decode("", -122383914);
        stringArray[26] = StringDecoder.decode("", -173919845);
        stringArray[27] = StringDecoder.decode("", -554827381);
        stringArray[28] = StringDecoder.decode("", 3720806);
        stringArray[29] = StringDecoder.decode("", 1431889028);
        stringArray[30] = StringDecoder.decode("", 1661959715);
        stringArray[31] = StringDecoder.decode("", 1035081569);
        stringArray[32] = StringDecoder.decode("", -1332046417);
        stringArray[33] = StringDecoder.decode("", -1572571534);
        stringArray[34] = StringDecoder.decode("", -1526908885);
        stringArray[35] = StringDecoder.decode("", -1667907970);
        stringArray[36] = StringDecoder.decode("", 1969526020);
        stringArray[37] = StringDecoder.decode("", -1256113741);
        stringArray[38] = StringDecoder.decode("", 1839152892);
        stringTable = stringArray;
    }

    static {
        SafeText.loadStrings();
    }
}
