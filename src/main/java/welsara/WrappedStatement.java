package welsara;

import java.sql.Statement;

/**
 * The pool's proxy of a plain Statement.
 */
final class WrappedStatement extends StatementHolder {
    WrappedStatement(ConnectionBase connection, Statement delegate) {
        super(connection, delegate);
    }
}
