/*
 * Stands in for a JDBC ResultSet that has no rows, columns or stored state, and decides every
 * ResultSet method's outcome through one shared gate. When ServerScope.getServerOverride() returns
 * null, or the static disabled flag is set, a method returns a fixed fallback: null for object
 * types, a constant for primitives, or nothing for void methods. When an override exists and
 * disabled is false, the data, update and positioning methods hand off to throwUnsupported, which
 * checks the same gate again and throws UnsupportedOperationException. The cursor-state queries,
 * beforeFirst and close instead return normally in that case. Because instances hold no fields,
 * every instance behaves the same way, and a call's outcome depends only on the static state at
 * that moment. No call order is required.
 */
package welsara;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Placeholder result set. Every member answers with a fixed value when no server
 * override is present or the class is disabled; otherwise most members fail with
 * an UnsupportedOperationException.
 */
public final class DummyResultSet
  implements ResultSet
{
  /**
   * Shared by every instance. When true, each method takes its fallback branch even while a server
   * override exists. The field is protected in a final class, so beyond this class only code in
   * the welsara package can reach it.
   */
  protected static boolean disabled;
  
  /**
   * Neither the column index nor any row position is read, so every index gives the same result.
   * For example, with no override, getByte(1) and getByte(500) both return 69, while the label
   * variant getByte(String) returns 106, so index and label lookups of the same column disagree.
   */
  @Override
  public final byte getByte(int columnIndex)
  {
    // Both operands are evaluated fresh on each call, so two calls on one instance can take
    // different branches if the override or the flag changes in between. Because of the
    // short-circuit, disabled is read only while an override exists.
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 69;
    }
    // With an override present and disabled false, throwUnsupported repeats the same test and
    // throws UnsupportedOperationException, so control normally leaves the method here.
    throwUnsupported();
    // Reached only if throwUnsupported returned null, which requires the gate to have flipped
    // between the two checks; throw null then raises a NullPointerException. It also lets a
    // value-returning method end without a return statement, as the Java language requires.
    throw null;
  }
  
  /**
   * The label is not read, so any label, including one that names no column, yields null in the
   * fallback branch.
   */
  @Override
  public final Blob getBlob(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * In the fallback branch the date is discarded. Nothing is stored, so no later getDate call can
   * return it.
   */
  @Override
  public final void updateDate(int columnIndex, Date x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The label is ignored; the fallback is null rather than a URL built from any column content.
   */
  @Override
  public final URL getURL(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback value does not depend on setFetchSize. For example, setFetchSize(50) followed by
   * getFetchSize() still returns -1559466792 when no override is present.
   */
  @Override
  @Deprecated
  public final int getFetchSize()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return -1559466792;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The write is dropped. For example, after updateByte(1, (byte) 5), getByte(1) still returns 69
   * in the fallback branch.
   */
  @Override
  public final void updateByte(int columnIndex, byte x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback branch neither reads nor closes the reader, so the caller keeps ownership of it
   * and must close it; the length is not checked, so negative values pass silently.
   */
  @Override
  public final void updateClob(int columnIndex, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The array is neither copied nor kept; a null array is accepted silently in the fallback
   * branch.
   */
  @Override
  public final void updateBytes(String columnLabel, byte[] x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns null rather than an empty array, so callers that index the result must handle null.
   */
  @Override
  public final byte[] getBytes(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The stream is left unread and open, and remains the caller's to close; the int length is not
   * checked.
   */
  @Override
  public final void updateBinaryStream(String columnLabel, InputStream inputStream, int length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Both branches return false; unlike the data getters, this method does not throw when an
   * override is present.
   */
  @Override
  public final boolean isFirst()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return false;
    }
    return false;
  }
  
  /**
   * Like isFirst, the answer is false whatever the gate state, and the override branch does not
   * call throwUnsupported.
   */
  @Override
  public final boolean isLast()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return false;
    }
    return false;
  }
  
  /**
   * The reader is not consumed; the length, including zero or a negative number, is ignored in the
   * fallback branch.
   */
  @Override
  public final void updateNClob(int columnIndex, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The index is not range-checked; out-of-range or negative indexes give null just as valid ones
   * do.
   */
  @Override
  public final Ref getRef(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The Calendar is never consulted, so a null cal is accepted and the result is null whatever the
   * time zone.
   */
  @Override
  public final Time getTime(int columnIndex, Calendar cal)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The boolean is discarded; getBoolean(String) still returns true afterwards, even after
   * updateBoolean(label, false).
   */
  @Override
  public final void updateBoolean(String columnLabel, boolean x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * This variant has no length argument; like the others, it leaves the stream open and unread.
   */
  @Override
  public final void updateBinaryStream(int columnIndex, InputStream inputStream)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * No Reader is created, so there is nothing for the caller to close in the fallback case.
   */
  @Override
  public final Reader getNCharacterStream(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Both overloads of this stream getter behave the same: null in the fallback branch,
   * UnsupportedOperationException under an override.
   */
  @Override
  public final InputStream getUnicodeStream(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Unlike the int, short, long and byte getters, the double fallback is zero, and it matches
   * getDouble(int), so index and label lookups agree here.
   */
  @Override
  @Deprecated
  public final double getDouble(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 0.0D;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBoolean(int columnIndex, boolean x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns true for any rows value, including 0 and negative offsets, in the fallback branch,
   * even though next() reports no row. For example, relative(-3) returns true and next() then
   * returns false.
   */
  @Override
  public final boolean relative(int rows)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Both the label and the Calendar are ignored; the fallback is null.
   */
  @Override
  public final Timestamp getTimestamp(String columnLabel, Calendar cal)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns null rather than an empty stream, so a caller that reads it without a null check will
   * fail.
   */
  @Override
  public final InputStream getBinaryStream(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Nothing is recorded, so the set column is not reported as null by any later getter other than
   * through wasNull, which already returns true.
   */
  @Override
  public final void updateNull(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The index is ignored, and the single-argument variant returns null like the scaled variants.
   */
  @Override
  public final BigDecimal getBigDecimal(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback differs from getShort(String), which returns 7529, so the same column read by
   * index and by label yields different numbers.
   */
  @Override
  public final short getShort(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 7752;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Null is the fallback whatever the label, consistent with wasNull returning true.
   */
  @Override
  public final String getString(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateLong(String columnLabel, long x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Every label maps to the same index, 637453447, in the fallback branch, so a lookup by
   * findColumn followed by an index getter reaches the same constant as any other index.
   */
  @Override
  public final int findColumn(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 637453447;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The Array argument is not inspected or released; it stays owned by the caller.
   */
  @Override
  public final void updateArray(int columnIndex, Array x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * scaleOrLength is not validated; the object is discarded in the fallback branch.
   */
  @Override
  public final void updateObject(String columnLabel, Object x, int scaleOrLength)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateLong(int columnIndex, long x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The raw Class parameter overrides the interface's generic method by erasure; the fallback is
   * null for every interface, including ones isWrapperFor reports as wrapped.
   */
  @Override
  public final Object unwrap(Class iface)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Like the label overload, this returns null, not an empty array.
   */
  @Override
  public final byte[] getBytes(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBlob(String columnLabel, Blob x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback constant is fixed and unrelated to any statement setting.
   */
  @Override
  public final int getHoldability()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return -1090755131;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The RowId is not stored; under an override the call fails like the other update methods.
   */
  @Override
  @Deprecated
  public final void updateRowId(String columnLabel, RowId x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final InputStream getUnicodeStream(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final URL getURL(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The stream is neither read nor closed; the long length is ignored.
   */
  @Override
  public final void updateBlob(String columnLabel, InputStream inputStream, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateClob(int columnIndex, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBytes(int columnIndex, byte[] x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Time getTime(String columnLabel, Calendar cal)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateFloat(int columnIndex, float x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Reports true in the fallback branch whatever was read before, including primitive getters that
   * returned non-zero constants.
   */
  @Override
  public final boolean wasNull()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final RowId getRowId(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateClob(String columnLabel, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Both branches report the set as closed, yet in the fallback branch the getters still return
   * values rather than failing on a closed set.
   */
  @Override
  public final boolean isClosed()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    return true;
  }
  
  @Override
  public final void updateTimestamp(int columnIndex, Timestamp x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateInt(int columnIndex, int x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * A worked trace: with no override, getInt(1) returns 755811894 and a following wasNull()
   * returns true. getInt(String) returns a different constant, -1081740369.
   */
  @Override
  public final int getInt(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 755811894;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBlob(int columnIndex, Blob x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final String getNString(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateInt(String columnLabel, int x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBigDecimal(String columnLabel, BigDecimal x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final RowId getRowId(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The label is not looked up; every label gives the same short, which differs from the index
   * variant.
   */
  @Override
  public final short getShort(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 7529;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Ref getRef(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Both branches return false, so a loop of the form while (rs.next()) runs zero times whether or
   * not an override exists.
   */
  @Override
  public final boolean next()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return false;
    }
    return false;
  }
  
  @Override
  public final void updateTime(String columnLabel, Time x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Throws an UnsupportedOperationException unless no server override is present
   * or the class is disabled, in which case it returns null.
   */
  public final Void throwUnsupported()
  {
    // The gate is re-evaluated here rather than trusted from the caller. The Void return type
    // admits only null, and callers ignore the value.
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    // Thrown only with an override present and disabled false; the exception is unchecked, so none
    // of the calling methods needs a throws clause.
    throw new UnsupportedOperationException();
  }
  
  /**
   * Returns false in both branches, and the override branch does not throw.
   */
  @Override
  public final boolean isBeforeFirst()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return false;
    }
    return false;
  }
  
  @Override
  public final void updateClob(String columnLabel, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNCharacterStream(String columnLabel, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns false in both branches, so moving to the last row reports no row in every gate state.
   */
  @Override
  public final boolean last()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return false;
    }
    return false;
  }
  
  @Override
  public final void updateAsciiStream(String columnLabel, InputStream inputStream, int length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateObject(int columnIndex, Object x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Clob getClob(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback constant is independent of the index and differs from getLong(String), so index
   * and label reads of one column give different longs.
   */
  @Override
  public final long getLong(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return -574780686081168556L;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Fixed value in the fallback branch; it does not reflect the concurrency of any statement.
   */
  @Override
  public final int getConcurrency()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return -1152773831;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final float getFloat(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 0.0F;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * False in both branches; insertRow does not change it, since no state is kept.
   */
  @Override
  public final boolean rowInserted()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return false;
    }
    return false;
  }
  
  @Override
  public final void updateAsciiStream(int columnIndex, InputStream inputStream, int length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback branch returns without effect, so a following isAfterLast() reports true only
   * because of its own fallback, not because the cursor moved.
   */
  @Override
  public final void afterLast()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Object getObject(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final BigDecimal getBigDecimal(int columnIndex, int scale)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The type map is never read, so a null or empty map is accepted; the result is null in the
   * fallback branch.
   */
  @Override
  public final Object getObject(String columnLabel, Map map)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBlob(int columnIndex, InputStream inputStream)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNString(int columnIndex, String nString)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBlob(String columnLabel, InputStream inputStream)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateByte(String columnLabel, byte x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Timestamp getTimestamp(int columnIndex, Calendar cal)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final String getString(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateShort(String columnLabel, short x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns 106 in the fallback branch, unlike getByte(int), which returns 69.
   */
  @Override
  public final byte getByte(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 106;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Sets no state; every instance depends only on the static gate, so instances are
   * interchangeable.
   */
  public DummyResultSet()
  {
  }
  
  /**
   * The requested type is ignored; the fallback is null for any class, primitive wrapper types
   * included.
   */
  @Override
  public final Object getObject(String columnLabel, Class type)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Nothing is pending to cancel; the fallback branch returns at once.
   */
  @Override
  public final void cancelRowUpdates()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateCharacterStream(String columnLabel, Reader reader, int length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBinaryStream(String columnLabel, InputStream inputStream, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback constant is fixed and unrelated to how the statement was created.
   */
  @Override
  public final int getType()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return -110859266;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Reports true in the fallback branch even though updateRow stores nothing.
   */
  @Override
  public final boolean rowUpdated()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Time getTime(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Object getObject(int columnIndex, Class type)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBigDecimal(int columnIndex, BigDecimal x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final InputStream getAsciiStream(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNString(String columnLabel, String nString)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateCharacterStream(int columnIndex, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final String getNString(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback branch does not change any position, since there is none to keep; later updates
   * on the insert row are discarded as usual.
   */
  @Override
  public final void moveToInsertRow()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The value is fixed and ignores any earlier setFetchDirection call.
   */
  @Override
  public final int getFetchDirection()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return -857051877;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNull(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final BigDecimal getBigDecimal(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The direction is not validated or stored in the fallback branch, so getFetchDirection keeps
   * returning its constant.
   */
  @Override
  public final void setFetchDirection(int direction)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * True in the fallback branch but false under an override, the reverse of most cursor queries,
   * which give the same answer in both branches.
   */
  @Override
  public final boolean isAfterLast()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    return false;
  }
  
  /**
   * Reports success (true) in the fallback branch even though next() finds no row, and false under
   * an override without throwing.
   */
  @Override
  public final boolean first()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    return false;
  }
  
  @Override
  public final Blob getBlob(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void moveToCurrentRow()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNClob(int columnIndex, NClob nClob)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns null rather than empty metadata, so callers that read column counts from the result
   * must check for null.
   */
  @Override
  public final ResultSetMetaData getMetaData()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * No row is removed; rowDeleted still reports true in the fallback branch.
   */
  @Override
  public final void deleteRow()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateCharacterStream(String columnLabel, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * No row is added; rowInserted stays false in both branches.
   */
  @Override
  public final void insertRow()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  @Deprecated
  public final void updateCharacterStream(String columnLabel, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Time getTime(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Date getDate(int columnIndex, Calendar cal)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateAsciiStream(int columnIndex, InputStream inputStream)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateObject(int columnIndex, Object x, int scaleOrLength)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final NClob getNClob(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Array getArray(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Neither branch moves anything or throws; the override branch falls off the end after the gate
   * check.
   */
  @Override
  public final void beforeFirst()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
  }
  
  @Override
  public final void updateNClob(String columnLabel, NClob nClob)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final BigDecimal getBigDecimal(String columnLabel, int scale)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Object getObject(int columnIndex, Map map)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns true for every label in the fallback branch, matching getBoolean(int).
   */
  @Override
  public final boolean getBoolean(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Timestamp getTimestamp(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final double getDouble(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 0.0D;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBinaryStream(int columnIndex, InputStream inputStream, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateString(int columnIndex, String x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateAsciiStream(int columnIndex, InputStream inputStream, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateSQLXML(String columnLabel, SQLXML xmlObject)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The label is not read; the constant differs from getLong(int).
   */
  @Override
  public final long getLong(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 5297392803434643258L;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBinaryStream(int columnIndex, InputStream inputStream, int length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateCharacterStream(int columnIndex, Reader reader, int length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final InputStream getBinaryStream(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateClob(String columnLabel, Clob x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Null means no warnings are reported in the fallback branch.
   */
  @Override
  public final SQLWarning getWarnings()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final InputStream getAsciiStream(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final SQLXML getSQLXML(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The pending update values were never stored, so nothing is written.
   */
  @Override
  public final void updateRow()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Reader getNCharacterStream(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateTimestamp(String columnLabel, Timestamp x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Clob getClob(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Date getDate(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateCharacterStream(int columnIndex, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateArray(String columnLabel, Array x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateDouble(String columnLabel, double x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * True in the fallback branch and false under an override, without throwing in either case.
   */
  @Override
  public final boolean previous()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    return false;
  }
  
  @Override
  public final void updateBinaryStream(String columnLabel, InputStream inputStream)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The requested size is not validated or stored, so negative values are accepted silently in the
   * fallback branch.
   */
  @Override
  public final void setFetchSize(int rows)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNClob(String columnLabel, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateRef(String columnLabel, Ref x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * No data is reloaded; the fallback branch returns at once.
   */
  @Override
  public final void refreshRow()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Releases nothing because nothing is held; neither branch throws, so repeated calls are
   * harmless, and isClosed already reports true before any close.
   */
  @Override
  public final void close()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
  }
  
  @Override
  public final float getFloat(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 0.0F;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Date getDate(String columnLabel, Calendar cal)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Date getDate(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Reader getCharacterStream(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateShort(int columnIndex, short x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateRowId(int columnIndex, RowId x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateAsciiStream(String columnLabel, InputStream inputStream)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * There is no warning chain to clear; under an override this fails like the data methods.
   */
  @Override
  @Deprecated
  public final void clearWarnings()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateString(String columnLabel, String x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateClob(int columnIndex, Clob x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateRef(int columnIndex, Ref x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Array getArray(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final SQLXML getSQLXML(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The fallback row number is a constant that does not change after next, first, absolute or any
   * other positioning call.
   */
  @Override
  public final int getRow()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return 362669300;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNClob(int columnIndex, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns null, so callers cannot reach a creating Statement from this set.
   */
  @Override
  public final Statement getStatement()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateDate(String columnLabel, Date x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNCharacterStream(String columnLabel, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns false for every row argument in the fallback branch, unlike relative, which returns
   * true.
   */
  @Override
  public final boolean absolute(int row)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return false;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final NClob getNClob(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Timestamp getTimestamp(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Null in the fallback branch; no cursor name exists.
   */
  @Override
  public final String getCursorName()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNCharacterStream(int columnIndex, Reader reader)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNCharacterStream(int columnIndex, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateSQLXML(int columnIndex, SQLXML xmlObject)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * The index is ignored; the fallback is null, consistent with wasNull returning true.
   */
  @Override
  public final Object getObject(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateDouble(int columnIndex, double x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateBlob(int columnIndex, InputStream inputStream, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateTime(int columnIndex, Time x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateObject(String columnLabel, Object x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Returns true in the fallback branch, so a read of a flag column gives true even though wasNull
   * also reports true.
   */
  @Override
  public final boolean getBoolean(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateFloat(String columnLabel, float x)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final Reader getCharacterStream(int columnIndex)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return null;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateNClob(String columnLabel, Reader reader, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  @Override
  public final void updateAsciiStream(String columnLabel, InputStream inputStream, long length)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * True in the fallback branch whether or not deleteRow was called.
   */
  @Override
  public final boolean rowDeleted()
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * Fallback constant differs from getInt(int); the label is never resolved through findColumn.
   */
  @Override
  @Deprecated
  public final int getInt(String columnLabel)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return -1081740369;
    }
    throwUnsupported();
    throw null;
  }
  
  /**
   * True for every interface in the fallback branch, including null, while unwrap returns null. A
   * caller that checks isWrapperFor before unwrapping therefore gets true and then null. Under an
   * override the answer is false and no exception is thrown.
   */
  @Override
  public final boolean isWrapperFor(Class iface)
  {
    if (ServerScope.getServerOverride() == null || disabled)
    {
      return true;
    }
    return false;
  }
}
