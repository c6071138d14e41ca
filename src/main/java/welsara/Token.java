package welsara;

/**
 * A JSON token: type 0 a value, 1 and 2 open and close an object, 3 and 4 open and close an
 * array, 5 a comma, 6 a colon, -1 the end of input.
 */
final class Token {

    final int type;

    final Object value;

    Token(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.type + ":" + this.value;
    }
}
