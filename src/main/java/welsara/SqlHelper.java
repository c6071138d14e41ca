/*
 * Sends statements to a GuardState looked up from the environment handler on each call.
 * executeUpdate returns an update count and closes the statement afterward, executeQuery always
 * takes the legacy path, and queryDispatch chooses a path from how the SQL text begins. A static
 * ready flag is set and read by other code.
 */
package welsara;

import java.sql.ResultSet;

final class SqlHelper {
    public static final int executeUpdate(StatementBuilder statement) {
        int result;
        GuardState guard = Environment.getHandler().get(GuardState.class);
        // The count is taken inside the try-with-resources block, and the statement is closed on
        // leaving it, even if updateCount throws.
        try (StatementBuilder ps = statement) {
            result = guard.updateCount(statement);
        }
        return result;
    }

    public static final ResultSet executeQuery(StatementBuilder statement) {
        GuardState guard = Environment.getHandler().get(GuardState.class);
        return guard.queryLegacy(statement);
    }

    public static final ResultSet queryDispatch(StatementBuilder statement) {
        GuardState guard = Environment.getHandler().get(GuardState.class);
        // With no SQL text, no prefix test is made and the plain path is used.
        if (statement.getSql() == null) {
            return guard.queryPlain(statement);
        }
        // This check runs first, so text matching this prefix goes to the legacy path even if it
        // also matches one of the five below.
        if (SafeTextConfig.startsWith(statement.getSql(), messages[0], false, 2, null)) {
            return guard.queryLegacy(statement);
        }
        String sql = statement.getSql();
        // A match on any of five further prefixes sends the statement to the compatibility path,
        // whose result is cast to ResultSet.
        if (SafeTextConfig.startsWith(sql, messages[1], false, 2, null) || SafeTextConfig.startsWith(sql, messages[2], false, 2, null) || SafeTextConfig.startsWith(sql, messages[3], false, 2, null) || SafeTextConfig.startsWith(sql, messages[4], false, 2, null) || SafeTextConfig.startsWith(sql, messages[5], false, 2, null)) {
            return (ResultSet) guard.queryCompat(statement);
        }
        return guard.queryPlain(statement);
    }

    /**
     * Starts false, so isDisabled reports true until setReady(true) is called.
     */
    private static boolean ready;
    public static final void setReady(boolean value) {
        ready = value;
    }

    public static final boolean isReady() {
        return ready;
    }

    public static final boolean isDisabled() {
        return !isReady();
    }

    private static String[] messages;
    static { if (isReady()) setReady(true); initMessages(); }
    @Deprecated private static void initMessages() {
        messages = new String[]{StringDecoder.decode("", -2098166078), StringDecoder.decode("", 679988478), StringDecoder.decode("", 1925813664), StringDecoder.decode("", 1344687347), StringDecoder.decode("", -2114504685), StringDecoder.decode("", 1526826729)};
    }
}
