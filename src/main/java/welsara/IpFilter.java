package welsara;

/**
 * The blocked-address list of the settings: an entry is an address, or an address pattern where
 * '*' stands for any run of characters.
 */
final class IpFilter {
    private final String[] blocked;

    IpFilter(String[] blocked) {
        this.blocked = blocked;
    }

    /** The entry that blocks this address, or null when none does. */
    public String getBlockReason(String ip) {
        for (String entry : blocked) {
            if (matches(entry, ip)) {
                return entry;
            }
        }
        return null;
    }

    private static boolean matches(String entry, String ip) {
        String[] parts = entry.split("\\*", -1);
        if (parts.length == 1) {
            return entry.equals(ip);
        }
        int at = 0;
        for (int i = 0; i < parts.length; i++) {
            int found = ip.indexOf(parts[i], at);
            if (found < 0 || (i == 0 && found != 0)) {
                return false;
            }
            at = found + parts[i].length();
        }
        return parts[parts.length - 1].isEmpty() || ip.endsWith(parts[parts.length - 1]);
    }
}
