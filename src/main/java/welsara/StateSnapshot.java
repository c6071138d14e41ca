/*
 * Holds a mutable snapshot of eighteen int/long values, two strings and a two-level byte matrix,
 * and overrides hashCode, equals and toString over them. Each override first reads
 * RuntimeGuard.currentToken() and copies the static disabledFlag and mode once. A non-null token
 * with the flag false leads to the real work; otherwise the method returns a fixed fallback: a
 * constant hash, true, or null. A nonzero mode that a method's switch lists sends it into a state
 * loop or a null return instead of the normal path. The static initializer fills decodedStrings
 * before any instance exists, and toString reads those labels by index.
 */
package welsara;

import java.util.Arrays;
import java.util.Objects;

/**
 * Package-private and final, so only code in welsara creates instances, and the getClass
 * comparison in equals only ever matches this exact class.
 */
final class StateSnapshot
{
  /**
   * Shared by every instance. Each method copies it into a local at entry, so a change made during
   * a call only affects later calls. Zero, or a value outside a method's listed cases, selects the
   * normal path.
   */
  protected static int mode;
  
  /**
   * Runs during class initialization, before any instance or toString call. disabledFlag has no
   * initializer and is declared later, so it still holds its default false here and initStrings
   * fills the label array.
   */
  static
  {
    initStrings();
  }
  
  /**
   * The declaration order of these instance fields is also the order in which equals compares them
   * and toString prints them. Ints default to 0, longs to 0L and strings to null until code in the
   * package assigns them.
   */
  protected int userSeq;
  /**
   * Despite the deprecation marker, equals still compares this field and toString still prints it,
   * so changing its value changes both results.
   */
  @Deprecated
  protected int tickCount;
  /**
   * Also deprecated, yet it takes part in equals and toString like the undeprecated fields.
   */
  @Deprecated
  protected int levelCode;
  protected int rowCount;
  protected int slotIndex;
  protected int flagBits;
  protected int offsetLow;
  protected int sizeX;
  protected long timestampA;
  protected long timestampB;
  /**
   * Deprecated long that equals compares with == and toString prints at label index 10.
   */
  @Deprecated
  protected long expiryTime;
  protected int countC;
  protected int lengthU;
  protected int hashH;
  protected int ratioE;
  protected int versionV;
  protected int indexI;
  protected int totalT;
  protected int sizeS;
  /**
   * The only field hashCode reads. Equal snapshots therefore share this value and hash alike,
   * which keeps hashCode consistent with equals.
   */
  protected String tagText;
  protected String labelText;
  /**
   * Compared by row contents through Arrays.deepEquals and printed through Arrays.toString. The
   * constructor sets it to null, and a null matrix equals only another null matrix.
   */
  protected byte[][] matrixData;
  /**
   * Each override copies this into a local named bool once. When it is true, hashCode returns
   * -1117177646, equals returns true for any argument, and toString returns null.
   */
  protected static boolean disabledFlag;
  /**
   * Must hold 23 entries. toString reads indexes 0 to 22 without a length check, and a shorter
   * array would throw ArrayIndexOutOfBoundsException partway through building the string.
   */
  private static String[] decodedStrings;
  
