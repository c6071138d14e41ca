package welsara;

/**
 * The shared formatter instances.
 */
final class Formatters {
    static final DurationFormatter duration = new DurationFormatter();
}
