/*
 * Wraps ProtocolLib's protocol manager behind one shared instance, so callers can add or remove
 * packet listeners and disconnect a player with a kick packet. Each public method does nothing
 * unless VaultPermissionHook.getKeys() returns non-null and disabled is false. Failures are
 * caught, sometimes logged as a warning from messages, and passed to ConfigHolder.report, so
 * callers never see the exception.
 */
package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import org.bukkit.entity.Player;

@VersionMarker(version = 0)
final class PacketListenerHelper {
    /**
     * Shared instance, created in the static block after messages is filled.
     */
    protected static final PacketListenerHelper INSTANCE;
    @Deprecated
    private static String[] messages;
    protected static int mode;
    protected static boolean disabled;

    static {
        // Runs before INSTANCE is created, so the warning texts exist before any method can use
        // them.
        PacketListenerHelper.initMessages();
        INSTANCE = new PacketListenerHelper();
    }

    public final void registerListener(final Object listener) {
        if (VaultPermissionHook.getKeys() != null && !disabled) {
            // a missing listener is silently ignored
            if (listener == null) {
                return;
            }
            try {
                // An argument that is not a PacketListener fails this cast, and that
                // ClassCastException is caught below like any other registration error.
                ProtocolLibrary.getProtocolManager().addPacketListener((PacketListener) listener);
            }
            catch (Exception e) {
                Environment.getHandler().getLogger().warning(messages[0]);
                ConfigHolder.report(Environment.getHandler().getService(ConfigHolder.class), e, 0, 2, null);
            }
        }
    }

    public final void unregisterListener(final Object listener) {
        if (VaultPermissionHook.getKeys() != null && !disabled) {
            // a missing listener is silently ignored
            if (listener == null) {
                return;
            }
            try {
                ProtocolLibrary.getProtocolManager().removePacketListener((PacketListener) listener);
            }
            catch (Exception e) {
                Environment.getHandler().getLogger().warning(messages[1]);
                ConfigHolder.report(Environment.getHandler().getService(ConfigHolder.class), e, 0, 2, null);
            }
        }
    }

    /**
     * player must be a Bukkit Player and message must be valid chat JSON, or the cast or parse
     * throws and the error is only reported.
     */
    public final void kickPlayer(final Object player, final String message) {
        if (VaultPermissionHook.getKeys() != null && !disabled) {
            try {
                final PacketContainer container = new PacketContainer(PacketType.Play.Server.KICK_DISCONNECT);
                // the kick reason is sent as a JSON chat component
                container.getChatComponents().write(0, WrappedChatComponent.fromJson(message));
                ProtocolLibrary.getProtocolManager().sendServerPacket((Player) player, container);
            }
            catch (Exception e) {
                // Unlike the listener methods, no warning is logged here, so the error goes only
                // to the report.
                ConfigHolder.report(Environment.getHandler().getService(ConfigHolder.class), e, 0, 2, null);
            }
        }
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private PacketListenerHelper() {
    }

    private static final void initMessages() {
        PacketListenerHelper.messages = new String[] { StringCipher.decode("", 1935253803), StringCipher.decode("", -1439807745), StringCipher.decode("", -422340683) };
    }
}
