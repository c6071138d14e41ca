package welsara;

/**
 * The name PlaceholderFormatter gives the placeholder value TimeoutSupplier.
 */
final class IdReplacer extends TimeoutSupplier {
    IdReplacer(Callback value) {
        super(value);
    }
}
