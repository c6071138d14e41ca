/*
 * Supplies the ProtocolLib login-phase server disconnect packet type as a Supplier value through a
 * shared instance. Both getPacketType and evaluate require PermissionUtil.getCounters() to be
 * non-null and the static halted flag unset, otherwise they return null. evaluate then simply
 * delegates to getPacketType.
 */
package welsara;

import com.comphenix.protocol.PacketType;

final class DisconnectPacketSupplier extends BaseTask2 implements Supplier
{
    protected static final DisconnectPacketSupplier INSTANCE;
    protected static int stage;
    protected static boolean halted;

    static {
        // The shared instance is built once during class initialisation. If halted were already
        // true here, INSTANCE would stay null for the life of the class.
        INSTANCE = !DisconnectPacketSupplier.halted ? new DisconnectPacketSupplier() : null;
    }

    public final PacketType getPacketType() {
        final int[] counters = PermissionUtil.getCounters();
        final boolean halted = DisconnectPacketSupplier.halted;
        if (counters != null && !halted) {
            final int stage = DisconnectPacketSupplier.stage;
            PacketType type;
            stall: {
                try {
                    // Reading the constant inside the try turns any Throwable from it into a null
                    // result. Stages 1 to 6 jump past the return through the labelled break.
                    type = PacketType.Login.Server.DISCONNECT;
                    if (stage != 0) {
                        switch (stage) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                break stall;
                            default:
                                break;
                        }
                    }
                } catch (final Throwable t) {
                    // ProtocolLib classes may be missing at runtime
                    type = null;
                }
                // Stage 0 or any stage above 6 or below 0 returns DISCONNECT here.
                return type;
            }
            // guarded stages stall here
            while (!halted) {
            }
            return null;
        }
        return null;
    }

    DisconnectPacketSupplier() {
        super(0);
    }

    @Override
    public final Object evaluate() {
        final int[] counters = PermissionUtil.getCounters();
        final boolean halted = DisconnectPacketSupplier.halted;
        if (counters == null || halted) {
            return null;
        }
        return this.getPacketType();
    }
}
