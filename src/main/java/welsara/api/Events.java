package welsara.api;

/**
 * Registers listeners told about punishments added and removed and about staff broadcasts.
 */
public abstract class Events {
    private static volatile Events instance;

    public static Events get() {
        return instance;
    }

    public static void set(Events events) {
        instance = events;
    }

    public abstract void register(Listener listener);

    public abstract void unregister(Listener listener);

    public interface Listener {
        default void entryAdded(Entry entry) {
        }

        default void entryRemoved(Entry entry) {
        }

        default void broadcastSent(String message, String permission) {
        }
    }
}
