package welsara;

/**
 * The name PlaceholderFormatter gives the placeholder value ExpiryProvider.
 */
final class TimeReplacer extends ExpiryProvider {
    TimeReplacer(Callback value) {
        super(value);
    }
}
