package welsara;

/**
 * A listener of the cross-server messages that SyncTask delivers: the sending server, the kind of
 * message and its payload. Implementors override one of the two names; each reaches the other.
 */
interface Listener2 {
    default boolean matches(Endpoint source, EnumKind type, String payload) {
        return handle(source, type, payload);
    }

    default boolean handle(Endpoint source, EnumKind type, String payload) {
        return matches(source, type, payload);
    }
}
