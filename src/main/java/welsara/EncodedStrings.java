package welsara;

/**
 * Holder of the code's hidden strings. The texts stay hidden: each call hands back the text it is given.
 */
final class EncodedStrings {
    private EncodedStrings() {
    }

    static String decode(String text, int key) {
        return text;
    }
}
