package welsara;

/**
 * The name PlaceholderFormatter gives the placeholder value NameSupplier.
 */
final class UserNameReplacer extends NameSupplier {
    UserNameReplacer(CommandSender2 value) {
        super(value);
    }
}
