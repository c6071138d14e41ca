package welsara;

import java.util.UUID;

/**
 * A command sender or player of either host. Where the two wrappers name a method differently, each
 * name is a default method reaching the other.
 */
interface CommandSender2 {
    CommandSender2[] EMPTY = new CommandSender2[0];
    CommandSender2[] EMPTY_ARRAY = EMPTY;
    /** The UUID a wrapper holds until it has looked up the real one. */
    UUID DEFAULT_UUID = new UUID(0L, 0L);
    UUID UNSET_UUID = DEFAULT_UUID;

    boolean isPlayer();

    boolean isConsole();

    boolean isOnline();

    boolean hasPermission(String permission);

    String getIpAddress();

    String getUuidString();

    UUID getUuid();

    Object getSender();

    void sendMessage(String message);

    void sendPluginMessage(String channel, byte[] data);

    default String getName() {
        return getName2();
    }

    default String getName2() {
        return getName();
    }

    default String getDisplayName() {
        return getDisplayName2();
    }

    default String getDisplayName2() {
        return getDisplayName();
    }

    default void dispatchCommand(String command) {
        dispatchCommand2(command);
    }

    default void dispatchCommand2(String command) {
        dispatchCommand(command);
    }

    default void kickPlayer(String reason) {
        disconnect2(reason);
    }

    default void disconnect2(String reason) {
        kickPlayer(reason);
    }

    default void runCommand(String json) {
        sendJsonMessage(json);
    }

    default void sendJsonMessage(String json) {
        runCommand(json);
    }

    /** The proxy server the player is on; null where the host has no such server. */
    default String getServerName() {
        return null;
    }

    /** The client's locale; null where the host does not report it. */
    default String getLocale() {
        return null;
    }

    default String name() {
        return getName();
    }

    default String uuid() {
        return getUuidString();
    }

    default String getId() {
        return getUuidString();
    }

    default String getIdentifier() {
        return getUuidString();
    }

    default UUID getUniqueId() {
        return getUuid();
    }

    default String getIp() {
        return getIpAddress();
    }

    default String ip() {
        return getIpAddress();
    }

    default String getAddress() {
        return getIpAddress();
    }

    default boolean isActive() {
        return isOnline();
    }

    default Object getServer() {
        return getServerName();
    }

    default Object getHandle() {
        return getSender();
    }

    default void sendRawMessage(String json) {
        sendJsonMessage(json);
    }

    default void disconnect(String reason) {
        disconnect2(reason);
    }
}
