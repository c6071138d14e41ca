package welsara;

import java.util.ArrayList;
import java.util.Arrays;

/** Collection helpers PunishCommand2 calls (Kotlin arrayListOf / joinToString). */
final class EmptyResults2 {

    static ArrayList arrayListOf(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, Callback2 transform, int mask, Object marker) {
        return CollectionUtils.joinToString$default(items, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }
}
