package welsara;

/**
 * The name PlaceholderFormatter gives the constant placeholder value ConstantLabelProvider.
 */
final class MissingUuidReplacer {
    static final ConstantLabelProvider INSTANCE = ConstantLabelProvider.INSTANCE;

    private MissingUuidReplacer() {
    }
}
