/*
 * Provides one shared, stateless Predicate that accepts a CommandHandler2 whose name equals the
 * first decoded string, compared through ErrorUtils.safeEquals.
 */
package welsara;

import java.util.function.Predicate;

final class Predicates implements Predicate {
    protected static final Predicates INSTANCE;
    private static String[] strings;

    static {
        // The strings are filled before INSTANCE is created, so matches never reads an unset
        // array.
        initStrings();
        INSTANCE = new Predicates();
    }

    Predicates() {
    }

    public final boolean matches(CommandHandler2 value) {
        return ErrorUtils.safeEquals(value.getName(), strings[0]);
    }

    @Override
    public final boolean test(Object value) {
        // The cast means any argument that is not a CommandHandler2 throws ClassCastException
        // instead of returning false.
        return matches((CommandHandler2) value);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -1946059813)};
    }
}
