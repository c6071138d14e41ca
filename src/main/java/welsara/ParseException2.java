package welsara;

/** A JSON parse error: type 0 an unexpected character, 1 an unexpected token, 2 an I/O failure. */
class ParseException2 extends Exception {
    ParseException2(int position, int errorType, Object unexpected) {
        super(position + ":" + errorType + ":" + unexpected, unexpected instanceof Throwable ? (Throwable) unexpected : null);
    }
}
