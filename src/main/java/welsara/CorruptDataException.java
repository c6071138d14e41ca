package welsara;

/** A corrupt block, header or index in a compressed stream. */
class CorruptDataException extends WrappedIOException {
    CorruptDataException() {
        super();
    }

    CorruptDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
