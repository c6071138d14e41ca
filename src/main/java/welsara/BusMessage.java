package welsara;

/**
 * One row of the cross-server message table as the session reads it back: its id, the name of the
 * server that wrote it (GuardState.getServerName() there), its kind and its payload.
 */
final class BusMessage {
    final long id;
    final String server;
    final EnumKind kind;
    final String payload;

    BusMessage(long id, String server, EnumKind kind, String payload) {
        this.id = id;
        this.server = server;
        this.kind = kind;
        this.payload = payload;
    }
}
