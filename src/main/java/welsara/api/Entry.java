package welsara.api;

/**
 * A punishment as other plugins see it.
 */
public abstract class Entry {
    protected final long id;
    protected final String type;
    protected final String uuid;
    protected final String ip;
    protected final String reason;
    protected final String operatorUuid;
    protected final String operatorName;
    protected final String removedByUuid;
    protected final String removedByName;
    protected final long dateStart;
    protected final long dateEnd;
    protected final String serverScope;
    protected final String serverOrigin;
    protected final boolean silent;
    protected final boolean ipBan;
    protected final boolean active;

    protected Entry(long id, String type, String uuid, String ip, String reason, String operatorUuid,
                    String operatorName, String removedByUuid, String removedByName, long dateStart, long dateEnd,
                    String serverScope, String serverOrigin, boolean silent, boolean ipBan, boolean active) {
        this.id = id;
        this.type = type;
        this.uuid = uuid;
        this.ip = ip;
        this.reason = reason;
        this.operatorUuid = operatorUuid;
        this.operatorName = operatorName;
        this.removedByUuid = removedByUuid;
        this.removedByName = removedByName;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.serverScope = serverScope;
        this.serverOrigin = serverOrigin;
        this.silent = silent;
        this.ipBan = ipBan;
        this.active = active;
    }

    public long getDateStart() {
        return dateStart;
    }

    public long getDateEnd() {
        return dateEnd;
    }

    public abstract boolean isExpired(long now);

    public abstract boolean isPermanent();

    public abstract long getDuration();

    public abstract long getRemainingDuration(long now);

    public abstract String getRemainingDurationString(long now);

    public abstract String getDurationString();
}
