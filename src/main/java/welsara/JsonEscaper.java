package welsara;

import java.util.List;
import java.util.Map;

/** Writes JSON: string escaping and the text of any value (JsonMap, BracketList). */
final class JsonEscaper {

    static void escape(String s, StringBuffer out) {
        if (s == null) {
            return;
        }
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '/':
                    out.append("\\/");
                    break;
                default:
                    if (ch <= '\u001F' || (ch >= '\u007F' && ch <= '\u009F') || (ch >= '\u2000' && ch <= '\u20FF')) {
                        String hex = Integer.toHexString(ch).toUpperCase();
                        out.append("\\u");
                        for (int k = hex.length(); k < 4; k++) {
                            out.append('0');
                        }
                        out.append(hex);
                    } else {
                        out.append(ch);
                    }
            }
        }
    }

    static String toJsonValue(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            StringBuffer out = new StringBuffer("\"");
            escape((String) value, out);
            return out.append('"').toString();
        }
        if (value instanceof Double) {
            Double d = (Double) value;
            return d.isInfinite() || d.isNaN() ? "null" : value.toString();
        }
        if (value instanceof Float) {
            Float f = (Float) value;
            return f.isInfinite() || f.isNaN() ? "null" : value.toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Labeled) {
            return ((Labeled) value).getLabel();
        }
        if (value instanceof Map) {
            return JsonMap.toJson((Map) value);
        }
        if (value instanceof List) {
            return BracketList.formatList((List) value);
        }
        return value.toString();
    }
}
