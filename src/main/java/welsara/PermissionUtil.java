/*
 * Answers permission checks for a CommandSender2 and resolves the name to show for it. The strict
 * variants first test one fixed node, nodes[0] for a single check and nodes[1] for the array
 * check, and return true at once if the issuer holds it. Otherwise they fall back to testing the
 * requested nodes one by one. Each check, and resolveName, first calls Environment.getState() and
 * returns a method-specific default when it is null. All but hasPermission switch on the static
 * phase, where small positive values spin forever.
 */
package welsara;

import java.util.Arrays;

final class PermissionUtil {
    protected static final String EMPTY = "";
    private static String[] nodes;
    protected static int phase;
    protected static boolean flag;
    /**
     * Holds a five-slot int array that setCounters can replace; getCounters hands out the live
     * reference, not a copy.
     */
    private static int[] counters = new int[5];

    static {
        initNodes();
        // Passes the freshly created array back through setCounters, leaving counters pointing at
        // the same five-slot array.
        setCounters(counters);
    }

    public static final String resolveName(CommandSender2 sender) {
        String fields = Environment.getState();
        boolean flag = PermissionUtil.flag;
        if (fields == null) return null;
        else if (flag) return null;
        int phase = PermissionUtil.phase;
        if (flag) return null;
        else if (flag) return null;
        execute: {
            switch (phase) {
                case 1:
                case 2:
                case 3:
                    // these phases never leave this loop
                    while (true) {
                        if (flag) return null;
                    }
                default:
                    break execute;
            }
        }
        if (flag) return null;
        // Settings are looked up on every call rather than cached in this class.
        CommandSettings settings = Environment.getHandler().get(ConfigHolder.class).getSettings();
        if (flag) return null;
        else if (flag) return null;
        else if (flag) return null;
        String name;
        // A console sender gets the configured console name even when useDisplayNames is true. Any
        // other sender gets getDisplayName only when that setting is on, and getName otherwise.
        if (sender.isConsole()) {
            if (flag) return null;
            name = settings.getConsoleName();
        } else if (settings.useDisplayNames()) {
            name = sender.getDisplayName();
        } else {
            name = sender.getName();
        }
        return name;
    }

    private static final void initNodes() {
        boolean flag = PermissionUtil.flag;
        if (flag) return;
        nodes = new String[] {
                StringDecoder.decode("", 2026003664),
                StringDecoder.decode("", -1268720654),
        };
        if (flag) return;
    }

    public static final boolean hasAnyPermission(CommandSender2 issuer, String[] permissions, boolean strict) {
        String fields = Environment.getState();
        boolean flag = PermissionUtil.flag;
        if (fields == null) return true;
        else if (flag) return true;
        int phase = PermissionUtil.phase;
        if (flag) return true;
        else if (flag) return true;
        execute: {
            switch (phase) {
                case 1:
                case 2:
                case 3:
                    // these phases never leave this loop
                    while (true) {
                        if (flag) return true;
                    }
                default:
                    break execute;
            }
        }
        if (flag) return true;
        // With strict set, holding nodes[1] returns true without looking at permissions.
        if (strict) {
            if (flag) return true;
            if (issuer.hasPermission(nodes[1])) {
                return true;
            }
        }
        if (flag) return true;
        // The copy passed on is a shallow duplicate of the array; a null permissions array throws
        // NullPointerException here.
        return hasAnyPermission(issuer, Arrays.copyOf(permissions, permissions.length));
    }

    public static final boolean hasAnyPermission(CommandSender2 issuer, String[] permissions, boolean strict, int type, Object group) {
        String fields = Environment.getState();
        boolean flag = PermissionUtil.flag;
        if (fields == null) return true;
        else if (flag) return true;
        int phase = PermissionUtil.phase;
        if (flag) return true;
        // bit 2 of the mask means strict was left at its default
        if ((type & 2) != 0) {
            if (flag) return true;
            execute: {
                switch (phase) {
                    case 1:
                    case 2:
                        // these phases never leave this loop
                        while (true) {
                            if (flag) return true;
                        }
                    default:
                        break execute;
                }
            }
            if (flag) return true;
            strict = true;
            if (flag) return true;
        }
        if (flag) return true;
        // Delegates to the three-argument overload, which does the actual checks.
        return hasAnyPermission(issuer, permissions, strict);
    }

    public static final boolean hasPermission(CommandSender2 issuer, String permission, boolean strict) {
        String fields = Environment.getState();
        boolean flag = PermissionUtil.flag;
        // The null-state default here is false, while the two strict array overloads default to
        // true.
        if (fields == null) return false;
        else if (flag) return false;
        int phase = PermissionUtil.phase;
        if (flag) return false;
        else if (flag) return false;
        else if (strict) {
            if (flag) return false;
            // With strict set, holding nodes[0] grants the check whatever the permission is;
            // otherwise only the exact node passed is tested.
            if (issuer.hasPermission(nodes[0])) {
                return true;
            } else if (flag) return false;
        }
        if (flag) return false;
        return issuer.hasPermission(permission);
    }

    public static final boolean hasAnyPermission(CommandSender2 issuer, String[] permissions) {
        String fields = Environment.getState();
        boolean flag = PermissionUtil.flag;
        if (fields == null) return false;
        else if (flag) return false;
        int phase = PermissionUtil.phase;
        if (flag) return false;
        else if (flag) return false;
        if (flag) return false;
        else if (flag) return false;
        int i = 0;
        if (flag) return false;
        else if (flag) return false;
        int length = permissions.length;
        if (flag) return false;
        i = 0;
        if (flag) return false;
        // Returns true on the first node the issuer holds and false if none match; an empty array
        // skips the loop and gives false. Example: for {"a","b"} with only "b" held, i=0 fails and
        // i=1 returns true.
        while (true) {
            if (flag) return false;
            else if (!(i < length)) break;
            if (flag) return false;
            String node = permissions[i];
            if (flag) return false;
            else if (flag) return false;
            check: {
                switch (phase) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        // these phases never leave this loop
                        while (true) {
                            if (flag) return false;
                        }
                    default:
                        break check;
                }
            }
            if (flag) return false;
            else if (flag) return false;
            if (issuer.hasPermission(node)) return true;
            i++;
            if (fields == null) return false;
        }
        return false;
    }

    public static final void setCounters(int[] array) {
        // Replaces the stored reference without copying, so the caller and this class share the
        // array afterward.
        counters = array;
    }

    public static final int[] getCounters() {
        return counters;
    }
}
