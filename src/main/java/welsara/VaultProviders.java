package welsara;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

/**
 * Vault's permission ({@code api}) and chat ({@code target}) providers, looked up when the plugin
 * enables; each stays null when Vault or the provider is absent.
 */
@VersionMarker(version = 0)
final class VaultProviders extends BaseTask {
    volatile Object api;
    volatile Object target;

    public VaultProviders(ServiceRegistry owner) {
        super(owner);
    }

    @Override
    public void execute() {
        try {
            api = VaultPermissionHook.INSTANCE.getProvider(Permission.class.getName());
            target = VaultPermissionHook.INSTANCE.getProvider(Chat.class.getName());
        } catch (NoClassDefFoundError e) {
            // Vault is not installed
        }
    }
}
