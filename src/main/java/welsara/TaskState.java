package welsara;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The alt-account lookup of one name or IP: {@link #resolve()} runs SyncTask3 with a database session on
 * this thread; {@link #process} counts the accounts and notes whether one is banned or muted now.
 */
final class TaskState {

    private static int[] sizes;

    private final BaseCommand command;
    private final CommandSender2 sender;
    private final String query;
    private final int key;
    private boolean ready;
    private HistoryEntry current;
    private int count;
    private boolean flag;
    private String target;
    private String text;
    private int accounts;
    private boolean banned;
    private boolean muted;

    /**
     * @param ready true: stay silent when nothing is found (no reply to the sender)
     * @param limit the most history rows read per look-up
     */
    TaskState(BaseCommand command, CommandSender2 sender, String query, boolean ready, int limit) {
        this.command = command;
        this.sender = sender;
        this.query = query;
        this.ready = ready;
        this.key = limit;
    }

    /** Runs the look-up now; afterwards {@link #isCancelled()} tells whether nothing was found. */
    public final TaskState resolve() {
        ServiceRegistry owner = this.command.getOwner();
        ConfigHolder config = owner.get(ConfigHolder.class);
        GuardState guard = owner.get(GuardState.class);
        GuardState.submit(guard, false, new SyncTask3(this, this.query, config, Collections.emptySet(), ValueParser.parseTyped(this.query), owner), 1, null);
        return this;
    }

    /**
     * Adds the name of every account (uuid) of {@code entries} not seen before, each followed by the
     * separator; {@code values} keeps the ban and mute in force found for each account.
     */
    public final void process(Callback session, ConfigHolder config, HashSet seen, HashMap values, List entries,
            StringBuilder out, CommandSender2[] players) {
        String separator = Messages2.separator.toString();
        for (Object value : entries) {
            HistoryEntry entry = (HistoryEntry) value;
            String uuid = entry.getReason();
            if (entry.getName() == null || !seen.add(uuid)) {
                continue;
            }
            Punishment[] found = new Punishment[]{session.find(uuid, entry.getOperator(), PunishmentType.BAN, null, false),
                    session.find(uuid, entry.getOperator(), PunishmentType.MUTE, null, false)};
            values.put(uuid, found);
            this.banned |= found[0] != null;
            this.muted |= found[1] != null;
            this.accounts++;
            out.append(entry.getName()).append(separator);
        }
    }

    // The names NotifyTask (the join notice) reads.
    public final TaskState execute() {
        return this.resolve();
    }

    public final boolean hasResult() {
        return this.ready;
    }

    /** An account is banned. */
    public final boolean isPermanent() {
        return this.banned;
    }

    /** An account is muted. */
    public final boolean isTemporary() {
        return this.muted;
    }

    /** The number of accounts listed. */
    public final int getDuration() {
        return this.accounts;
    }

    public final HistoryEntry getType() {
        return this.current;
    }

    public final boolean isSilent() {
        return this.flag;
    }

    public final int getLevel() {
        return this.count;
    }

    public final String getReason() {
        return this.text;
    }

    public final boolean isCancelled() {
        return this.ready;
    }

    public final String getTargetName() {
        return this.text;
    }

    public final boolean isIpLookup() {
        return this.flag;
    }

    public final int getLimit() {
        return this.count;
    }

    public final String getTargetId() {
        return this.target;
    }

    public final void setCurrent(HistoryEntry value) {
        this.current = value;
    }

    public final HistoryEntry getCurrent() {
        return this.current;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setFlag(boolean value) {
        this.flag = value;
    }

    public final boolean isFlagged() {
        return this.flag;
    }

    public final void setTarget(String value) {
        this.target = value;
    }

    public final String getTarget() {
        return this.target;
    }

    public final void setText(String value) {
        this.text = value;
    }

    public final String getText() {
        return this.text;
    }

    public static final int getKey(TaskState state) {
        return state.key;
    }

    public static final boolean isReady(TaskState state) {
        return state.ready;
    }

    public static final void setReady(TaskState state, boolean value) {
        state.ready = value;
    }

    public static final CommandSender2 getSender(TaskState state) {
        return state.sender;
    }

    public static final int[] getSizes() {
        return sizes;
    }

    public static final void setSizes(int[] value) {
        sizes = value;
    }
}
