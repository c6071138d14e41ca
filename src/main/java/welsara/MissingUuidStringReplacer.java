package welsara;

/**
 * The name PlaceholderFormatter gives the constant placeholder value ConstantTextProvider.
 */
final class MissingUuidStringReplacer {
    static final ConstantTextProvider INSTANCE = ConstantTextProvider.INSTANCE;

    private MissingUuidStringReplacer() {
    }
}
