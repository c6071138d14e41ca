package welsara;

import java.util.UUID;

/**
 * The name PlaceholderFormatter gives the placeholder value PlayerIdResult.
 */
final class UuidReplacer extends PlayerIdResult {
    UuidReplacer(UUID value) {
        super(value);
    }
}
