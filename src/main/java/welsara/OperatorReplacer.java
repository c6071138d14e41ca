package welsara;

/**
 * The name PlaceholderFormatter gives the placeholder value TimeoutProvider.
 */
final class OperatorReplacer extends TimeoutProvider {
    OperatorReplacer(Callback value) {
        super(value);
    }
}
