package welsara;

import java.time.temporal.ChronoUnit;
import java.util.Locale;

/**
 * The time unit of a duration argument ({@code <amount><unit>}), with its parser; a unit is known by
 * the name of its {@link ChronoUnit}.
 */
enum DatabaseType {
    SECONDS(ChronoUnit.SECONDS),
    MINUTES(ChronoUnit.MINUTES),
    HOURS(ChronoUnit.HOURS),
    DAYS(ChronoUnit.DAYS),
    WEEKS(ChronoUnit.WEEKS),
    MONTHS(ChronoUnit.MONTHS),
    YEARS(ChronoUnit.YEARS);

    static final Parser parser = new Parser();
    static final Parser Companion = parser;

    private final ChronoUnit unit;

    DatabaseType(ChronoUnit unit) {
        this.unit = unit;
    }

    /** {@code amount} of this unit in milliseconds. */
    public final long convert(Double amount) {
        return (long) (amount.doubleValue() * this.unit.getDuration().toMillis());
    }

    public final long toMillis(Double amount) {
        return this.convert(amount);
    }

    static final class Parser {
        /** The unit named {@code text}, or null. */
        public final DatabaseType parse(String text) {
            for (DatabaseType type : values()) {
                if (type.name().equals(text.toUpperCase(Locale.ENGLISH))) {
                    return type;
                }
            }
            return null;
        }
    }
}
