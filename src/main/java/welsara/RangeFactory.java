package welsara;

/** Builds (first, second) pairs: a match's start and length. */
final class RangeFactory {

    static Pair of(Object first, Object second) {
        return new Pair(first, second);
    }

    static Pair create(Object first, Object second) {
        return of(first, second);
    }
}