  /**
   * With a token present, the flag false and mode 0 or any value other than 1 and 2, the result is
   * tagText.hashCode(), or 0 when tagText is null. A null token or a set flag gives the constant
   * -1117177646. Because equals demands equal tagText, equal objects keep equal hashes under this
   * rule.
   */
  @Override
  public final int hashCode()
  {
    // A null token short-circuits straight to the constant at the bottom, skipping every read of
    // instance state.
    String str = RuntimeGuard.currentToken();
    boolean bool = disabledFlag;
    if ((str != null) && (!bool))
    {
      // Read once here, so the switch below sees one consistent mode even if another thread
      // changes the static field during the call.
      int currentMode = mode;
      if ((!bool) && (!bool))
      {
        String tag = this.tagText;
        try
        {
          // Serves as the null test for tagText. A null value throws NullPointerException, the
          // catch returns 0 because bool is false, and the later tagText.hashCode() call is never
          // reached with null.
          tag.getClass();
        }
        catch (NullPointerException e)
        {
          if (!bool) {
            return 0;
          }
          return -1117177646;
        }
        if (!bool)
        {
          // Opaque control flow keyed on mode; only mode 0 and unlisted modes fall through.
          flow:
          {
            // Mode 0 skips the switch completely, so the case 0 branch inside it is never taken.
            if (currentMode != 0)
            {
              if ((!bool) && (!bool))
              {
                int state;
                // Only modes 1 and 2 set a starting state. Any other nonzero mode leaves through
                // the default label straight to the tagText hash.
                switch (currentMode)
                {
                case 0:
                  if (!bool)
                  {
                    int marker = 2;
                    if (!bool)
                    {
                      state = 1;
                      break;
                    }
                  }
                  return -1117177646;
                case 1:
                  state = 0;
                  break;
                case 2:
                  state = 1;
                  break;
                default:
                  break flow;
                }
                // With bool false, state 0 sets 1 and state 1 sets 0, so the loop alternates and
                // never exits. Example: mode 1 starts at 0, then 1, 0, 1 and so on; mode 2 starts
                // at 1. Neither reaches the hash.
                while (true)
                {
                  if (state != 0)
                  {
                    if (!bool)
                    {
                      int marker = 2;
                      if (!bool)
                      {
                        state = 0;
                        continue;
                      }
                    }
                    return -1117177646;
                  }
                  if (bool) {
                    return -1117177646;
                  }
                  int marker = 0;
                  if (bool) {
                    break;
                  }
                  state = 1;
                }
                return -1117177646;
              }
              return -1117177646;
            }
          }
          if (!bool) {
            // Delegates to String.hashCode, which is computed from the characters, so two
            // snapshots with equal tag text always hash the same.
            return this.tagText.hashCode();
          }
        }
      }
    }
    // The fallback for a null token or a set disabledFlag. It is also reached after the nested
    // checks fail.
    return -1117177646;
  }
  
