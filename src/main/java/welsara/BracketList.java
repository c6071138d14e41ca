/*
 * Renders any List as a bracketed, comma-separated string, turning each element into text with
 * JsonEscaper.toJsonValue and each null element into null; BracketList uses that rendering for its
 * label and its toString. The static keys array is set to a one-element array at class load when
 * unset, and formatList checks whether it is present to choose how separators are placed.
 */
package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BracketList extends ArrayList implements List, Labeled, FeatureMarker
{
  private static final long versionId = 3957988303675231981L;

  
  private static int[] keys;
  
  static {
    if (getKeys() == null)
      setKeys(new int[1]); 
  } 
  public static final String formatList(List list) {
    int[] currentKeys = getKeys();
    if (list == null)
      return "null"; 
    boolean first = true;
    StringBuffer buffer = new StringBuffer();
    Iterator iterator = list.iterator();
    buffer.append('[');
    while (iterator.hasNext()) {
      if (first) {
        first = false;
        if (currentKeys == null)
          buffer.append(',');
      } else {
        buffer.append(',');
      } 
      Object element = iterator.next();
      if (element == null) {
        buffer.append("null");
        // With keys set, a null element skips the JsonEscaper call, so a list holding x then null
        // renders as [ plus toJsonValue(x) plus ,null].
        if (currentKeys != null)
          continue;
      } 
      buffer.append(JsonEscaper.toJsonValue(element));
      if (currentKeys == null)
        break;
    }
    buffer.append(']');
    return buffer.toString();
  }
  
  public final String getLabel() {
    return formatList(this);
  }
  
  public final String toString() {
    return getLabel();
  }
  
  public static final void setKeys(int[] args) {
    keys = args;
  }
  
  public static final int[] getKeys() {
    return keys;
  }
}
