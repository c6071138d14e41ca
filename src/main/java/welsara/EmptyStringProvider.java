package welsara;

/**
 * The name PlaceholderFormatter gives the constant placeholder value EmptyValue.
 */
final class EmptyStringProvider {
    static final EmptyValue INSTANCE = EmptyValue.INSTANCE;

    private EmptyStringProvider() {
    }
}
