/*
 * Formats doubles with three shared DecimalFormat instances built from decoded patterns.
 * formatPrimary and formatSecondary return null when their Constants2 check fails, while format
 * always uses the third pattern.
 */
package welsara;

import java.text.DecimalFormat;

final class NumberFormatter {

    private static String[] patterns;

    protected static final DecimalFormat primaryFormat;
    protected static final DecimalFormat secondaryFormat;
    protected static final DecimalFormat tertiaryFormat;

    public static final String formatSecondary(double number) {
        if(!Constants2.isActive()) {
            return null;
        }
        return secondaryFormat.format(number);
    }

    public static final String formatPrimary(double number) {
        if(Constants2.isSuspended()) {
            return null;
        }
        return primaryFormat.format(number);
    }

    public static final String format(double number) {
        return tertiaryFormat.format(number);
    }

    private static final void loadPatterns() {
        patterns = new String[] {
            StringDecoder.decode("", 1552838039),
            StringDecoder.decode("", -1448224356),
            StringDecoder.decode("", 714006497),
        };
    }

    static {
        // Patterns must be loaded before the formats are built. A malformed pattern makes the
        // DecimalFormat constructor throw and fails class initialization.
        loadPatterns();
        primaryFormat = new DecimalFormat(patterns[0]);
        secondaryFormat = new DecimalFormat(patterns[1]);
        tertiaryFormat = new DecimalFormat(patterns[2]);
    }
}
