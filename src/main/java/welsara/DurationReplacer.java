package welsara;

/**
 * The name PlaceholderFormatter gives the placeholder value DurationProvider.
 */
final class DurationReplacer extends DurationProvider {
    DurationReplacer(Callback value) {
        super(value);
    }
}
