package welsara;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * The pool's proxy of a CallableStatement.
 */
final class WrappedCallableStatement extends WrappedPreparedStatement implements CallableStatement {
    private final CallableStatement statement;

    WrappedCallableStatement(ConnectionBase connection, CallableStatement delegate) {
        super(connection, delegate);
        this.statement = delegate;
    }

    @Override
    public Array getArray(String p0) throws SQLException {
        return statement.getArray(p0);
    }

    @Override
    public Array getArray(int p0) throws SQLException {
        return statement.getArray(p0);
    }

    @Override
    public java.math.BigDecimal getBigDecimal(String p0) throws SQLException {
        return statement.getBigDecimal(p0);
    }

    @Override
    public java.math.BigDecimal getBigDecimal(int p0, int p1) throws SQLException {
        return statement.getBigDecimal(p0, p1);
    }

    @Override
    public java.math.BigDecimal getBigDecimal(int p0) throws SQLException {
        return statement.getBigDecimal(p0);
    }

    @Override
    public Blob getBlob(String p0) throws SQLException {
        return statement.getBlob(p0);
    }

    @Override
    public Blob getBlob(int p0) throws SQLException {
        return statement.getBlob(p0);
    }

    @Override
    public boolean getBoolean(String p0) throws SQLException {
        return statement.getBoolean(p0);
    }

    @Override
    public boolean getBoolean(int p0) throws SQLException {
        return statement.getBoolean(p0);
    }

    @Override
    public byte getByte(String p0) throws SQLException {
        return statement.getByte(p0);
    }

    @Override
    public byte getByte(int p0) throws SQLException {
        return statement.getByte(p0);
    }

    @Override
    public byte[] getBytes(String p0) throws SQLException {
        return statement.getBytes(p0);
    }

    @Override
    public byte[] getBytes(int p0) throws SQLException {
        return statement.getBytes(p0);
    }

    @Override
    public java.io.Reader getCharacterStream(String p0) throws SQLException {
        return statement.getCharacterStream(p0);
    }

    @Override
    public java.io.Reader getCharacterStream(int p0) throws SQLException {
        return statement.getCharacterStream(p0);
    }

    @Override
    public Clob getClob(String p0) throws SQLException {
        return statement.getClob(p0);
    }

    @Override
    public Clob getClob(int p0) throws SQLException {
        return statement.getClob(p0);
    }

    @Override
    public Date getDate(String p0, java.util.Calendar p1) throws SQLException {
        return statement.getDate(p0, p1);
    }

    @Override
    public Date getDate(String p0) throws SQLException {
        return statement.getDate(p0);
    }

    @Override
    public Date getDate(int p0, java.util.Calendar p1) throws SQLException {
        return statement.getDate(p0, p1);
    }

    @Override
    public Date getDate(int p0) throws SQLException {
        return statement.getDate(p0);
    }

    @Override
    public double getDouble(String p0) throws SQLException {
        return statement.getDouble(p0);
    }

    @Override
    public double getDouble(int p0) throws SQLException {
        return statement.getDouble(p0);
    }

    @Override
    public float getFloat(String p0) throws SQLException {
        return statement.getFloat(p0);
    }

    @Override
    public float getFloat(int p0) throws SQLException {
        return statement.getFloat(p0);
    }

    @Override
    public int getInt(String p0) throws SQLException {
        return statement.getInt(p0);
    }

    @Override
    public int getInt(int p0) throws SQLException {
        return statement.getInt(p0);
    }

    @Override
    public long getLong(String p0) throws SQLException {
        return statement.getLong(p0);
    }

    @Override
    public long getLong(int p0) throws SQLException {
        return statement.getLong(p0);
    }

    @Override
    public java.io.Reader getNCharacterStream(String p0) throws SQLException {
        return statement.getNCharacterStream(p0);
    }

    @Override
    public java.io.Reader getNCharacterStream(int p0) throws SQLException {
        return statement.getNCharacterStream(p0);
    }

    @Override
    public NClob getNClob(String p0) throws SQLException {
        return statement.getNClob(p0);
    }

    @Override
    public NClob getNClob(int p0) throws SQLException {
        return statement.getNClob(p0);
    }

    @Override
    public String getNString(String p0) throws SQLException {
        return statement.getNString(p0);
    }

    @Override
    public String getNString(int p0) throws SQLException {
        return statement.getNString(p0);
    }

    @Override
    public <T> T getObject(String p0, Class<T> p1) throws SQLException {
        return statement.getObject(p0, p1);
    }

    @Override
    public Object getObject(String p0, java.util.Map<String, Class<?>> p1) throws SQLException {
        return statement.getObject(p0, p1);
    }

    @Override
    public Object getObject(String p0) throws SQLException {
        return statement.getObject(p0);
    }

