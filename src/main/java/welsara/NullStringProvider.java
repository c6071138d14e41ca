package welsara;

/**
 * The name PlaceholderFormatter gives the constant placeholder value NullValue.
 */
final class NullStringProvider {
    static final NullValue INSTANCE = NullValue.INSTANCE;

    private NullStringProvider() {
    }
}
