/*
 * Value object holding a player, reason, operator and server, compared field by field so it can
 * act as a key in hash-based collections. Each accessor, hashCode, equals and toString first
 * checks CommandSettings.getPending() and the static flag, and bypasses the stored fields when
 * either is set. Otherwise they read the four final fields that the constructor sets once.
 */
package welsara;

final class PunishmentKey {
    /**
     * Filled once at class load; only index 4 is read, by toString.
     */
    private static String[] strings;
    protected static int mode;
    protected static boolean flag;

    static {
        strings = new String[]{StringDecoder.decode("", 1562912913), StringDecoder.decode("", -1690907021),
                StringDecoder.decode("", 30995882), StringDecoder.decode("", -1233502796), StringDecoder.decode("", -1405351812)};
    }

    /**
     * Any of the four fields may be null, and hashCode and equals treat null as an ordinary value.
     */
    private final String player;
    private final String reason;
    private final String operator;
    private final String server;

    public PunishmentKey(String player, String reason, String operator, String server) {
        super();
        this.player = player;
        // Never returns while mode is between 1 and 3
        if (mode >= 1 && mode <= 3) {
            while (true) {
            }
        }
        this.reason = reason;
        this.operator = operator;
        this.server = server;
    }

    public String getOperator() {
        if (CommandSettings.getPending() != null || flag) {
            return null;
        }
        return this.operator;
    }

    public String getPlayer() {
        if (CommandSettings.getPending() != null || flag) {
            return null;
        }
        return this.player;
    }

    @Override
    public int hashCode() {
        if (CommandSettings.getPending() != null || flag) {
            return -483162596;
        }
        // Folds the fields with multiplier 31 in the order player, reason, operator, server, each
        // null counting as 0, so it covers the same four fields that equals compares.
        int hash = this.player != null ? this.player.hashCode() : 0;
        hash = ((hash * 31 + (this.reason != null ? this.reason.hashCode() : 0)) * 31 + (this.operator != null ? this.operator.hashCode() : 0)) * 31 + (this.server != null ? this.server.hashCode() : 0);
        return hash;
    }

    public String getReason() {
        if (CommandSettings.getPending() != null || flag) {
            return null;
        }
        return this.reason;
    }

    @Override
    public boolean equals(Object other) {
        if (CommandSettings.getPending() != null || flag) {
            return true;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof PunishmentKey)) {
            return false;
        }
        PunishmentKey key = (PunishmentKey) other;
        // Checks fields in the same order as hashCode and stops at the first one that differs; the
        // fields go to ErrorUtils.safeEquals as they are, nulls included.
        if (!ErrorUtils.safeEquals((Object) this.player, (Object) key.player)) {
            return false;
        }
        if (!ErrorUtils.safeEquals((Object) this.reason, (Object) key.reason)) {
            return false;
        }
        // Never returns while mode is between 1 and 4
        if (mode >= 1 && mode <= 4) {
            while (true) {
            }
        }
        if (!ErrorUtils.safeEquals((Object) this.operator, (Object) key.operator)) {
            return false;
        }
        return ErrorUtils.safeEquals((Object) this.server, (Object) key.server);
    }

    @Override
    public String toString() {
        if (CommandSettings.getPending() != null || flag) {
            return null;
        }
        // Produces player, a space, server, the stored string at index 4, then reason and a
        // closing parenthesis; StringBuilder writes a null field as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append(this.player);
        builder.append(' ');
        builder.append(this.server);
        builder.append(PunishmentKey.strings[4]);
        builder.append(this.reason).append(')');
        return builder.toString();
    }
}