    @Override
    public <T> T getObject(int p0, Class<T> p1) throws SQLException {
        return statement.getObject(p0, p1);
    }

    @Override
    public Object getObject(int p0, java.util.Map<String, Class<?>> p1) throws SQLException {
        return statement.getObject(p0, p1);
    }

    @Override
    public Object getObject(int p0) throws SQLException {
        return statement.getObject(p0);
    }

    @Override
    public Ref getRef(String p0) throws SQLException {
        return statement.getRef(p0);
    }

    @Override
    public Ref getRef(int p0) throws SQLException {
        return statement.getRef(p0);
    }

    @Override
    public RowId getRowId(String p0) throws SQLException {
        return statement.getRowId(p0);
    }

    @Override
    public RowId getRowId(int p0) throws SQLException {
        return statement.getRowId(p0);
    }

    @Override
    public SQLXML getSQLXML(String p0) throws SQLException {
        return statement.getSQLXML(p0);
    }

    @Override
    public SQLXML getSQLXML(int p0) throws SQLException {
        return statement.getSQLXML(p0);
    }

    @Override
    public short getShort(String p0) throws SQLException {
        return statement.getShort(p0);
    }

    @Override
    public short getShort(int p0) throws SQLException {
        return statement.getShort(p0);
    }

    @Override
    public String getString(String p0) throws SQLException {
        return statement.getString(p0);
    }

    @Override
    public String getString(int p0) throws SQLException {
        return statement.getString(p0);
    }

    @Override
    public Time getTime(String p0, java.util.Calendar p1) throws SQLException {
        return statement.getTime(p0, p1);
    }

    @Override
    public Time getTime(String p0) throws SQLException {
        return statement.getTime(p0);
    }

    @Override
    public Time getTime(int p0, java.util.Calendar p1) throws SQLException {
        return statement.getTime(p0, p1);
    }

    @Override
    public Time getTime(int p0) throws SQLException {
        return statement.getTime(p0);
    }

    @Override
    public Timestamp getTimestamp(String p0, java.util.Calendar p1) throws SQLException {
        return statement.getTimestamp(p0, p1);
    }

    @Override
    public Timestamp getTimestamp(String p0) throws SQLException {
        return statement.getTimestamp(p0);
    }

    @Override
    public Timestamp getTimestamp(int p0, java.util.Calendar p1) throws SQLException {
        return statement.getTimestamp(p0, p1);
    }

    @Override
    public Timestamp getTimestamp(int p0) throws SQLException {
        return statement.getTimestamp(p0);
    }

    @Override
    public java.net.URL getURL(String p0) throws SQLException {
        return statement.getURL(p0);
    }

    @Override
    public java.net.URL getURL(int p0) throws SQLException {
        return statement.getURL(p0);
    }

