package welsara;

/** A closed int range. */
interface IntRange {
    /** Whether the range holds no value. */
    boolean isSpecial();
}
