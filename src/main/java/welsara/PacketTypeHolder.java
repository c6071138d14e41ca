/*
 * Reads the value of the rule held by CommandFilter. The static readFrom passes the call on to the
 * private readValue, and both return null when PermissionUtil.getCounters gives null.
 */
package welsara;

final class PacketTypeHolder {
    @Deprecated
    protected static boolean $assertionsDisabled;
    protected static int counter;

    public PacketTypeHolder(ConstructorMarker constructorArgs) {
        this();
    }

    private final Object readValue() {
        int[] counters = PermissionUtil.getCounters();
        if (counters == null) {
            return null;
        }
        if ($assertionsDisabled) {
            return null;
        }
        ValueHolder valueHolder = CommandFilter.getCommandRule();
        return valueHolder.getValue();
    }

    public static final Object readFrom(PacketTypeHolder packetTypeHolder) {
        int[] counters = PermissionUtil.getCounters();
        if (counters == null) {
            return null;
        }
        if ($assertionsDisabled) {
            return null;
        }
        // If packetTypeHolder is null, this call throws NullPointerException once the checks above
        // pass.
        return packetTypeHolder.readValue();
    }

    private PacketTypeHolder() {
    }
}
