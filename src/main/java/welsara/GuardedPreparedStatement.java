/*
 * Wraps a JDBC PreparedStatement and forwards each call to it only while
 * ServerScope.getServerOverride() returns a non-null value and the shared static flag disabled is
 * false. Each method reads the override again when it runs, so whether a call reaches the wrapped
 * statement depends on the state at that moment, not at construction. When a call is blocked, void
 * methods return without effect and value-returning methods give fixed fallbacks: null for
 * objects, a fixed boolean, or a fixed number. getDelegate applies the same test, and the
 * constructor reads the shared static mode once.
 */
package welsara;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Every override except close is final, so a subclass cannot replace the per-method forwarding
 * test anywhere but in close.
 */
abstract class GuardedPreparedStatement implements PreparedStatement {
    /**
     * Static, so one value is shared by every instance loaded with this class; while it is true,
     * every method on every instance takes its blocked branch even when an override is present.
     * Its default is false.
     */
    protected static boolean disabled;
    /**
     * Assigned once in the constructor and read only through getDelegate, which puts it behind the
     * same override and disabled test as the other methods.
     */
    private final PreparedStatement delegate;
    /**
     * Static and shared, with a default of 0; the constructor reads it once, and only the values 1
     * and 2 lead into the state loop.
     */
    protected static int mode;

    @Override
    public final void setBlob(int i, InputStream x, long length) throws SQLException {
        // The override is read once into t, and that single value decides the branch; with a null
        // override the parameter is never bound, and the caller gets no exception.
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // getDelegate does not receive t; it performs its own second lookup of the override and
        // its own disabled test before handing back the wrapped statement.
        getDelegate().setBlob(i, x, length);
    }

    /**
     * Like every setter here, a blocked call leaves whatever value the wrapped statement already
     * holds at this index, so a later unblocked execute runs with that older or unset parameter.
     */
    @Override
    public final void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public final ResultSet getResultSet() throws SQLException {
        String t;
        // Once t is non-null, the second null test repeats the first, so only disabled decides; a
        // blocked call returns null, the same value JDBC uses when the current result is an update
        // count or there are no more results.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().getResultSet();
    }

    @Override
    public final void closeOnCompletion() throws SQLException {
        // While blocked, the wrapped statement never gets this flag, so it stays open after its
        // result sets close; a later unblocked isCloseOnCompletion asks the wrapped statement,
        // which then reports false.
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().closeOnCompletion();
    }

