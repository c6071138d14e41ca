package welsara;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Set helpers in the manner of the Kotlin set functions. */
final class Sets {

    static Set emptySet() {
        return Collections.emptySet();
    }

    static Set of(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