    @Override
    public void registerOutParameter(String p0, int p1, String p2) throws SQLException {
        statement.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(String p0, int p1, int p2) throws SQLException {
        statement.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(String p0, int p1) throws SQLException {
        statement.registerOutParameter(p0, p1);
    }

    @Override
    public void registerOutParameter(int p0, int p1, String p2) throws SQLException {
        statement.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(int p0, int p1, int p2) throws SQLException {
        statement.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(int p0, int p1) throws SQLException {
        statement.registerOutParameter(p0, p1);
    }

    @Override
    public void setAsciiStream(String p0, java.io.InputStream p1, int p2) throws SQLException {
        statement.setAsciiStream(p0, p1, p2);
    }

    @Override
    public void setAsciiStream(String p0, java.io.InputStream p1, long p2) throws SQLException {
        statement.setAsciiStream(p0, p1, p2);
    }

    @Override
    public void setAsciiStream(String p0, java.io.InputStream p1) throws SQLException {
        statement.setAsciiStream(p0, p1);
    }

    @Override
    public void setBigDecimal(String p0, java.math.BigDecimal p1) throws SQLException {
        statement.setBigDecimal(p0, p1);
    }

    @Override
    public void setBinaryStream(String p0, java.io.InputStream p1, int p2) throws SQLException {
        statement.setBinaryStream(p0, p1, p2);
    }

    @Override
    public void setBinaryStream(String p0, java.io.InputStream p1, long p2) throws SQLException {
        statement.setBinaryStream(p0, p1, p2);
    }

    @Override
    public void setBinaryStream(String p0, java.io.InputStream p1) throws SQLException {
        statement.setBinaryStream(p0, p1);
    }

    @Override
    public void setBlob(String p0, java.io.InputStream p1, long p2) throws SQLException {
        statement.setBlob(p0, p1, p2);
    }

    @Override
    public void setBlob(String p0, java.io.InputStream p1) throws SQLException {
        statement.setBlob(p0, p1);
    }

    @Override
    public void setBlob(String p0, Blob p1) throws SQLException {
        statement.setBlob(p0, p1);
    }

    @Override
    public void setBoolean(String p0, boolean p1) throws SQLException {
        statement.setBoolean(p0, p1);
    }

    @Override
    public void setByte(String p0, byte p1) throws SQLException {
        statement.setByte(p0, p1);
    }

    @Override
    public void setBytes(String p0, byte[] p1) throws SQLException {
        statement.setBytes(p0, p1);
    }

    @Override
    public void setCharacterStream(String p0, java.io.Reader p1, int p2) throws SQLException {
        statement.setCharacterStream(p0, p1, p2);
    }

    @Override
    public void setCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException {
        statement.setCharacterStream(p0, p1, p2);
    }

    @Override
    public void setCharacterStream(String p0, java.io.Reader p1) throws SQLException {
        statement.setCharacterStream(p0, p1);
    }

    @Override
    public void setClob(String p0, java.io.Reader p1, long p2) throws SQLException {
        statement.setClob(p0, p1, p2);
    }

    @Override
    public void setClob(String p0, java.io.Reader p1) throws SQLException {
        statement.setClob(p0, p1);
    }

    @Override
    public void setClob(String p0, Clob p1) throws SQLException {
        statement.setClob(p0, p1);
    }

    @Override
    public void setDate(String p0, Date p1, java.util.Calendar p2) throws SQLException {
        statement.setDate(p0, p1, p2);
    }

    @Override
    public void setDate(String p0, Date p1) throws SQLException {
        statement.setDate(p0, p1);
    }

    @Override
    public void setDouble(String p0, double p1) throws SQLException {
        statement.setDouble(p0, p1);
    }

    @Override
    public void setFloat(String p0, float p1) throws SQLException {
        statement.setFloat(p0, p1);
    }

    @Override
    public void setInt(String p0, int p1) throws SQLException {
        statement.setInt(p0, p1);
    }

    @Override
    public void setLong(String p0, long p1) throws SQLException {
        statement.setLong(p0, p1);
    }

    @Override
    public void setNCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException {
        statement.setNCharacterStream(p0, p1, p2);
    }

    @Override
    public void setNCharacterStream(String p0, java.io.Reader p1) throws SQLException {
        statement.setNCharacterStream(p0, p1);
    }

    @Override
    public void setNClob(String p0, java.io.Reader p1, long p2) throws SQLException {
        statement.setNClob(p0, p1, p2);
    }

    @Override
    public void setNClob(String p0, java.io.Reader p1) throws SQLException {
        statement.setNClob(p0, p1);
    }

    @Override
    public void setNClob(String p0, NClob p1) throws SQLException {
        statement.setNClob(p0, p1);
    }

    @Override
    public void setNString(String p0, String p1) throws SQLException {
        statement.setNString(p0, p1);
    }

    @Override
    public void setNull(String p0, int p1, String p2) throws SQLException {
        statement.setNull(p0, p1, p2);
    }

    @Override
    public void setNull(String p0, int p1) throws SQLException {
        statement.setNull(p0, p1);
    }

    @Override
    public void setObject(String p0, Object p1, int p2, int p3) throws SQLException {
        statement.setObject(p0, p1, p2, p3);
    }

    @Override
    public void setObject(String p0, Object p1, int p2) throws SQLException {
        statement.setObject(p0, p1, p2);
    }

    @Override
    public void setObject(String p0, Object p1) throws SQLException {
        statement.setObject(p0, p1);
    }

    @Override
    public void setRowId(String p0, RowId p1) throws SQLException {
        statement.setRowId(p0, p1);
    }

    @Override
    public void setSQLXML(String p0, SQLXML p1) throws SQLException {
        statement.setSQLXML(p0, p1);
    }

    @Override
    public void setShort(String p0, short p1) throws SQLException {
        statement.setShort(p0, p1);
    }

    @Override
    public void setString(String p0, String p1) throws SQLException {
        statement.setString(p0, p1);
    }

    @Override
    public void setTime(String p0, Time p1, java.util.Calendar p2) throws SQLException {
        statement.setTime(p0, p1, p2);
    }

    @Override
    public void setTime(String p0, Time p1) throws SQLException {
        statement.setTime(p0, p1);
    }

    @Override
    public void setTimestamp(String p0, Timestamp p1, java.util.Calendar p2) throws SQLException {
        statement.setTimestamp(p0, p1, p2);
    }

    @Override
    public void setTimestamp(String p0, Timestamp p1) throws SQLException {
        statement.setTimestamp(p0, p1);
    }

    @Override
    public void setURL(String p0, java.net.URL p1) throws SQLException {
        statement.setURL(p0, p1);
    }

    @Override
    public boolean wasNull() throws SQLException {
        return statement.wasNull();
    }
}
