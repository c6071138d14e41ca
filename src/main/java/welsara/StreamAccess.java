package welsara;

/** Parameter type that lets EmptyInputStream's private constructor be reached. */
final class StreamAccess {
    private StreamAccess() {
    }
}
