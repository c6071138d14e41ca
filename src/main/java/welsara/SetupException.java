package welsara;

/** Fatal setup error: a packet type the plugin needs could not be resolved. */
class SetupException extends RuntimeException {
    SetupException(String message) {
        super(message);
    }
}
