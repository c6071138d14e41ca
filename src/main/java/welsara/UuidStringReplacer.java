package welsara;

import java.util.UUID;

/**
 * The name PlaceholderFormatter gives the placeholder value UuidNameLookup.
 */
final class UuidStringReplacer extends UuidNameLookup {
    UuidStringReplacer(UUID value) {
        super(value);
    }
}
