package welsara;

import java.util.Arrays;
import java.util.NoSuchElementException;

/** Array helpers (Kotlin-style array extensions) and the guard holders their callers test. */
final class ArgParser {

    private static int[] guard;

    private static int[] flags;

    private static int[] values;

    private static int[] counters;

    private static int[] current;

    static {
        setGuard(new int[2]);
        setFlags(new int[2]);
        setValues(new int[2]);
        setCounters(new int[2]);
        setCurrent(new int[2]);
    }

    public static final int[] getGuard() {
        return guard;
    }

    public static final void setGuard(int[] guard) {
        ArgParser.guard = guard;
    }

    public static final int[] flags() {
        return flags;
    }

    public static final void setFlags(int[] flags) {
        ArgParser.flags = flags;
    }

    public static final int[] getValues() {
        return values;
    }

    public static final void setValues(int[] values) {
        ArgParser.values = values;
    }

    public static final int[] getCounters() {
        return counters;
    }

    public static final void setCounters(int[] counters) {
        ArgParser.counters = counters;
    }

    public static final int[] current() {
        return current;
    }

    public static final void setCurrent(int[] current) {
        ArgParser.current = current;
    }

    public static final <T> T first(T[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException();
        }
        return array[0];
    }

    public static final <T> T firstOrNull(T[] array) {
        return array.length == 0 ? null : array[0];
    }

    public static final <T> T getOrNull(T[] array, int index) {
        return index >= 0 && index < array.length ? array[index] : null;
    }

    public static final <T> boolean contains(T[] array, T element) {
        return containsElement(array, element);
    }

    public static final boolean containsElement(Object[] array, Object element) {
        for (Object item : array) {
            if (ErrorUtils.safeEquals(item, element)) {
                return true;
            }
        }
        return false;
    }

    public static final <T> T[] copyOfRange(T[] array, int from, int to) {
        return Arrays.copyOfRange(array, from, to);
    }

    public static final String joinToString(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Callback2 transform, int mask, Object marker) {
        // the defaults of the Kotlin function this bridge stands for
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Object element : array) {
            if (++count > 1) sb.append(separator);
            if (limit >= 0 && count > limit) {
                sb.append(truncated);
                break;
            }
            if (transform != null) {
                sb.append((CharSequence) transform.apply(element));
            } else if (element instanceof CharSequence || element == null) {
                sb.append((CharSequence) element);
            } else if (element instanceof Character) {
                sb.append(((Character) element).charValue());
            } else {
                sb.append(String.valueOf(element));
            }
        }
        return sb.append(postfix).toString();
    }

    public static final String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Callback2 transform, int mask, Object marker) {
        return joinToString(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }
}
