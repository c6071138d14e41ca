package welsara;

/**
 * Builds a SQL text piece by piece (a text, then a number appended).
 */
final class ObfuscatedString {
    private final StringBuilder text;

    private ObfuscatedString(StringBuilder text) {
        this.text = text;
    }

    static ObfuscatedString plainOf(String text) {
        return new ObfuscatedString(new StringBuilder(text));
    }

    static ObfuscatedString appendNumber(ObfuscatedString value, int number) {
        value.text.append(number);
        return value;
    }

    static ObfuscatedString of(ObfuscatedString value) {
        return new ObfuscatedString(new StringBuilder(value.text));
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
