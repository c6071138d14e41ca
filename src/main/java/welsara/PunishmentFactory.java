/*
 * Builds a HistoryEntry for a profile, stamped with the current time. The class also keeps a
 * shared int array, which the static initializer sets to five zeros.
 */
package welsara;

import java.util.Date;
import java.util.UUID;

final class PunishmentFactory {

    public static final HistoryEntry createRecord(Profile userData) {
        String serverName = Environment.getServerName();
        boolean flag = PunishmentFactory.halted;

        // The server name only gates creation and is not stored in the record. A null server name,
        // or halted being set, yields null.
        if (serverName == null || flag || flag) {
            return null;
        }

        String name = userData.getName();
        if (name == null) {
            ErrorUtils.abort();
        }

        UUID uuid = userData.getUuid();
        if (uuid == null) {
            ErrorUtils.abort();
        }

        HistoryEntry record = new HistoryEntry(name, uuid.toString(), (String) null, new Date());
        return record;
    }

    public static final void setCache(int[] value) {
        PunishmentFactory.cache = value;
    }

    public static final int[] getCache() {
        return PunishmentFactory.cache;
    }

    protected static boolean halted;
    private static int[] cache;

    static {
        if (getCache() == null) {
            setCache(new int[5]);
        }
    }

    public static final int[] getTable() {
        return getCache();
    }
}
