/*
 * Supplier that returns the suffix VaultPermissionHook gives for one UUID, only when
 * PlaceholderFormatter's key is zero and its guard value is nonzero; otherwise null.
 */
package welsara;

import java.util.UUID;

final class UuidNameLookup extends BaseTask2 implements Supplier {

    protected final UUID uuid;

    UuidNameLookup(UUID uuid) {
        super(0);
        this.uuid = uuid;
    }

    @Override
    public final Object get() {
        if (PlaceholderFormatter.getKey() != 0) {
            return null;
        } else {
            return getName();
        }
    }

    public final String getName() {
        if (PlaceholderFormatter.getGuardValue() == 0) {
            return null;
        } else {
            return VaultPermissionHook.INSTANCE.getSuffix(uuid);
        }
    }
}
