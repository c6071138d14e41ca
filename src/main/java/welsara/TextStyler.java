/*
 * Turns a sender, or a message key plus three flags, into display text. Both lookups first need
 * SystemInfo.read() to return a non-null key and the static disabled flag to be false, or they
 * return null. The shared static state then decides whether a call goes on. selectStyleFor repeats
 * that gate before handing off to the private selectStyle.
 */
package welsara;

final class TextStyler {
    public final String resolveLabel(CommandSender2 sender, ServiceRegistry registry) {
        String key = SystemInfo.read();
        boolean off = TextStyler.disabled;
        if (key == null || off) return null;
        int ctx = TextStyler.state;
        GuardState guard = registry.get(GuardState.class);
        String label;
        // states 1 to 4 never get past this point while the key is present
        switch (ctx) {
            case 1:
            case 2:
            case 3:
            case 4:
                while (key != null) { }
                return null;
            default:
                break;
        }
        // Kind 0 takes the host of the guard's endpoint, or null when there is no endpoint; kind 1
        // takes the sender's name; any other kind reports to the config holder and then ends in an
        // exception.
        switch (registry.kind()) {
            case 0: {
                Endpoint ep = guard.getEndpoint();
                if (ep != null) { label = ep.getHost(); break; }
                label = null;
                break;
            }
            case 1: {label = sender.getName(); break;}
            default: {
                ConfigHolder ch = registry.get(ConfigHolder.class);
                ConfigHolder.report(ch, 2L, false, 2, null);
                throw null;
            }
        }
        return label;
    }

    private TextStyler() {
    }

    /**
     * Read by both gates: values 1 and 2 stall both methods, while 3 and 4 stall only
     * resolveLabel.
     */
    protected static int state;
    /**
     * When true, every entry point returns null before state is read.
     */
    protected static boolean disabled;
    private final CharSequence selectStyle(final Messages2 label, final boolean bl, final boolean bl2, final boolean bl3) {
        final String key = SystemInfo.read();
        boolean off = TextStyler.disabled;
        if (key == null || off) return null;
        int ctx = TextStyler.state;
        // states 1 and 2 never get past this point while the key is present
        switch (ctx) {
            case 1:
            case 2:
                while (key != null) { }
                return null;
            default:
                break;
        }
        // Flags are tested in order, so bl outranks bl2 and bl3; for example bl=true, bl2=false,
        // bl3=true yields BOTH. With no flag set, the label itself is returned.
        if (bl && bl2) return (CharSequence) Messages2.A_AND_B;
        if (bl && bl3) return (CharSequence) Messages2.BOTH;
        if (bl) return (CharSequence) Messages2.FLAG_A;
        if (bl2) return (CharSequence) (label == Messages2.SPECIAL ? Messages2.B_SPECIAL : Messages2.B);
        if (bl3) return (CharSequence) (label == Messages2.SPECIAL ? Messages2.C_SPECIAL : Messages2.C);
        return (CharSequence) label;
    }

    /**
     * A null result can come from this gate or from the same gate inside selectStyle.
     */
    public static final CharSequence selectStyleFor(TextStyler textStyler, Messages2 label, boolean bl, boolean bl2, boolean bl3) {
        String tmp = SystemInfo.read();
        boolean off = TextStyler.disabled;
        if (tmp == null || off) {
            return null;
        }
        return textStyler.selectStyle(label, bl, bl2, bl3);
    }

    /**
     * Only delegates to the private no-argument constructor; the marker is ignored.
     */
    public TextStyler(ConstructorMarker marker) {
        this();
    }
}
