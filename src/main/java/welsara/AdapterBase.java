package welsara;

import java.util.ArrayList;
import java.util.List;

/** String helpers of the SafeTextConfig chain (Kotlin-style text extensions). */
class AdapterBase extends SafeIntParser {

    public static final boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static final boolean matches(String a, String b, boolean ignoreCase) {
        return equals(a, b, ignoreCase);
    }

    public static final boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static final int lastIndex(CharSequence text) {
        return text.length() - 1;
    }

    private static boolean regionMatches(CharSequence text, int offset, CharSequence other, boolean ignoreCase) {
        if (offset < 0 || offset + other.length() > text.length()) {
            return false;
        }
        return text.toString().regionMatches(ignoreCase, offset, other.toString(), 0, other.length());
    }

    private static int indexOf(CharSequence text, CharSequence other, int start, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.toString().indexOf(other.toString(), start);
        }
        for (int i = Math.max(start, 0); i <= text.length() - other.length(); i++) {
            if (regionMatches(text, i, other, true)) {
                return i;
            }
        }
        return -1;
    }

    public static final boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return indexOf(text, other, 0, ignoreCase) >= 0;
    }

    public static final boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return contains(text, other, ignoreCase, mask, marker);
    }

    public static final boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return regionMatches(text, 0, prefix, ignoreCase);
    }

    public static final boolean startsWith$default(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return startsWith(text, prefix, ignoreCase, mask, marker);
    }

    public static final boolean startsWith(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return text.length() > 0 && charEquals(text.charAt(0), c, ignoreCase);
    }

    public static final boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return regionMatches(text, text.length() - suffix.length(), suffix, ignoreCase);
    }

    private static boolean charEquals(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        return ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                || Character.toLowerCase(a) == Character.toLowerCase(b));
    }

    public static final int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            for (char c : chars) {
                if (charEquals(text.charAt(i), c, ignoreCase)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static final String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        int found = indexOf(text, oldValue, 0, ignoreCase);
        if (found < 0) {
            return text;
        }
        int step = Math.max(oldValue.length(), 1);
        StringBuilder sb = new StringBuilder();
        int last = 0;
        do {
            sb.append(text, last, found).append(newValue);
            last = found + oldValue.length();
            if (found >= text.length()) {
                break;
            }
            found = indexOf(text, oldValue, found + step, ignoreCase);
        } while (found > 0);
        return sb.append(text, last, text.length()).toString();
    }

    public static final String substringAfter$default(String text, String delimiter, String missing, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missing = text;
        }
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + delimiter.length());
    }

    public static final String trimStart(String text, char[] chars) {
        int i = 0;
        while (i < text.length() && new String(chars).indexOf(text.charAt(i)) >= 0) {
            i++;
        }
        return text.substring(i);
    }

    public static final String match(CharSequence text, GameVersion range) {
        return text.subSequence(range.major(), range.minor() + 1).toString();
    }

    public static final String render(CharSequence text, GameVersion range) {
        return match(text, range);
    }

    public static final List split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        List<String> parts = new ArrayList<>();
        int last = 0;
        int search = 0;
        while (limit == 0 || parts.size() < limit - 1) {
            int found = -1;
            String match = null;
            for (String delimiter : delimiters) {
                int index = search > text.length() ? -1 : indexOf(text, delimiter, search, ignoreCase);
                if (index >= 0 && (found < 0 || index < found)) {
                    found = index;
                    match = delimiter;
                }
            }
            if (found < 0) {
                break;
            }
            parts.add(text.subSequence(last, found).toString());
            last = found + match.length();
            search = last + (match.isEmpty() ? 1 : 0);
        }
        parts.add(text.subSequence(last, text.length()).toString());
        return parts;
    }

    public static final List split$default(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return split(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static final List split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        String[] asStrings = new String[delimiters.length];
        for (int i = 0; i < delimiters.length; i++) {
            asStrings[i] = String.valueOf(delimiters[i]);
        }
        return split(text, asStrings, ignoreCase, limit, mask, marker);
    }

    public static final boolean contains$default(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return indexOfAny(text, new char[]{c}, 0, ignoreCase) >= 0;
    }

    public static final String substringBefore$default(String text, char delimiter, String missing, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missing = text;
        }
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(0, index);
    }

    public static final String substringAfter$default(String text, char delimiter, String missing, int mask, Object marker) {
        if ((mask & 2) != 0) {
            missing = text;
        }
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }
}