  /**
   * With a token and the flag clear: the same reference gives true; null or another runtime class
   * gives false; a same-class object is compared field by field, and the first difference gives
   * false. A null token or a set flag gives true for every argument, including null, which matches
   * the constant hash returned in that state.
   */
  @Override
  @Deprecated
  public final boolean equals(Object obj)
  {
    String str = RuntimeGuard.currentToken();
    boolean bool = disabledFlag;
    if ((str != null) && (!bool))
    {
      int currentMode = mode;
      if ((!bool) && (!bool))
      {
        // The identity test comes before the null probe and the field reads, so comparing an
        // object with itself never reads a field.
        if (this == obj)
        {
          if ((!bool) && (!bool)) {
            return true;
          }
        }
        else if (!bool)
        {
          nullCheck:
          {
            try
            {
              // Serves as the null test for the argument. The catch breaks out of the nullCheck
              // block, because str is already known non-null here, and control lands on the return
              // false further down. equals(null) is therefore false.
              obj.getClass();
            }
            catch (NullPointerException e)
            {
              if (str != null) {
                break nullCheck;
              }
            }
            if (bool) {
              return true;
            }
            // Opaque control flow keyed on mode; only mode 0 and unlisted modes reach the comparison.
            flow:
            {
              // Modes 1 to 19 enter the state machine; mode 0 and every other value go straight to
              // the class and field comparison.
              if (currentMode != 0)
              {
                if ((!bool) && (!bool))
                {
                  int state;
                  switch (currentMode)
                  {
                  case 0:
                    state = 0;
                    break;
                  case 1:
                    state = 1;
                    break;
                  case 2:
                    state = 2;
                    break;
                  case 3:
                    state = 3;
                    break;
                  case 4:
                    state = 4;
                    break;
                  case 5:
                    state = 5;
                    break;
                  case 6:
                    state = 6;
                    break;
                  case 7:
                    state = 7;
                    break;
                  case 8:
                    state = 8;
                    break;
                  case 9:
                    state = 9;
                    break;
                  case 10:
                    state = 10;
                    break;
                  case 11:
                    state = 11;
                    break;
                  case 12:
                    state = 12;
                    break;
                  case 13:
                    state = 13;
                    break;
                  case 14:
                    state = 14;
                    break;
                  case 15:
                    state = 15;
                    break;
                  case 16:
                    state = 16;
                    break;
                  case 17:
                    state = 17;
                    break;
                  case 18:
                    state = 18;
                    break;
                  case 19:
                    state = 19;
                    break;
                  default:
                    break flow;
                  }
                  // Each state picks its next state by testing str == null, but str is non-null
                  // here, so the second branch is always taken. Example: mode 1 goes from state 1
                  // to 8, then 19 (default) to 0, then 15, then 7, and then alternates between 15
                  // and 7. The return true after the loop is never reached.
                  while (true)
                  {
                    switch (state)
                    {
                    case 0:
                      {
                        int marker = 17;
                        if (str == null)
                        {
                          state = 1;
                          continue;
                        }
                        state = 15;
                        continue;
                      }
                    case 1:
                      {
                        int marker = 8;
                        if (str == null)
                        {
                          state = 2;
                          continue;
                        }
                        state = 8;
                        continue;
                      }
                    case 2:
                      {
                        int marker = 7;
                        if (str == null)
                        {
                          state = 3;
                          continue;
                        }
                        state = 8;
                        continue;
                      }
                    case 3:
                      {
                        int marker = 6;
                        if (str == null)
                        {
                          state = 4;
                          continue;
                        }
                        state = 2;
                        continue;
                      }
                    case 4:
                      {
                        int marker = 0;
                        state = 5;
                        continue;
                      }
                    case 5:
                      {
                        int marker = 18;
                        if (str == null)
                        {
                          state = 6;
                          continue;
                        }
                        state = 19;
                        continue;
                      }
                    case 6:
                      {
                        int marker = 1;
                        if (str == null)
                        {
                          state = 7;
                          continue;
                        }
                        state = 10;
                        continue;
                      }
                    case 7:
                      {
                        int marker = 0;
                        if (str == null)
                        {
                          state = 8;
                          continue;
                        }
                        state = 15;
                        continue;
                      }
                    case 8:
                      {
                        int marker = 13;
                        if (str == null)
                        {
                          state = 9;
                          continue;
                        }
                        state = 19;
                        continue;
                      }
                    case 9:
                      {
                        int marker = 16;
                        if (str == null)
                        {
                          state = 10;
                          continue;
                        }
                        state = 4;
                        continue;
                      }
                    case 10:
                      {
                        int marker = 18;
                        if (str == null)
                        {
                          state = 11;
                          continue;
                        }
                        state = 9;
                        continue;
                      }
                    case 11:
                      {
                        int marker = 12;
                        if (str == null)
                        {
                          state = 12;
                          continue;
                        }
                        state = 7;
                        continue;
                      }
                    case 12:
                      {
                        int marker = 17;
                        if (str == null)
                        {
                          state = 13;
                          continue;
                        }
                        state = 1;
                        continue;
                      }
                    case 13:
                      {
                        int marker = 4;
                        if (str == null)
                        {
                          state = 14;
                          continue;
                        }
                        state = 18;
                        continue;
                      }
                    case 14:
                      {
                        int marker = 12;
                        if (str == null)
                        {
                          state = 15;
                          continue;
                        }
                        state = 11;
                        continue;
                      }
                    case 15:
                      {
                        int marker = 8;
                        if (str == null)
                        {
                          state = 16;
                          continue;
                        }
                        state = 7;
                        continue;
                      }
                    case 16:
                      {
                        int marker = 8;
                        if (str == null)
                        {
                          state = 17;
                          continue;
                        }
                        state = 15;
                        continue;
                      }
                    case 17:
                      {
                        int marker = 15;
                        if (str == null)
                        {
                          state = 18;
                          continue;
                        }
                        state = 8;
                        continue;
                      }
                    case 18:
                      {
                        int marker = 7;
                        if (str == null)
                        {
                          state = 19;
                          continue;
                        }
                        state = 18;
                        continue;
                      }
                    default:
                      {
                        int marker = 1;
                        state = 0;
                        continue;
                      }
                    }
                  }
                }
                return true;
              }
            }
            if (bool) {
              return true;
            }
            // Uses getClass() equality rather than instanceof, so only an object of exactly this
            // runtime class is compared. Anything else drops to the return false below.
            if (getClass() == obj.getClass())
            {
              if (!bool)
              {
                // The cast cannot fail because the runtime classes were just found equal.
                StateSnapshot other = (StateSnapshot) obj;
                if ((!bool) && (!bool))
                {
                  // Each comparison nests inside the previous one in declaration order. The first
                  // unequal field skips every later check and falls out to return false. Ints and
                  // longs are compared with ==.
                  if (this.userSeq == other.userSeq)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.tickCount == other.tickCount)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.levelCode == other.levelCode)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.rowCount == other.rowCount)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.slotIndex == other.slotIndex)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.flagBits == other.flagBits)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.offsetLow == other.offsetLow)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.sizeX == other.sizeX)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.timestampA == other.timestampA)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.timestampB == other.timestampB)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.expiryTime == other.expiryTime)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.countC == other.countC)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.lengthU == other.lengthU)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.hashH == other.hashH)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.ratioE == other.ratioE)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.versionV == other.versionV)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.indexI == other.indexI)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.totalT == other.totalT)
                  {
                  if (bool) {
                    return true;
                  }
                  if (this.sizeS == other.sizeS)
                  {
                  if (bool) {
                    return true;
                  }
                  // Objects.equals treats two null strings as equal and one null as unequal, and
                  // otherwise uses String.equals on the characters.
                  if (Objects.equals(this.tagText, other.tagText))
                  {
                  if (bool) {
                    return true;
                  }
                  if (Objects.equals(this.labelText, other.labelText))
                  {
                  if (bool) {
                    return true;
                  }
                  // Compares the matrices row by row and byte by byte. Example: {{1,2},{3}} equals
                  // a separate {{1,2},{3}}, while {{1,2}} does not equal {{1,2},{}}. Two null
                  // matrices are equal.
                  if (Arrays.deepEquals(this.matrixData, other.matrixData))
                  {
                    if (!bool) {
                      return true;
                    }
                    return true;
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  }
                  // Reached when any of the 22 comparisons above fails.
                  return false;
                }
              }
              // Reached only if bool is true at the inner check; with the flag clear, the
              // comparison above has already returned.
              return true;
            }
            if (bool) {
              return true;
            }
          }
          // Reached for a null argument, or for an object of a different runtime class once the
          // flag test beside it passes.
          if (!bool) {
            return false;
          }
        }
      }
    }
    // The result for a null token or a set disabledFlag, where every argument counts as equal.
    return true;
  }
  
  /**
   * Fills decodedStrings with 23 labels, each produced by StringDecoder.decode from an empty
   * string and an int key. The entries appear in the order toString uses them. Nothing is assigned
   * if disabledFlag is already true.
   */
  private static final void initStrings()
  {
    if (!disabledFlag)
    {
      // Index k is printed before the k-th field in declaration order (0 before userSeq through 21
      // before matrixData), and index 22 closes the string. Reordering these entries changes which
      // label precedes which value.
      decodedStrings = new String[] { StringDecoder.decode("", 1825639996), StringDecoder.decode("", 1789253818), StringDecoder.decode("", 1370262631), StringDecoder.decode("", 1840500361), StringDecoder.decode("", -472712215), StringDecoder.decode("", -2066018544), StringDecoder.decode("", 1597135542), StringDecoder.decode("", 675851582), StringDecoder.decode("", -2036154333), StringDecoder.decode("", -1933565692), StringDecoder.decode("", -1901750803), StringDecoder.decode("", -1833150286), StringDecoder.decode("", -1020868986), StringDecoder.decode("", -231823320), StringDecoder.decode("", 116385671), StringDecoder.decode("", -1382047471), StringDecoder.decode("", -1567366077), StringDecoder.decode("", -110020150), StringDecoder.decode("", -1262336286), StringDecoder.decode("", -1148720100), StringDecoder.decode("", 1725874996), StringDecoder.decode("", 363221312), StringDecoder.decode("", 1066327774) };
      if (!disabledFlag) {
        return;
      }
    }
  }
  
  /**
   * Builds the label and value pairs in declaration order. The result is null whenever the token
   * is null, the flag is set, or mode is 1 to 70. Only mode 0, or a mode outside 1 to 70, yields
   * the finished string.
   */
  @Override
  public final String toString()
  {
    String str = RuntimeGuard.currentToken();
    boolean bool = disabledFlag;
    if ((str != null) && (!bool))
    {
      int currentMode = mode;
      if ((!bool) && (!bool))
      {
        // The builder is filled through tagText before mode is checked, so that work is done even
        // on calls that end up returning null.
        StringBuilder builder = new StringBuilder();
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[0]);
        if ((!bool) && (!bool))
        {
        // StringBuilder.append(int) writes the decimal form, for example -5 as "-5"; the long
        // fields below are written the same way.
        builder.append(this.userSeq);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[1]);
        if ((!bool) && (!bool))
        {
        builder.append(this.tickCount);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[2]);
        if ((!bool) && (!bool))
        {
        builder.append(this.levelCode);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[3]);
        if ((!bool) && (!bool))
        {
        builder.append(this.rowCount);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[4]);
        if ((!bool) && (!bool))
        {
        builder.append(this.slotIndex);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[5]);
        if ((!bool) && (!bool))
        {
        builder.append(this.flagBits);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[6]);
        if ((!bool) && (!bool))
        {
        builder.append(this.offsetLow);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[7]);
        if ((!bool) && (!bool))
        {
        builder.append(this.sizeX);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[8]);
        if ((!bool) && (!bool))
        {
        builder.append(this.timestampA);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[9]);
        if ((!bool) && (!bool))
        {
        builder.append(this.timestampB);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[10]);
        if ((!bool) && (!bool))
        {
        builder.append(this.expiryTime);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[11]);
        if ((!bool) && (!bool))
        {
        builder.append(this.countC);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[12]);
        if ((!bool) && (!bool))
        {
        builder.append(this.lengthU);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[13]);
        if ((!bool) && (!bool))
        {
        builder.append(this.hashH);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[14]);
        if ((!bool) && (!bool))
        {
        builder.append(this.ratioE);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[15]);
        if ((!bool) && (!bool))
        {
        builder.append(this.versionV);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[16]);
        if ((!bool) && (!bool))
        {
        builder.append(this.indexI);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[17]);
        if ((!bool) && (!bool))
        {
        builder.append(this.totalT);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[18]);
        if ((!bool) && (!bool))
        {
        builder.append(this.sizeS);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[19]);
        if ((!bool) && (!bool))
        {
        // A null tagText is appended as the four characters "null" rather than throwing.
        builder.append(this.tagText);
        if ((!bool) && (!bool))
        {
        // Opaque control flow keyed on mode; only mode 0 and unlisted modes fall through.
        path1:
        {
        // Mode 0 skips the switch. A nonzero mode that the switch does not list takes the default
        // branch out of path1 and continues at the remaining appends.
        if (currentMode != 0)
        {
        if ((!bool) && (!bool))
        {
        int outerState;
        path2:
        {
        path3:
        {
        path4:
        {
        path5:
        {
        int innerState;
        path6:
        {
        int loopState;
        path7:
        {
        path8:
        {
        path9:
        {
        path10:
        {
        path11:
        {
        path12:
        {
        path13:
        {
        path14:
        {
        path15:
        {
        path16:
        {
        path17:
        {
        path18:
        {
        int cycleState;
        path19:
        {
        path20:
        {
        path21:
        {
        path22:
        {
        path23:
        {
        path24:
        {
        path25:
        {
        path26:
        {
        path27:
        {
        path28:
        {
        path29:
        {
        path30:
        {
        path31:
        {
        path32:
        {
        path33:
        {
        path34:
        {
        path35:
        {
        path36:
        {
        path37:
        {
        // Cases 1 to 70 each chain through labelled breaks into one of the four state loops below
        // or into a null return. None breaks out of path1, so none reaches the labelText append.
        // Example: mode 23 sets outerState 0 and exits path2, then the outerState loop cycles 0,
        // 2, 3, 1, 0 without end.
        switch (currentMode)
        {
        case 0:
          if (!bool)
          {
            int marker = 44;
            if (!bool) {
              break path5;
            }
          }
          return null;
        case 1:
          innerState = 0;
          break path6;
        case 2:
          break path10;
        case 3:
          break path12;
        case 4:
          break path17;
        case 5:
          if (!bool)
          {
            int marker = 50;
            if (!bool) {
              break path18;
            }
          }
          return null;
        case 6:
          if (!bool)
          {
            int marker = 32;
            if (!bool) {
              break path12;
            }
          }
          return null;
        case 7:
          if (!bool)
          {
            int marker = 14;
            if (!bool)
            {
              cycleState = 0;
              break path19;
            }
          }
          return null;
        case 8:
          if (!bool)
          {
            int marker = 58;
            if (!bool) {
              break path21;
            }
          }
          return null;
        case 9:
          if (!bool)
          {
            int marker = 9;
            if (!bool) {
              break path22;
            }
          }
          return null;
        case 10:
          break path13;
        case 11:
          loopState = 0;
          break path7;
        case 12:
          break path24;
        case 13:
          if (!bool)
          {
            int marker = 62;
            if (!bool) {
              break path12;
            }
          }
          return null;
        case 14:
          if (!bool)
          {
            int marker = 15;
            if (!bool) {
              break path16;
            }
          }
          return null;
        case 15:
          if (!bool)
          {
            int marker = 6;
            if (!bool) {
              break path26;
            }
          }
          return null;
        case 16:
          break path4;
        case 17:
          if (!bool)
          {
            int marker = 11;
            if (!bool) {
              break path27;
            }
          }
          return null;
        case 18:
          if (!bool)
          {
            int marker = 67;
            if (!bool) {
              break path28;
            }
          }
          return null;
        case 19:
          break path29;
        case 20:
          if (!bool)
          {
            int marker = 45;
            if (!bool) {
              break path15;
            }
          }
          return null;
        case 21:
          break path30;
        case 22:
          if (!bool)
          {
            int marker = 1;
            if (!bool) {
              break path27;
            }
          }
          return null;
        case 23:
          outerState = 0;
          break path2;
        case 24:
          break path8;
        case 25:
          cycleState = 0;
          break path19;
        case 26:
          break path11;
        case 27:
          outerState = 1;
          break path2;
        case 28:
          break path34;
        case 29:
          break path3;
        case 30:
          if (!bool)
          {
            int marker = 5;
            if (!bool) {
              break path34;
            }
          }
          return null;
        case 31:
          outerState = 2;
          break path2;
        case 32:
          cycleState = 1;
          break path19;
        case 33:
          if (!bool)
          {
            int marker = 22;
            if (!bool)
            {
              cycleState = 2;
              break path19;
            }
          }
          return null;
        case 34:
          break path22;
        case 35:
          break path33;
        case 36:
          break path18;
        case 37:
          loopState = 1;
          break path7;
        case 38:
          if (!bool)
          {
            int marker = 46;
            if (!bool)
            {
              innerState = 1;
              break path6;
            }
          }
          return null;
        case 39:
          break path16;
        case 40:
          innerState = 1;
          break path6;
        case 41:
          if (!bool)
          {
            int marker = 26;
            if (!bool) {
              break path13;
            }
          }
          return null;
        case 42:
          if (!bool)
          {
            int marker = 28;
            if (!bool) {
              break path24;
            }
          }
          return null;
        case 43:
          if (!bool)
          {
            int marker = 59;
            if (!bool) {
              break path30;
            }
          }
          return null;
        case 44:
          if (!bool)
          {
            int marker = 0;
            if (!bool) {
              break path35;
            }
          }
          return null;
        case 45:
          break path31;
        case 46:
          break path32;
        case 47:
          if (!bool)
          {
            int marker = 40;
            if (!bool) {
              break path36;
            }
          }
          return null;
        case 48:
          if (!bool)
          {
            int marker = 3;
            if (!bool) {
              break path21;
            }
          }
          return null;
        case 49:
          break path21;
        case 50:
          break path27;
        case 51:
          break path15;
        case 52:
          break path23;
        case 53:
          break path14;
        case 54:
          break path28;
        case 55:
          break path25;
        case 56:
          if (!bool)
          {
            int marker = 5;
            if (!bool)
            {
              outerState = 3;
              break path2;
            }
          }
          return null;
        case 57:
          if (!bool)
          {
            int marker = 31;
            if (!bool) {
              break;
            }
          }
          return null;
        case 58:
          break path20;
        case 59:
          innerState = 2;
          break path6;
        case 60:
          break path36;
        case 61:
          break path35;
        case 62:
          break;
        case 63:
          break path26;
        case 64:
          break path5;
        case 65:
          break path37;
        case 66:
          cycleState = 2;
          break path19;
        case 67:
          outerState = 3;
          break path2;
        case 68:
          if (!bool)
          {
            int marker = 10;
            if (!bool) {
              break path18;
            }
          }
          return null;
        case 69:
          cycleState = 3;
          break path19;
        case 70:
          break path9;
        default:
          break path1;
        }
        // Cases 57 and 62 leave the switch with a plain break and arrive here. From this point
        // they continue through the following blocks toward path29.
        if (bool) {
          return null;
        }
        int marker = 70;
        if (bool) {
          return null;
        }
        }
        if (!bool)
        {
          int marker = 16;
          if (!bool) {
            break path29;
          }
        }
        return null;
        }
        if (!bool)
        {
          int marker = 60;
          if (!bool) {
            break path21;
          }
        }
        return null;
        }
        if (!bool)
        {
          int marker = 69;
          if (!bool)
          {
            cycleState = 1;
            break path19;
          }
        }
        return null;
        }
        if (bool) {
          return null;
        }
        int marker = 63;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 61;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 57;
        if (bool) {
          return null;
        }
        }
        if (!bool)
        {
          int marker = 14;
          if (!bool) {
            break path18;
          }
        }
        return null;
        }
        if (!bool)
        {
          int marker = 9;
          if (!bool) {
            break path5;
          }
        }
        return null;
        }
        if (!bool)
        {
          int marker = 48;
          if (!bool) {
            break path10;
          }
        }
        return null;
        }
        if (!bool)
        {
          int marker = 18;
          if (!bool) {
            break path22;
          }
        }
        return null;
        }
        if (!bool)
        {
          int marker = 24;
          if (!bool) {
            break path5;
          }
        }
        return null;
        }
        if (bool) {
          return null;
        }
        int marker = 61;
        if (bool) {
          return null;
        }
        }
        if (!bool)
        {
          int marker = 11;
          if (!bool) {
            break path18;
          }
        }
        return null;
        }
        if (bool) {
          return null;
        }
        int marker = 52;
        if (bool) {
          return null;
        }
        }
        if (!bool)
        {
          int marker = 70;
          if (!bool) {
            break path17;
          }
        }
        return null;
        }
        if (!bool)
        {
          int marker = 8;
          if (!bool)
          {
            cycleState = 0;
            break path19;
          }
        }
        return null;
        }
        if (bool) {
          return null;
        }
        int marker = 59;
        if (bool) {
          return null;
        }
        }
        if (!bool)
        {
          int marker = 40;
          if (!bool) {
            break path4;
          }
        }
        return null;
        }
        // Cycles through 0, 1, 2, then the default branch back to 0. Every branch continues while
        // bool is false, so the loop never exits; the null returns inside apply only when bool is
        // true.
        while (true)
        {
          switch (cycleState)
          {
          case 0:
            if (!bool)
            {
              int marker = 58;
              if (!bool)
              {
                cycleState = 1;
                continue;
              }
            }
            return null;
          case 1:
            if (!bool)
            {
              int marker = 1;
              if (!bool)
              {
                cycleState = 2;
                continue;
              }
            }
            return null;
          case 2:
            if (!bool)
            {
              int marker = 32;
              if (!bool)
              {
                cycleState = 3;
                continue;
              }
            }
            return null;
          default:
            if (!bool)
            {
              int marker = 49;
              if (!bool)
              {
                cycleState = 0;
                continue;
              }
            }
            return null;
          }
        }
        }
        if (bool) {
          return null;
        }
        int marker = 61;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 2;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 6;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 35;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 50;
        if (bool) {
          return null;
        }
        }
        if (!bool)
        {
          int marker = 30;
          if (!bool)
          {
            outerState = 1;
            break path2;
          }
        }
        return null;
        }
        if (bool) {
          return null;
        }
        int marker = 35;
        if (bool) {
          return null;
        }
        }
        if (!bool)
        {
          int marker = 15;
          if (!bool)
          {
            outerState = 2;
            break path2;
          }
        }
        return null;
        }
        if (bool) {
          return null;
        }
        int marker = 24;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 49;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 21;
        if (bool) {
          return null;
        }
        // Reaching the end of this block directly starts the loopState loop below at 0, the same
        // start that modes 11 and 25 choose.
        loopState = 0;
        }
        // loopState alternates between 0 and 1. The break to the null return happens only when
        // bool is true, which the checks above have already ruled out.
        while (true)
        {
          if (loopState != 0)
          {
            if (!bool)
            {
              int marker = 8;
              if (!bool)
              {
                loopState = 0;
                continue;
              }
            }
            return null;
          }
          if (bool) {
            return null;
          }
          int marker = 56;
          if (bool) {
            break;
          }
          loopState = 1;
        }
        return null;
        }
        // Cycles through innerState 0, 2, 1, 0. Modes 1, 38, 40 and 59 start it at 0, 1, 1 and 2
        // respectively.
        while (true)
        {
          switch (innerState)
          {
          case 0:
            if (!bool)
            {
              int marker = 46;
              if (!bool)
              {
                innerState = 2;
                continue;
              }
            }
            return null;
          case 1:
            if (!bool)
            {
              int marker = 35;
              if (!bool)
              {
                innerState = 0;
                continue;
              }
            }
            return null;
          default:
            if (!bool)
            {
              int marker = 28;
              if (!bool)
              {
                innerState = 1;
                continue;
              }
            }
            return null;
          }
        }
        }
        if (bool) {
          return null;
        }
        int marker = 41;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 8;
        if (bool) {
          return null;
        }
        }
        if (bool) {
          return null;
        }
        int marker = 4;
        if (bool) {
          return null;
        }
        // Reaching this point directly starts the outerState loop at 1. Modes 23, 27, 31, 56 and
        // 67 set their own starting values before breaking out of path2.
        outerState = 1;
        }
        // Cycles through outerState 1, 0, 2, 3, 1 while bool is false, so it never reaches the
        // return after it.
        while (true)
        {
          switch (outerState)
          {
          case 0:
            if (!bool)
            {
              int marker = 63;
              if (!bool)
              {
                outerState = 2;
                continue;
              }
            }
            return null;
          case 1:
            if (!bool)
            {
              int marker = 47;
              if (!bool)
              {
                outerState = 0;
                continue;
              }
            }
            return null;
          case 2:
            if (!bool)
            {
              int marker = 28;
              if (!bool)
              {
                outerState = 3;
                continue;
              }
            }
            return null;
          default:
            if (!bool)
            {
              int marker = 10;
              if (!bool)
              {
                outerState = 1;
                continue;
              }
            }
            return null;
          }
        }
        }
        // Reached only when bool is true at the guard just inside the mode check; a nonzero listed
        // mode never gets past this point to the tail.
        return null;
        }
        }
        // Only mode 0, or a mode outside 1 to 70, arrives here to finish the string with the last
        // two fields and the closing label.
        if (!bool)
        {
        builder.append(decodedStrings[20]);
        if ((!bool) && (!bool))
        {
        builder.append(this.labelText);
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[21]);
        if ((!bool) && (!bool))
        {
        // Arrays.toString formats the outer array only, so each inner byte[] appears as the
        // default array string rather than its bytes. A null matrix is printed as "null".
        builder.append(Arrays.toString(this.matrixData));
        if ((!bool) && (!bool))
        {
        builder.append(decodedStrings[22]);
        if ((!bool) && (!bool))
        {
        // The complete string. It contains 23 labels and 22 values, printed in declaration order.
        return builder.toString();
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
      }
    }
    // Returned when the token is null or disabledFlag is set, before any append.
    return null;
  }
  
  /**
   * Package-private. It runs the mode state machine, clears matrixData, and finally calls
   * RuntimeGuard.report when Strings.isNotReady() returns false. The other fields are left at
   * their defaults.
   */
  StateSnapshot()
  {
    // Read so that the state loop below can branch on whether a token is present; it is not stored
    // in the instance.
    String str = RuntimeGuard.currentToken();
    int currentMode = mode;
    // Opaque control flow keyed on mode; only mode 0 and unlisted modes fall through.
    flow:
    {
      // Modes 1 to 3 enter a loop that never exits. Example: mode 1 with a token goes to state 3,
      // the default branch resets it to 0, and 0 leads back to 1. Without a token the path runs 1,
      // 2, 3, 0, 1. Mode 0, and any mode other than 1 to 3, go straight to field setup.
      if (currentMode != 0)
      {
        int state;
        switch (currentMode)
        {
        case 0:
          state = 0;
          break;
        case 1:
          state = 1;
          break;
        case 2:
          state = 2;
          break;
        case 3:
          state = 3;
          break;
        default:
          break flow;
        }
        while (true)
        {
          switch (state)
          {
          case 0:
            {
              int marker = 0;
              state = 1;
              continue;
            }
          case 1:
            {
              int marker = 0;
              if (str == null)
              {
                state = 2;
                continue;
              }
              state = 3;
              continue;
            }
          case 2:
            {
              int marker = 2;
              if (str == null)
              {
                state = 3;
                continue;
              }
              state = 1;
              continue;
            }
          default:
            {
              int marker = 3;
              state = 0;
              continue;
            }
          }
        }
      }
    }
    // An explicit null assignment, although a new object's field already starts as null. Until it
    // is assigned, the snapshot compares equal only to snapshots whose matrix is also null.
    this.matrixData = null;
    // RuntimeGuard.report is called with an empty string when Strings.isNotReady() is false; when
    // it is true, construction ends without calling it.
    if (!Strings.isNotReady()) {
      RuntimeGuard.report("");
    }
  }
}
