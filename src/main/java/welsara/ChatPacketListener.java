/*
 * Rewrites the chat text of outgoing packets of one resolved packet type, as a ProtocolLib
 * listener. Each packet's first chat component is parsed from JSON into Bungee components and
 * flattened to legacy text. When that text holds the chat marker, new components are built from it
 * and written back as JSON. Any exception is logged and the listener unregisters itself, so it
 * stops after its first failure.
 */
package welsara;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import java.util.Arrays;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public final class ChatPacketListener extends PacketAdapter {

    /* ======================================================================
     * Internal Vars.
     * ====================================================================== */

    private final ConfigHolder logger;
    private final ServiceRegistry container;

    protected static final PacketTypeRef packetTypeRef;

    private static final ValueHolder listenerHandle;

    /**
     * Indexes 0 to 2 are debug prefixes for the three stages of onPacketSending, and index 3 is
     * the error text for a missing packet type.
     */
    private static String[] messages;

    private static final void initMessages() {
        messages = new String[]{StringDecoder.decode("", -94584484), StringDecoder.decode("", -1853381287),
                StringDecoder.decode("", 1843066147),
                StringDecoder.decode("", -1959976688)};
    }

    /**
     * ProtocolLib calls this for each outgoing packet, and because the adapter is built with
     * optionAsync it may run off the main server thread.
     */
    public final void onPacketSending(PacketEvent event) {

        try {
            PacketContainer packet = event.getPacket();
            
            // fetch chat content  
            WrappedChatComponent wrappedChatComponent = packet.getChatComponents().read(0);
            ConfigHolder c = this.logger;
            if (c.isDebug()) {
                c.debug(messages[0] + (wrappedChatComponent != null ? wrappedChatComponent.getJson() : null));
            }

            // unwrap chat component  
            BaseComponent[] bungee = ComponentSerializer.parse(wrappedChatComponent.getJson());
            // Flattening turns component colours into section-sign codes, and both the marker
            // check and the rebuild below work on that string.
            String legacy = TextComponent.toLegacyText(Arrays.copyOf(bungee, bungee.length));
            ConfigHolder c1 = this.logger;
            if (c1.isDebug()) {
                c1.debug(messages[1] + legacy);
            }
            
            // only rewrite when the legacy text contains the marker
            if (SafeTextConfig.contains$default((CharSequence) legacy, (CharSequence) Constants2.CHAT_MARKER, false, 2, (Object) null)) {

                // transform legacy to hex
                BaseComponent[] hex = TextComponent.fromLegacyText(legacy);
                // The rebuilt components are serialized back to JSON because the packet's chat
                // slot holds a WrappedChatComponent, not Bungee objects; only slot 0 is replaced.
                WrappedChatComponent hexWrappedChatComponent = WrappedChatComponent.fromJson(ComponentSerializer.toString(Arrays.copyOf(hex, hex.length)));
                ConfigHolder c2 = this.logger;
                if (c2.isDebug()) {
                    c2.debug(messages[2] + hexWrappedChatComponent.getJson());
                }

                // write the new chat content  
                packet.getChatComponents().write(0, hexWrappedChatComponent);

            }


        } catch (Throwable throwable) {
            // Catching Throwable also covers a null slot-0 component, since calling getJson on
            // null throws. After the error is logged, the listener is removed, so later packets
            // are no longer processed.
            ConfigHolder.error$default(this.logger, throwable, 0, 2, null);
            PacketListenerHelper.INSTANCE.unregisterListener(this);
        }

    }


    protected static int state;

    protected static boolean disabled;
    
    public ChatPacketListener(ServiceRegistry container) {
        // requirePacketType runs inside the super call, before any instance field is set, so it
        // can use only static state, and a missing type makes construction fail.
        super(PacketAdapter.params(ServerBridge.instance.toPlugin(container), requirePacketType()).optionAsync());
        this.container = container;
        this.logger = this.container.get(ConfigHolder.class);
    }

    // resolves the listened packet type, failing when none is available
    private static PacketType requirePacketType() {
        Object type = PacketTypeRef.resolve(packetTypeRef);
        if (type == null) {
            throw new CastException(messages[3]);
        }
        return (PacketType) type;
    }

    static {
        initMessages();
        // This is created after initMessages, so the error text already exists when
        // requirePacketType reads it.
        packetTypeRef = new PacketTypeRef(null);
        listenerHandle = DatabaseFactory.create(DisconnectPacketSupplier.INSTANCE);
    }

    public static final ValueHolder getListenerHandle() {
        return listenerHandle;
    }

}
