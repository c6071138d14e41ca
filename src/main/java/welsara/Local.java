package welsara;

/**
 * The per-thread cache DateFormats keeps.
 */
final class Local extends ThreadLocal {
}
