/*
 * Builds the wrapper objects that stand in for JDBC statements, result sets and connections, each
 * tied back to the owning ConnectionBase passed as _this.
 */
package welsara;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

final class WrapperFactory {
   static final PreparedStatement wrapPreparedStatement(ConnectionBase _this, PreparedStatement preparedStatement) {
      return new WrappedPreparedStatement(_this, preparedStatement);
   }

   static final Statement wrapStatement(ConnectionBase _this, Statement statement) {
      return new WrappedStatement(_this, statement);
   }

   static final CallableStatement wrapCallableStatement(ConnectionBase _this, CallableStatement callableStatement) {
      return new WrappedCallableStatement(_this, callableStatement);
   }

   /**
    * Result sets also keep the StatementHolder they came from.
    */
   static final ResultSet wrapResultSet(ConnectionBase _this, StatementHolder p, ResultSet resultSet) {
      return new WrappedResultSet(_this, p, resultSet);
   }

   /**
    * Passes every argument straight to ConnectionWrapper, including the leak task, start time,
    * read-only and auto-commit settings.
    */
   static final ConnectionBase wrapConnection(PooledConnection con, Connection connection, TypedFixedList typeMap, ConnectionLeakTask leakTask, long startTime, boolean readOnly, boolean autoCommit) {
      return new ConnectionWrapper(con, connection, typeMap, leakTask, startTime, readOnly, autoCommit);
   }
}
