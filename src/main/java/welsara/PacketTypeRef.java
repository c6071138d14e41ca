package welsara;

/**
 * Yields the packet type ChatPacketListener listens to, from its lazily resolved handle
 * (the counterpart of PacketTypeHolder for CommandFilter).
 */
final class PacketTypeRef {
    public PacketTypeRef(ConstructorMarker marker) {
    }

    public static final Object resolve(PacketTypeRef ref) {
        return ChatPacketListener.getListenerHandle().getValue();
    }
}
