package welsara;

import java.util.Locale;

/**
 * Renders a duration in milliseconds as "amount unit" parts, largest unit first. The unit words
 * the plugin used are hidden; a unit is shown by the name of its DatabaseType (lower case).
 */
final class DurationFormatter {

    public String format(long millis, boolean compact) {
        DatabaseType[] units = DatabaseType.values();
        StringBuilder text = new StringBuilder();
        long rest = millis;
        for (int i = units.length - 1; i >= 0; i--) {
            long size = units[i].convert(1.0);
            long amount = rest / size;
            if (amount == 0 && !(i == 0 && text.length() == 0)) {
                continue;
            }
            rest -= amount * size;
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(amount).append(' ').append(units[i].name().toLowerCase(Locale.ENGLISH));
            if (compact) {
                break;
            }
        }
        return text.toString();
    }

    /** format(millis, compact) with compact defaulting to false when bit 1 of mask is set. */
    public static String format(DurationFormatter formatter, long millis, boolean compact, int mask, Object marker) {
        if ((mask & 2) != 0) {
            compact = false;
        }
        return formatter.format(millis, compact);
    }
}
