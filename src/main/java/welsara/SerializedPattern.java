package welsara;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * The serialized form of a RegexPattern: its pattern text and flags.
 */
final class SerializedPattern implements Serializable {
    private final String pattern;
    private final int flags;

    SerializedPattern(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private Object readResolve() {
        return new RegexPattern(Pattern.compile(pattern, flags));
    }
}
