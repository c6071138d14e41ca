package welsara;

/**
 * Which time value of a punishment a session read returns.
 */
enum TimeKey {
    DURATION,
    EXPIRY
}
