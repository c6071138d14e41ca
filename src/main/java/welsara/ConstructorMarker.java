package welsara;

/**
 * Marker parameter type of synthetic constructors; only null is ever passed.
 */
final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