    @Override
    public final void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setSQLXML(parameterIndex, xmlObject);
    }

    @Override
    public final Object unwrap(Class iface) throws SQLException {
        String t;
        // Blocked, null comes back instead of an object, so callers must check for null before
        // casting. Unblocked, the wrapped statement's own unwrap decides, so the answer reflects
        // the delegate rather than this wrapper.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().unwrap(iface);
    }

    @Override
    @Deprecated
    public final ResultSet executeQuery(String sql) throws SQLException {
        String t;
        // Unblocked, the given SQL text goes straight to the wrapped statement; blocked, nothing
        // is sent to the database and null is returned.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().executeQuery(sql);
    }

    @Override
    public final void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setAsciiStream(parameterIndex, x, length);
    }

    /**
     * The value goes to the wrapped statement unchanged; any check of parameterIndex against the
     * placeholder count happens only there, so a blocked call with a bad index raises nothing.
     */
    @Override
    public final void setLong(int parameterIndex, long x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setLong(parameterIndex, x);
    }

    @Override
    public final boolean execute(String sql, int[] columnIndexes) throws SQLException {
        String t;
        // Blocked, this overload returns true while execute(String) and execute(String, int)
        // return false; a caller trusting true would then call getResultSet and, still blocked,
        // receive null.
        return (t = ServerScope.getServerOverride()) == null ? true : (disabled || t == null) ? true : getDelegate().execute(sql, columnIndexes);
    }

    @Override
    public final void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setTime(parameterIndex, x, cal);
    }

    @Override
    public final void setNClob(int parameterIndex, NClob value) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNClob(parameterIndex, value);
    }

    @Override
    public final int getFetchDirection() throws SQLException {
        String t;
        // Blocked, returns 843778690, which is none of the ResultSet codes FETCH_FORWARD,
        // FETCH_REVERSE or FETCH_UNKNOWN (1000, 1001, 1002), so a comparison against any of them
        // fails.
        return (t = ServerScope.getServerOverride()) == null ? 843778690 : (disabled || t == null) ? 843778690 : getDelegate().getFetchDirection();
    }

    @Override
    public final void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNClob(parameterIndex, reader, length);
    }

    @Override
    public final boolean getMoreResults() throws SQLException {
        String t;
        // Blocked, returns true on every call, so a loop that advances while getMoreResults is
        // true and reads getResultSet keeps receiving true and a null result set for as long as
        // the block lasts.
        return (t = ServerScope.getServerOverride()) == null ? true : (disabled || t == null) ? true : getDelegate().getMoreResults();
    }

    @Override
    public final void setBytes(int parameterIndex, byte[] x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // This wrapper hands the same array reference to the wrapped statement without making its
        // own copy.
        getDelegate().setBytes(parameterIndex, x);
    }

    /**
     * Public and final, it exposes the raw statement only when unblocked and returns null
     * otherwise, so outside code that calls methods on its result must apply the same test first.
     * Every forwarding method here calls it after its own check, so each forwarded call reads the
     * override twice.
     */
    public final PreparedStatement getDelegate() {
        String t;
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : delegate;
    }

    @Override
    public final boolean isPoolable() throws SQLException {
        String t;
        // Blocked, reports false whatever the wrapped statement's poolable setting is, and
        // setPoolable is skipped in the same state.
        return (t = ServerScope.getServerOverride()) == null ? false : (disabled || t == null) ? false : getDelegate().isPoolable();
    }

    @Override
    public final void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setBigDecimal(parameterIndex, x);
    }

    @Override
    @Deprecated
    public final void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setUnicodeStream(parameterIndex, x, length);
    }

    @Override
    public final Connection getConnection() throws SQLException {
        String t;
        // Blocked, returns null even though the wrapped statement still belongs to a connection,
        // so chained calls on the result need a null check.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().getConnection();
    }

    @Override
    public final boolean isClosed() throws SQLException {
        String t;
        // Blocked, reports true regardless of the wrapped statement. Because close is also skipped
        // while blocked, a statement reported closed here can still be open underneath and
        // reported open once the block lifts.
        return (t = ServerScope.getServerOverride()) == null ? true : (disabled || t == null) ? true : getDelegate().isClosed();
    }

    @Override
    public final void setObject(int parameterIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }

    @Override
    public final int getFetchSize() throws SQLException {
        String t;
        // Blocked getters do not return the wrapped statement's settings. Code that saves a value
        // with getFetchSize while blocked and later restores it with setFetchSize while unblocked
        // hands 1553233852 to the wrapped statement.
        return (t = ServerScope.getServerOverride()) == null ? 1553233852 : (disabled || t == null) ? 1553233852 : getDelegate().getFetchSize();
    }

    @Override
    public final void setDate(int parameterIndex, Date x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setDate(parameterIndex, x);
    }

    @Override
    public final void setPoolable(boolean poolable) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setPoolable(poolable);
    }

    @Override
    public final void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setObject(parameterIndex, x, targetSqlType);
    }

    @Override
    public final void setTime(int parameterIndex, Time x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setTime(parameterIndex, x);
    }

    /**
     * The only method left non-final, so subclasses may extend it. Blocked, the wrapped statement
     * is not closed, and a later unblocked close is needed to close it.
     */
    @Override
    public void close() throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().close();
    }

    @Override
    public final ParameterMetaData getParameterMetaData() throws SQLException {
        String t;
        // Blocked, returns null, so parameter counts and types cannot be inspected until the
        // override is present and disabled is false.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().getParameterMetaData();
    }

    @Override
    public final void setObject(int parameterIndex, Object x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setObject(parameterIndex, x);
    }

    @Override
    public final SQLWarning getWarnings() throws SQLException {
        String t;
        // Blocked, returns null, the same value JDBC uses for an empty warning chain, so a blocked
        // call cannot be told apart from a statement with no warnings.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().getWarnings();
    }

    @Override
    public final int executeUpdate() throws SQLException {
        String t;
        // Blocked, returns 1315299509 without executing anything; a caller reading the result as a
        // row count sees that number although no row changed.
        return (t = ServerScope.getServerOverride()) == null ? 1315299509 : (disabled || t == null) ? 1315299509 : getDelegate().executeUpdate();
    }

    @Override
    public final void setMaxFieldSize(int max) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setMaxFieldSize(max);
    }

    @Override
    public final int executeUpdate(String sql) throws SQLException {
        String t;
        return (t = ServerScope.getServerOverride()) == null ? -1023745398 : (disabled || t == null) ? -1023745398 : getDelegate().executeUpdate(sql);
    }

    @Override
    public final void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setDate(parameterIndex, x, cal);
    }

    @Override
    @Deprecated
    public final void setEscapeProcessing(boolean enable) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setEscapeProcessing(enable);
    }

    @Override
    public final void setBlob(int parameterIndex, Blob x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setBlob(parameterIndex, x);
    }

    @Override
    public final void clearParameters() throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // Blocked, the previously bound parameters stay on the wrapped statement and are used
        // again by the next unblocked execute.
        getDelegate().clearParameters();
    }

    @Override
    public final void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setAsciiStream(parameterIndex, x);
    }

    @Override
    public final boolean execute(String sql) throws SQLException {
        String t;
        // Blocked, returns false, which in JDBC means the result is an update count or nothing; a
        // caller that then asks getUpdateCount, still blocked, reads 1043419472.
        return (t = ServerScope.getServerOverride()) == null ? false : (disabled || t == null) ? false : getDelegate().execute(sql);
    }

    @Override
    public final boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        String t;
        return (t = ServerScope.getServerOverride()) == null ? false : (disabled || t == null) ? false : getDelegate().execute(sql, autoGeneratedKeys);
    }

    @Override
    public final void setInt(int parameterIndex, int x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // Each primitive setter follows the same pattern; the int is passed through as is, and
        // nothing is recorded locally when the call is blocked.
        getDelegate().setInt(parameterIndex, x);
    }

    @Override
    @Deprecated
    public final void setBoolean(int parameterIndex, boolean x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setBoolean(parameterIndex, x);
    }

    @Override
    public final void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public final void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setCharacterStream(parameterIndex, reader);
    }

    @Override
    public final int getQueryTimeout() throws SQLException {
        String t;
        // Blocked, returns -1263934640, a negative number, whereas JDBC timeouts are zero or more
        // seconds; passing it back to setQueryTimeout while unblocked hands the wrapped statement
        // a negative value, which JDBC specifies as an SQLException.
        return (t = ServerScope.getServerOverride()) == null ? -1263934640 : (disabled || t == null) ? -1263934640 : getDelegate().getQueryTimeout();
    }

    @Override
    public final int[] executeBatch() throws SQLException {
        String t;
        // Blocked, returns null instead of an array of per-command counts, so code iterating over
        // the result must check for null; any commands already queued on the wrapped statement
        // stay queued.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().executeBatch();
    }

    @Override
    public final void clearBatch() throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // Blocked, commands already queued on the wrapped statement are not removed and will run
        // with the next unblocked executeBatch.
        getDelegate().clearBatch();
    }

    @Override
    public final int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        String t;
        return (t = ServerScope.getServerOverride()) == null ? -445117680 : (disabled || t == null) ? -445117680 : getDelegate().executeUpdate(sql, columnIndexes);
    }

    @Override
    public final void setRef(int parameterIndex, Ref x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setRef(parameterIndex, x);
    }

    @Override
    public final void setQueryTimeout(int seconds) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setQueryTimeout(seconds);
    }

    @Override
    public final void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setClob(parameterIndex, reader, length);
    }

    @Override
    public final void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setTimestamp(parameterIndex, x, cal);
    }

    @Override
    public final void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setBlob(parameterIndex, inputStream);
    }

    @Override
    public final void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public final void setURL(int parameterIndex, URL x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setURL(parameterIndex, x);
    }

    @Override
    public final boolean isWrapperFor(Class iface) throws SQLException {
        String t;
        // Blocked, answers true for any interface, while unwrap in the same state returns null, so
        // a caller that checks isWrapperFor before unwrap still gets null back.
        return (t = ServerScope.getServerOverride()) == null ? true : (disabled || t == null) ? true : getDelegate().isWrapperFor(iface);
    }

    @Override
    public final void setDouble(int parameterIndex, double x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setDouble(parameterIndex, x);
    }

    @Override
    public final long executeLargeUpdate() throws SQLException {
        String t;
        // Blocked, returns 938625317011217372L, a different value from the 1315299509 fallback of
        // executeUpdate, so the int and long forms of the same operation disagree while blocked.
        return (t = ServerScope.getServerOverride()) == null ? 938625317011217372L : (disabled || t == null) ? 938625317011217372L : getDelegate().executeLargeUpdate();
    }

    @Override
    public final void setFetchDirection(int direction) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setFetchDirection(direction);
    }

    @Override
    @Deprecated
    public final void cancel() throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // Blocked, the request is not passed on, so a statement already running on the wrapped
        // object keeps running.
        getDelegate().cancel();
    }

    @Override
    public final void setArray(int parameterIndex, Array x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setArray(parameterIndex, x);
    }

    @Override
    public final int getResultSetConcurrency() throws SQLException {
        String t;
        // Blocked, returns -895449285, which matches neither ResultSet.CONCUR_READ_ONLY (1007) nor
        // CONCUR_UPDATABLE (1008).
        return (t = ServerScope.getServerOverride()) == null ? -895449285 : (disabled || t == null) ? -895449285 : getDelegate().getResultSetConcurrency();
    }

    @Override
    public final boolean isCloseOnCompletion() throws SQLException {
        String t;
        return (t = ServerScope.getServerOverride()) == null ? false : (disabled || t == null) ? false : getDelegate().isCloseOnCompletion();
    }

    @Override
    public final void setObject(int parameterIndex, Object x, SQLType targetSqlType) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setObject(parameterIndex, x, targetSqlType);
    }

    @Override
    public final void setRowId(int parameterIndex, RowId x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setRowId(parameterIndex, x);
    }

    @Override
    public final void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }

    @Override
    public final void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNCharacterStream(parameterIndex, value);
    }

    @Override
    public final int executeUpdate(String sql, String[] columnNames) throws SQLException {
        String t;
        // Blocked, returns -1833980836 and sends no SQL, and the column names are not passed on,
        // so getGeneratedKeys has nothing to report afterward.
        return (t = ServerScope.getServerOverride()) == null ? -1833980836 : (disabled || t == null) ? -1833980836 : getDelegate().executeUpdate(sql, columnNames);
    }

    @Override
    public final void setNClob(int parameterIndex, Reader reader) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNClob(parameterIndex, reader);
    }

    @Override
    public final void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setAsciiStream(parameterIndex, x, length);
    }

    @Override
    public final long getLargeUpdateCount() throws SQLException {
        String t;
        // Blocked, returns -7654145457030527152L; JDBC uses -1 for "no update count", so a check
        // for exactly -1 does not treat this value as the end of results.
        return (t = ServerScope.getServerOverride()) == null ? -7654145457030527152L : (disabled || t == null) ? -7654145457030527152L : getDelegate().getLargeUpdateCount();
    }

    @Override
    public final ResultSet executeQuery() throws SQLException {
        String t;
        // Blocked, returns null without running the statement, whereas JDBC's executeQuery
        // contract never yields null, so callers of this wrapper must check for null.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().executeQuery();
    }

    /**
     * Builds the wrapper and, depending on the shared static mode, either returns at once or
     * enters the state loop below.
     */
    public GuardedPreparedStatement(PreparedStatement delegate) {
        // The override is sampled once here, and the loop below branches only on this snapshot, so
        // later changes to the override do not alter its path.
        String t = ServerScope.getServerOverride();
        // Copied to a local so a concurrent change to the static mode cannot change which branch
        // this construction takes partway through.
        int currentMode = mode;
        // Stored before mode is examined, so the field is set on every path, including the one
        // that enters the loop.
        this.delegate = delegate;
        // Mode 0 skips the whole block; values other than 1 and 2 reach the default and return, so
        // only 1 and 2 start the loop.
        if (currentMode != 0) {
            int state;
            switch (currentMode) {
                case 1:
                    state = 1;
                    break;
                case 2:
                    state = 2;
                    break;
                default:
                    return;
            }
            // once entered, this state loop never exits
            while (true) {
                // With t null, starting at 1 the state goes 1, 2, 1, 2; with t non-null it cycles
                // 1, 0, 2, 1, 0, 2. A start of 2 hits the default case, moves to 1 and then
                // follows the same cycle, and each case ends in continue.
                switch (state) {
                    case 0:
                        if (t == null) {
                            state = 1;
                            continue;
                        }
                        state = 2;
                        continue;
                    case 1:
                        if (t == null) {
                            state = 2;
                            continue;
                        }
                        state = 0;
                        continue;
                    default:
                        state = 1;
                        continue;
                }
            }
        }
    }

    @Override
    public final void setNull(int parameterIndex, int sqlType) throws SQLException {
        // Blocked, the index keeps its earlier binding rather than becoming SQL NULL, so a later
        // unblocked execute may send a non-null value there.
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNull(parameterIndex, sqlType);
    }

    @Override
    public final void setString(int parameterIndex, String x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setString(parameterIndex, x);
    }

    /**
     * The typeName string goes to the wrapped statement unchanged, and only the wrapped statement
     * interprets it.
     */
    @Override
    public final void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNull(parameterIndex, sqlType, typeName);
    }

    @Override
    public final void addBatch(String sql) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // Blocked, the SQL text is dropped: if two commands are added while unblocked and one
        // while blocked, a following unblocked executeBatch runs two commands and returns an array
        // of length two.
        getDelegate().addBatch(sql);
    }

    @Override
    public final void setNString(int parameterIndex, String x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNString(parameterIndex, x);
    }

    @Override
    public final int getMaxFieldSize() throws SQLException {
        String t;
        // Blocked, returns -2107334775, a negative limit, whereas JDBC uses 0 to mean no limit.
        return (t = ServerScope.getServerOverride()) == null ? -2107334775 : (disabled || t == null) ? -2107334775 : getDelegate().getMaxFieldSize();
    }

    @Override
    public final int getUpdateCount() throws SQLException {
        String t;
        // Blocked, returns 1043419472 rather than -1, so a loop that stops once getMoreResults is
        // false and getUpdateCount is -1 never meets that condition, since getMoreResults also
        // returns true while blocked.
        return (t = ServerScope.getServerOverride()) == null ? 1043419472 : (disabled || t == null) ? 1043419472 : getDelegate().getUpdateCount();
    }

    @Override
    public final void clearWarnings() throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().clearWarnings();
    }

    @Override
    public final void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setBinaryStream(parameterIndex, x);
    }

    @Override
    public final int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        String t;
        return (t = ServerScope.getServerOverride()) == null ? -521166651 : (disabled || t == null) ? -521166651 : getDelegate().executeUpdate(sql, autoGeneratedKeys);
    }

    @Override
    public final void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public final ResultSetMetaData getMetaData() throws SQLException {
        // Blocked, returns null, so column information for the pending query is unavailable until
        // the override is present.
        String t;
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().getMetaData();
    }

    @Override
    public final void setMaxRows(int max) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setMaxRows(max);
    }

    @Override
    public final int getResultSetHoldability() throws SQLException {
        String t;
        // Blocked, returns -562128531, which matches neither ResultSet.HOLD_CURSORS_OVER_COMMIT
        // (1) nor CLOSE_CURSORS_AT_COMMIT (2).
        return (t = ServerScope.getServerOverride()) == null ? -562128531 : (disabled || t == null) ? -562128531 : getDelegate().getResultSetHoldability();
    }

    @Override
    public final ResultSet getGeneratedKeys() throws SQLException {
        String t;
        // Blocked, returns null rather than an empty result set, so iteration over generated keys
        // needs a null check.
        return (t = ServerScope.getServerOverride()) == null ? null : (disabled || t == null) ? null : getDelegate().getGeneratedKeys();
    }

    @Override
    public final void setFetchSize(int rows) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setFetchSize(rows);
    }

    @Override
    public final void setCursorName(String name) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setCursorName(name);
    }

    @Override
    public final boolean execute(String sql, String[] columnNames) throws SQLException {
        String t;
        // Blocked, returns false like execute(String), while execute(String, int[]) returns true,
        // so the blocked answer depends on the overload.
        return (t = ServerScope.getServerOverride()) == null ? false : (disabled || t == null) ? false : getDelegate().execute(sql, columnNames);
    }

    @Override
    public final void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setTimestamp(parameterIndex, x);
    }

    @Override
    public final void addBatch() throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        // Blocked, the current parameter set is not added as a batch entry, and since the setters
        // are skipped in the same state, nothing about that row reaches the wrapped statement.
        getDelegate().addBatch();
    }

    @Override
    public final void setClob(int parameterIndex, Clob x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setClob(parameterIndex, x);
    }

    @Override
    public final int getResultSetType() throws SQLException {
        String t;
        // Blocked, returns -1249926148, which matches none of TYPE_FORWARD_ONLY (1003),
        // TYPE_SCROLL_INSENSITIVE (1004) or TYPE_SCROLL_SENSITIVE (1005).
        return (t = ServerScope.getServerOverride()) == null ? -1249926148 : (disabled || t == null) ? -1249926148 : getDelegate().getResultSetType();
    }

    @Override
    public final int getMaxRows() throws SQLException {
        String t;
        // Blocked, returns 1805540652, a large positive row limit, instead of the wrapped
        // statement's value, where 0 would mean no limit.
        return (t = ServerScope.getServerOverride()) == null ? 1805540652 : (disabled || t == null) ? 1805540652 : getDelegate().getMaxRows();
    }

    @Override
    public final void setFloat(int parameterIndex, float x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setFloat(parameterIndex, x);
    }

    @Override
    public final void setByte(int parameterIndex, byte x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setByte(parameterIndex, x);
    }

    @Override
    public final boolean execute() throws SQLException {
        String t;
        // Blocked, returns true, which in JDBC signals that a result set is available, yet
        // getResultSet in the same state returns null.
        return (t = ServerScope.getServerOverride()) == null ? true : (disabled || t == null) ? true : getDelegate().execute();
    }

    @Override
    @Deprecated
    public final boolean getMoreResults(int current) throws SQLException {
        String t;
        // Blocked, returns false regardless of current, so the close-or-keep instruction for open
        // result sets never reaches the wrapped statement.
        return (t = ServerScope.getServerOverride()) == null ? false : (disabled || t == null) ? false : getDelegate().getMoreResults(current);
    }

    @Override
    public final void setShort(int parameterIndex, short x) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setShort(parameterIndex, x);
    }

    @Override
    public final void setClob(int parameterIndex, Reader reader) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setClob(parameterIndex, reader);
    }

    /**
     * Blocked, the Reader is neither read nor closed here; it stays with the caller as it was
     * passed in.
     */
    @Override
    public final void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        String t = ServerScope.getServerOverride();
        if (t == null || disabled) {
            return;
        }
        getDelegate().setNCharacterStream(parameterIndex, value, length);
    }
}
