package welsara;

/**
 * The name PlaceholderFormatter gives the placeholder value SenderResult.
 */
final class ServerNameReplacer extends SenderResult {
    ServerNameReplacer(CommandSender2 value) {
        super(value);
    }
}
