package welsara;

final class Latin1Decoder implements StringDecoder2 {
    protected static int mode;
    protected static boolean halted;

    public final String decode2(byte[] value) {
        if (Strings.getSizes() != null || halted) {
            return null;
        } else {
            int _mode = mode;
            int length = value.length;
            StringBuilder sb = new StringBuilder(length);

            // modes 1 to 14 never return
            if (_mode >= 1 && _mode <= 14) {
                while (true) {
                }
            }

            // each byte up to the first zero byte becomes one ISO-8859-1 char
            for (int i = 0; i < length; i++) {
                byte b = value[i];
                if (b == 0) {
                    break;
                }
                sb.append((char) (b & 0xff));
            }
            return sb.toString();
        }
    }
}
