package welsara;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/** toArray for the read-only collections, built from their iterators. */
final class CollectionArrays {

    static Object[] toArray(Collection collection) {
        return toArray(collection, new Object[0]);
    }

    static Object[] toArray(Collection collection, Object[] target) {
        int size = collection.size();
        Object[] result = target.length >= size ? target
                : (Object[]) java.lang.reflect.Array.newInstance(target.getClass().getComponentType(), size);
        Iterator iterator = collection.iterator();
        for (int i = 0; i < size; i++) {
            result[i] = iterator.next();
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }
}
