package welsara;

/**
 * Holds the shared TextStyler, which gives the origin label stored with a punishment.
 */
final class Checks2 {
    static final TextStyler instance = new TextStyler(null);
}
