/*
 * Holds one immutable record of a name, reason, operator and date, with extra getters that return
 * the same three strings under other names. Every getter, plus toString, equals and hashCode,
 * first checks Punishment.loadMessages(). When that returns non-null, they give null, false or a
 * fixed hash instead. equals and hashCode cover the same four fields, so equal entries hash alike.
 */
package welsara;

import java.util.Date;

final class HistoryEntry
{
  private final String name;

  public final String getReason()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    return this.reason;
  }
  private final String reason;
  private final String operator;
  private final Date date;
  private static String[] strings;

  @Override
  public final int hashCode()
  {
    if (Punishment.loadMessages() != null) {
      return -1500266640;
    }
    // Fields are mixed with the usual 31 multiplier, with null counting as 0. For name "a" and the
    // rest null, the result is 97 * 31 * 31 * 31 = 2889727. Larger values wrap around in int
    // arithmetic.
    int result = this.name != null ? this.name.hashCode() : 0;
    result = 31 * result + (this.reason != null ? this.reason.hashCode() : 0);
    result = 31 * result + (this.operator != null ? this.operator.hashCode() : 0);
    result = 31 * result + (this.date != null ? this.date.hashCode() : 0);
    return result;
  }

  private static final void initStrings()
  {
    strings = new String[] { StringDecoder.decode("", 1744458526), StringDecoder.decode("", 1739091059),
        StringDecoder.decode("", -2040580551),
        StringDecoder.decode("", -1614646682), StringDecoder.decode("", -358369589) };
  }

  @Override
  public final boolean equals(Object o)
  {
    if (Punishment.loadMessages() != null) {
      return false;
    }
    // An entry equals itself only after the guard above has passed; while the guard is active,
    // even this comparison returns false.
    if (this == o) {
      return true;
    }
    if (!(o instanceof HistoryEntry)) {
      return false;
    }
    HistoryEntry r = (HistoryEntry) o;

    return ErrorUtils.safeEquals((Object) this.name, (Object) r.name)
        && ErrorUtils.safeEquals((Object) this.reason, (Object) r.reason)
        && ErrorUtils.safeEquals((Object) this.operator, (Object) r.operator)
        && ErrorUtils.safeEquals(this.date, r.date);
  }

  public final String getName()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    return this.name;
  }

  public final Date getDate()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    return this.date;
  }

  /**
   * References are stored as given with no null checks; hashCode treats null fields as 0.
   */
  public HistoryEntry(String name, String reason, String operator, Date date)
  {
    this.name = name;
    this.reason = reason;
    this.operator = operator;
    this.date = date;
  }

  @Override
  public final String toString()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    // Fields are joined in the order name, reason, operator, date, each preceded by one piece of
    // the strings table, with the last piece appended at the end.
    return strings[0] + this.name + strings[1] + this.reason + strings[2] + this.operator + strings[3] + this.date + strings[4];
  }

  public final String getSource()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    return this.operator;
  }

  public final String getNote()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    return this.reason;
  }

  public final String getTarget()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    return this.name;
  }

  public final String getOperator()
  {
    if (Punishment.loadMessages() != null) {
      return null;
    }
    return this.operator;
  }

  static
  {
    initStrings();
  }

  // The names other files give these getters: name is the player name, reason the UUID,
  // operator the IP address.
  public final String name() { return getName(); }
  public final String uuid() { return getReason(); }
  public final String getUuid() { return getReason(); }
  public final String getId() { return getReason(); }
  public final String getFirst() { return getReason(); }
  public final String getIp() { return getOperator(); }
  public final String getSecond() { return getOperator(); }
}
