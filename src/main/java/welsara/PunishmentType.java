package welsara;

/**
 * The kind of a punishment, with the table that stores it.
 */
enum PunishmentType {
    BAN(ConfigKeys.BAN),
    MUTE(ConfigKeys.MUTE),
    KICK(ConfigKeys.KICK),
    WARNING(ConfigKeys.WARNING);

    /** Names some files give these types. */
    static final PunishmentType LOGIN = BAN;
    static final PunishmentType PRIMARY = BAN;
    static final PunishmentType sample = BAN;
    static final PunishmentType CACHED = MUTE;
    static final PunishmentType LOOKUP = MUTE;
    static final PunishmentType ALL = MUTE;

    private static int count;

    static {
        setCount(0);
    }

    private final ConfigKeys key;

    PunishmentType(ConfigKeys key) {
        this.key = key;
    }

    /** The (prefixed) table name of this type. */
    public String table() {
        return key.toString();
    }

    public static PunishmentType[] all() {
        return values();
    }

    public static int count() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
