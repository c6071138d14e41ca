package welsara;

/**
 * The blocked-name list of the settings, consulted at pre-login: entries match as IpFilter's do
 * ('*' stands for any run of characters).
 */
final class FileProcessingTask {
    private final IpFilter entries;

    FileProcessingTask(String[] blocked) {
        this.entries = new IpFilter(blocked);
    }

    /** The entry that blocks this name, or null when none does. */
    public String lookup(String name) {
        return entries.getBlockReason(name);
    }
}
