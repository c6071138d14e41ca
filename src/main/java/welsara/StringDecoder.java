package welsara;

/**
 * Holder of the code's hidden strings. The texts stay hidden: each call hands back the text it is given.
 */
final class StringDecoder {
    private StringDecoder() {
    }

    static String decode(String text, int key) {
        return text;
    }

    static String decrypt(String text, int key) {
        return text;
    }
}
