package welsara;

import java.io.IOException;
import java.io.Reader;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.Yytoken;

/** Splits JSON text into tokens for JsonParser. */
final class Lexer {

    private Reader in;

    private int position;

    private int tokenStart;

    private int pushedBack = -2;

    Lexer(Reader in) {
        this.in = in;
    }

    void reset(Reader in) {
        this.in = in;
        this.position = 0;
        this.tokenStart = 0;
        this.pushedBack = -2;
    }

    int getPosition() {
        return this.tokenStart;
    }

    private int read() throws IOException {
        int c;
        if (this.pushedBack != -2) {
            c = this.pushedBack;
            this.pushedBack = -2;
        } else {
            c = this.in.read();
        }
        if (c != -1) {
            this.position++;
        }
        return c;
    }

    private void unread(int c) {
        if (c != -1) {
            this.pushedBack = c;
            this.position--;
        }
    }

    /** The next token, or null at the end of input. */
    Yytoken nextToken() throws IOException, ParseException {
        int c = read();
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f') {
            c = read();
        }
        this.tokenStart = this.position - 1;
        switch (c) {
            case -1:
                return null;
            case '{':
                return new Yytoken(Yytoken.TYPE_LEFT_BRACE, null);
            case '}':
                return new Yytoken(Yytoken.TYPE_RIGHT_BRACE, null);
            case '[':
                return new Yytoken(Yytoken.TYPE_LEFT_SQUARE, null);
            case ']':
                return new Yytoken(Yytoken.TYPE_RIGHT_SQUARE, null);
            case ',':
                return new Yytoken(Yytoken.TYPE_COMMA, null);
            case ':':
                return new Yytoken(Yytoken.TYPE_COLON, null);
            case '"':
                return new Yytoken(Yytoken.TYPE_VALUE, readString());
            default:
                break;
        }
        StringBuilder sb = new StringBuilder();
        while (c != -1 && (Character.isLetterOrDigit(c) || c == '-' || c == '+' || c == '.')) {
            sb.append((char) c);
            c = read();
        }
        unread(c);
        String word = sb.toString();
        switch (word) {
            case "true":
                return new Yytoken(Yytoken.TYPE_VALUE, Boolean.TRUE);
            case "false":
                return new Yytoken(Yytoken.TYPE_VALUE, Boolean.FALSE);
            case "null":
                return new Yytoken(Yytoken.TYPE_VALUE, null);
            default:
                break;
        }
        if (word.matches("-?(0|[1-9][0-9]*)")) {
            return new Yytoken(Yytoken.TYPE_VALUE, Long.valueOf(word));
        }
        if (word.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][-+]?[0-9]+)?")) {
            return new Yytoken(Yytoken.TYPE_VALUE, Double.valueOf(word));
        }
        throw new ParseException(this.tokenStart, ParseException.ERROR_UNEXPECTED_CHAR, word.isEmpty() ? Character.valueOf((char) c) : word);
    }

    private String readString() throws IOException, ParseException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            int c = read();
            if (c == -1) {
                throw new ParseException(this.tokenStart, ParseException.ERROR_UNEXPECTED_CHAR, sb.toString());
            }
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append((char) c);
                continue;
            }
            int e = read();
            switch (e) {
                case 'b':
                    sb.append('\b');
                    break;
                case 'f':
                    sb.append('\f');
                    break;
                case 'n':
                    sb.append('\n');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'u':
                    char[] hex = new char[4];
                    for (int i = 0; i < 4; i++) {
                        hex[i] = (char) read();
                    }
                    try {
                        sb.append((char) Integer.parseInt(new String(hex), 16));
                    } catch (NumberFormatException ex) {
                        throw new ParseException(this.tokenStart, ParseException.ERROR_UNEXPECTED_CHAR, new String(hex));
                    }
                    break;
                case -1:
                    throw new ParseException(this.tokenStart, ParseException.ERROR_UNEXPECTED_CHAR, sb.toString());
                default:
                    sb.append((char) e);
            }
        }
    }
}
