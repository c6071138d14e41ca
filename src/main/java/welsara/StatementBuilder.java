package welsara;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A prepared statement and its SQL text, with its values bound in order; a session's prepare(sql) makes it.
 */
final class StatementBuilder implements AutoCloseable {
    private final String sql;
    private final PreparedStatement statement;
    private int next = 1;

    StatementBuilder(String sql, PreparedStatement statement) {
        this.sql = sql;
        this.statement = statement;
    }

    PreparedStatement getStatement() {
        return statement;
    }

    String getSql() {
        return sql;
    }

    /** Binds the values to the next parameters, in order. */
    StatementBuilder bind(Object... values) {
        try {
            for (Object value : values) {
                statement.setObject(next++, value);
            }
            return this;
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    void bindString(String value) {
        bind(value);
    }

    @Override
    public void close() {
        try {
            statement.close();
        } catch (SQLException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
