package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Collection helpers in the manner of the Kotlin collection extensions. */
final class CollectionUtils {

    static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    static boolean contains(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (ErrorUtils.safeEquals(item, element)) {
                return true;
            }
        }
        return false;
    }

    static Set empty() {
        return Collections.emptySet();
    }

    static List emptyList() {
        return Collections.emptyList();
    }

    static Object first(List list) {
        return firstOrNull(list);
    }

    static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    static List flatten(Iterable iterables) {
        List result = new ArrayList();
        for (Object iterable : iterables) {
            for (Object item : (Iterable) iterable) {
                result.add(item);
            }
        }
        return result;
    }

    static List toList(Iterable iterable) {
        List result = new ArrayList();
        for (Object item : iterable) {
            result.add(item);
        }
        switch (result.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(result.get(0));
            default:
                return result;
        }
    }

    static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    static Set toSet(Iterable iterable) {
        Set result = new LinkedHashSet();
        for (Object item : iterable) {
            result.add(item);
        }
        return result;
    }

    static Object[] toObjectArray(Object[] elements, boolean isVarargs) {
        if (isVarargs && elements.getClass() == Object[].class) {
            return elements;
        }
        return Arrays.copyOf(elements, elements.length, Object[].class);
    }

    static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Callback2 transform, int mask, Object marker) {
        return ArgParser.joinToString(toList(iterable).toArray(), separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }
}
