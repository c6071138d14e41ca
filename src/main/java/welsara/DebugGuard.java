package welsara;

/**
 * Normalises a lower-cased chat command before the command filter looks it up: if it holds a marker,
 * a pattern is replaced.
 */
final class DebugGuard extends PluginEntry {

    private static final String[] strings = {
        StringDecoder.decode("", 0), StringDecoder.decode("", 1), StringDecoder.decode("", 2)
    };

    public static final boolean matches(CharSequence command) {
        return SafeTextConfig.contains$default(command, strings[0], false, 2, null);
    }

    public static final String strip(CharSequence command) {
        return new RegexPattern(strings[1]).replaceAll2(command, strings[2]);
    }
}
