/*
 * Supplies the array of online players to the owning service. Whether to read Bukkit's player list
 * directly or call a reflectively found Bukkit method is decided once in the static initializer.
 * On the primary thread players are read at once. Other threads either block on a task run on the
 * main thread through ServerBridge, or reuse a per-thread, weakly held copy younger than 60 ms.
 * Every entry point first checks VaultPermissionHook.getKeys() and the shared disabled flag, and
 * returns null or does nothing when either check fails.
 */
package welsara;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

final class OnlinePlayerCache extends OnlinePlayerCommand
{
    private static final Player[] EMPTY_PLAYERS;
    private static Method legacyPlayersMethod;
    private static final boolean useLegacyMethod;
    private static final Callable playersTask;
    /**
     * Each thread gets its own TimedReference holder, so reading and refreshing the cached copy
     * needs no locking between threads.
     */
    private final ThreadLocal cacheHolder = new ThreadLocalCache(this);
    private static String[] methodNames;
    protected static int state;
    /**
     * Static and shared by every instance; when set, each method below returns early.
     */
    protected static boolean disabled;
    
    public final Player[] getPlayers(final boolean b) {
        if (VaultPermissionHook.getKeys() == null || OnlinePlayerCache.disabled) {
            return null;
        }
        if (ServerBridge.instance.isPrimaryThread2()) {
            return fetchOnlinePlayers();
        }
        if (b) {
            // each thread keeps its own copy for a short time
            final TimedReference timedReference = (TimedReference)this.cacheHolder.get();
            final long currentTimeMillis = System.currentTimeMillis();
            final long timestamp = TimedReference.getTimestamp(timedReference);
            // A stored time later than now, as when the clock moves back, skips reuse and forces a
            // reload. Example: stored at 1000, now 1059 gives 59 < 60, so the copy is reused; at
            // 1060 it is fetched again.
            if (currentTimeMillis >= timestamp) {
                if (currentTimeMillis - timestamp < 60L) {
                    final Player[] array = (Player[])TimedReference.getReference(timedReference).get();
                    try {
                        // Once the weak reference has been cleared, array is null and this call
                        // throws, which sends control to the reload below.
                        array.hashCode();
                        return array;
                    }
                    catch (NullPointerException ex) {
                        // the cached array was collected, load it again below
                    }
                }
            }
            // Passing false takes the blocking main-thread path rather than recursing into the
            // cache again.
            final Player[] players = this.getPlayers(false);
            TimedReference.getReference(timedReference).clear();
            TimedReference.setReference(timedReference, new WeakReference(players));
            // The stored time is taken before the blocking fetch, so the 60 ms window counts from
            // when the request began.
            TimedReference.setTimestamp(timedReference, currentTimeMillis);
            return players;
        }
        else {
            try {
                // get() blocks this thread until the main thread has run PlayersTask.
                return (Player[])ServerBridge.instance.callSync(OnlinePlayerCache.playersTask).get();
            }
            catch (CancellationException ex2) {
                return this.handleCancellation(ex2);
            }
            catch (Throwable t) {
                // Checked exceptions from the future propagate unchanged, without being wrapped.
                throw rethrow(t);
            }
        }
    }
    
    @Override
    public final void execute() {
        if (VaultPermissionHook.getKeys() != null && !OnlinePlayerCache.disabled) {
            this.owner.setDbProvider(this);
        }
    }
    
    @Override
    public final CommandSender2[] getSenders() {
        if (VaultPermissionHook.getKeys() != null && !OnlinePlayerCache.disabled) {
            final Player[] players = this.getPlayers(true);
            final int length = players.length;
            if (length == 0) {
                return CommandSender2.EMPTY;
            }
            else {
                final CommandSender2[] array = new CommandSender2[length];
                for (int i = 0; i < length; ++i) {
                    // One session per player, in the same order as the player array.
                    array[i] = this.owner.getSession(players[i]);
                }
                return array;
            }
        }
        return null;
    }
    
    @Override
    public final void onTick() {
        if (VaultPermissionHook.getKeys() == null || OnlinePlayerCache.disabled) {
            return;
        }
    }
    
    public static final Player[] fetchOnlinePlayers() {
        if (VaultPermissionHook.getKeys() == null || OnlinePlayerCache.disabled) {
            return null;
        }
        if (OnlinePlayerCache.useLegacyMethod) {
            try {
                // The method is static, so it is invoked with no receiver.
                return (Player[])OnlinePlayerCache.legacyPlayersMethod.invoke(null);
            }
            catch (Throwable t) {
                throw rethrow(t);
            }
        }
        else {
            final Collection onlinePlayers = Bukkit.getOnlinePlayers();
            if (onlinePlayers.isEmpty()) {
                // Reusing the shared zero-length array avoids an allocation; toArray below sizes a
                // new array from the collection.
                return OnlinePlayerCache.EMPTY_PLAYERS;
            }
            else {
                return (Player[])onlinePlayers.toArray(OnlinePlayerCache.EMPTY_PLAYERS);
            }
        }
    }
    
    private static final void initMethodNames() {
        OnlinePlayerCache.methodNames = new String[] { StringDecoder.decode("", -616918950) };
    }
    
    static {
        initMethodNames();
        EMPTY_PLAYERS = new Player[0];
        playersTask = (Callable)new PlayersTask();
        try {
            // If the method is absent, the catch below turns the failure into a RuntimeException,
            // and the class fails to initialise.
            final Method method = Bukkit.class.getMethod(OnlinePlayerCache.methodNames[0]);
            // the reflective call is only needed when the method does not return a Collection
            if (!method.getReturnType().isAssignableFrom(Collection.class)) {
                OnlinePlayerCache.legacyPlayersMethod = method;
            }
            else {
                OnlinePlayerCache.legacyPlayersMethod = null;
            }
            // Set once here; fetchOnlinePlayers branches on it for the life of the class.
            useLegacyMethod = (OnlinePlayerCache.legacyPlayersMethod != null);
        }
        catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
    
    public OnlinePlayerCache(final ServiceRegistry vaultManager) {
        super(vaultManager);
    }
    
    private final Player[] handleCancellation(final CancellationException e) {
        if (VaultPermissionHook.getKeys() == null || OnlinePlayerCache.disabled) {
            return null;
        }
        // The cancellation is reported to the ConfigHolder service, and callers then see an empty
        // player list rather than an exception.
        this.owner.getService(ConfigHolder.class).report(e, 0);
        return OnlinePlayerCache.EMPTY_PLAYERS;
    }
    
    @Override
    public final int getPlayerCount() {
        if (VaultPermissionHook.getKeys() == null || OnlinePlayerCache.disabled) {
            return 496768331;
        }
        // Uses the cached path, so off the main thread the count can be up to 60 ms old.
        return this.getPlayers(true).length;
    }
    
    // throws checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so callers can write throw
        // rethrow(t) to end the branch while the original throwable escapes as is.
        throw (T)thrown;
    }
}
