/*
 * Wraps an array as a fixed-size List view backed by that same array.
 */
package welsara;

import java.util.Arrays;
import java.util.List;

final class ListUtils {
    static final List toList(Object[] v) {
        return Arrays.asList(v);
    }
}
