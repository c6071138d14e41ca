/*
 * Orders RecordEntry objects by their labels, using String.compareTo, for code that takes a raw
 * Comparator. compare casts its two arguments and passes them to compareNames, which does the
 * actual comparison. Both methods first read Strings.getPrimary() and the static guardFlag.
 * compareNames compares labels only when that array is null, the flag is false and guardState is 0
 * or lies outside 1 to 4; otherwise it returns a fixed constant. The constructor runs a similar
 * state check before it stores the DecryptingInputStream it is given.
 */
package welsara;

import java.util.Comparator;

/**
 * Implements the raw Comparator type, so compare receives Object arguments and casts them itself.
 * When the guard lets the call through, anything other than a RecordEntry raises
 * ClassCastException.
 */
final class NameComparator
  implements Comparator
{
  NameComparator(DecryptingInputStream config)
  {
    // The constructor reads the same guard inputs as the comparison methods: whether the primary
    // array exists, and the static guard state.
    Strings[] primary = Strings.getPrimary();
    int state = NameComparator.guardState;
    guarded: {
      // A guard state of 1 or 2 enters the loop below, which passes between its cases and never
      // leaves. A state of 0, or any other value, skips ahead to storing config.
      if (state != 0) {
        int next;
        switch (state) {
          case 0:
            next = 0;
            break;
          case 1:
            next = 1;
            break;
          case 2:
            next = 2;
            break;
          default:
            break guarded;
        }
        while (true) {
          switch (next) {
            case 0:
              {
                int step = 1;
                if (primary != null) {
                  next = 1;
                  continue;
                }
                next = 0;
                continue;
              }
            case 1:
              {
                int step = 0;
                if (primary != null) {
                  next = 2;
                  continue;
                }
                next = 0;
                continue;
              }
            default:
              {
                int step = 0;
                next = 1;
                continue;
              }
          }
        }
      }
    }
    // This is the only assignment of the final field, so the stream stays fixed for the life of
    // the comparator.
    this.config = config;
  }
  
  @Override
  public final int compare(Object left, Object right)
  {
    Strings[] primary = Strings.getPrimary();
    boolean flag = NameComparator.guardFlag;
    // If the primary array exists or the flag is set, a fixed negative constant comes back without
    // the arguments being read. Every pair then compares as left before right.
    if (primary != null || flag || flag) {
      return -1854645295;
    }
    // The casts happen only on this path. compareNames repeats the guard checks itself, so calling
    // it directly gives the same results.
    return compareNames((RecordEntry) left, (RecordEntry) right);
  }
  
  protected final DecryptingInputStream config;
  // Guard values checked throughout; normal operation leaves them at 0 and false.
  protected static int guardState;
  protected static boolean guardFlag;
  
  /**
   * Compares two entries by label with String.compareTo, which is case-sensitive and orders by
   * UTF-16 code units. For example, "Beta" against "alpha" gives 66 - 97 = -31, so "Beta" sorts
   * first.
   */
  public final int compareNames(RecordEntry first, RecordEntry second)
  {
    Strings[] primary = Strings.getPrimary();
    boolean flag = NameComparator.guardFlag;
    if (primary == null && !flag) {
      int state = NameComparator.guardState;
      if (!flag) {
        guarded: {
          // Flag is known to be false here. Guard states 1 through 4 lead into loops that never
          // return under that condition. Values outside 0 to 4 leave the guarded block and go on
          // to the label comparison.
          if (state != 0) {
            if (!flag && !flag) {
              int next;
              switch (state) {
                case 0:
                  next = 0;
                  break;
                case 1:
                  while (!flag) {
                    int step = 1;
                    if (flag) {
                      return -1163678612;
                    }
                  }
                  return -1163678612;
                case 2:
                  next = 1;
                  break;
                case 3:
                  while (!flag) {
                    int step = 2;
                    if (flag) {
                      return -1163678612;
                    }
                  }
                  return -1163678612;
                case 4:
                  next = 2;
                  break;
                default:
                  break guarded;
              }
              while (true) {
                switch (next) {
                  case 0:
                    if (!flag) {
                      int step = 4;
                      if (!flag) {
                        next = 1;
                        continue;
                      }
                    }
                    return -1163678612;
                  case 1:
                    if (!flag) {
                      int step = 4;
                      if (!flag) {
                        next = 2;
                        continue;
                      }
                    }
                    return -1163678612;
                  default:
                    if (!flag) {
                      int step = 0;
                      if (!flag) {
                        next = 0;
                        continue;
                      }
                    }
                    return -1163678612;
                }
              }
            }
            return -1163678612;
          }
        }
        if (!flag && !flag) {
          // Each label is touched first to detect null. A null label on either entry leaves the
          // missing block and yields Integer.MAX_VALUE, so the first entry is reported as greater
          // whichever side was null.
          String label = first.getLabel();
          missing: {
            try {
              label.getClass();
            } catch (NullPointerException e) {
              if (primary == null) {
                break missing;
              }
            }
            if (!flag) {
              String otherLabel = second.getLabel();
              try {
                otherLabel.hashCode();
              } catch (NullPointerException e) {
                if (!flag) {
                  break missing;
                }
                return -1163678612;
              }
              if (!flag) {
                // Both labels are fetched again here, so on this path getLabel runs twice for each
                // entry.
                return first.getLabel().compareTo(second.getLabel());
              }
            }
            return -1163678612;
          }
          if (!flag) {
            return Integer.MAX_VALUE;
          }
        }
      }
    }
    // Reached when the primary array exists or the guard flag is set. The value is the same fixed
    // constant as the other fallbacks in this method.
    return -1163678612;
  }
}
