/*
 * Wraps Bukkit server calls behind one instance created when the class loads: plugin lookup,
 * rewriting chat and command events, denying logins, moving a player to another server over a
 * plugin channel, and scheduling work on the main thread. Most methods first check
 * VaultPermissionHook.getKeys() and the disabled flag, and return a fixed fallback when the keys
 * are missing or the flag is set. Otherwise they reach the server through the plugin that
 * toPlugin(Environment.getHandler()) returns. The static state value sets a mode, and for some
 * modes a path spins in a loop that only the disabled flag can end. Message texts come from the
 * messages table, which is filled once in the static initializer.
 */
package welsara;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Only one instance exists and it is held in instance, because the constructor is private and is
 * called only from the static initializer.
 */
@VersionMarker(version = 0)
final class ServerBridge {
    /**
     * Written by setState and read by getState and getCheckValue; it is separate from state, which
     * is the field the mode checks read.
     */
    private static int stateValue;
    /**
     * Filled by initStrings and read at fixed indexes 0 to 11 for exception texts, channel names,
     * payload fields and parameter defaults.
     */
    private static String[] messages;

    /**
     * When set, nearly every step returns its fallback value, and it is the only exit from the
     * busy loops in the instance methods.
     */
    protected static boolean disabled;

    /**
     * Read into a local mode at the start of several methods; depending on its value, certain
     * paths stall, as noted at each check.
     */
    protected static int state;

    static {
        // Copied once into a local, so the load-time loop below tests this copy and a later change
        // to disabled cannot end it.
        boolean skip = ServerBridge.disabled;
        // Stores 52 in stateValue, so getCheckValue returns 0 afterwards unless setState is later
        // called with 0.
        setState(52);
        ServerBridge created = null;
        if (!skip) {
            // The mode comes from state, not from the 52 just stored in stateValue.
            final int mode = state;
            initStrings();
            // modes 1 and 2 never finish loading
            if (mode == 1 || mode == 2) {
                while (!skip) {
                }
            }
            created = new ServerBridge();
        }
        // instance stays null when skip was true at load, so callers must be ready for a null
        // instance in that case.
        instance = created;
    }

    protected static final String emptyString = "";

    protected static final ServerBridge instance;

    /**
     * Gets the port for the server.
     */
    public final int getPort2() {
        // A negative result means no port was read, since a real server port is never negative.
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return -1097158672;
        return toPlugin(Environment.getHandler())
                .getServer()
                .getPort();
    }

    /**
     * Gets a plugin if it exists.
     * @param name The name of the plugin, case-sensitive.
     * @return Instance or null.
     */
    public final Object getPlugin(String name) {
        // Checks only the disabled flag and goes through the static Bukkit server instead of
        // toPlugin, so it still works when getKeys() returns null.
        if (disabled || disabled) return null;
        return Bukkit.getServer().getPluginManager().getPlugin(name);
    }

    /**
     * Checks if a plugin is present on the server, it may or may not be enabled.
     * @param name The name of the plugin, case-sensitive.
     * @return true if present.
     */
    public final boolean hasPlugin(String name) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return false;
        final Plugin plugin = toPlugin(Environment.getHandler())
                .getServer()
                .getPluginManager()
                .getPlugin(name);
        try {
            // A missing plugin comes back as null, and requireNonNull turns that into a
            // NullPointerException that the catch maps to false.
            Objects.requireNonNull(plugin);
        } catch (final NullPointerException ignored) {
            return false;
        }
        if (disabled) return false;
            return true;
    }

    /**
     * Gets the names of the plugins that depend or soft-depend on the given plugin.
     */
    public final List<String> getPluginsDepending(final String name) {
        // Read once; a null result makes the loops below stop after their first element.
        final String[] keys = VaultPermissionHook.getKeys();

        final Plugin[] pls = Bukkit.getServer().getPluginManager().getPlugins();
        final List<Plugin> matching = new ArrayList<>();
        for (final Plugin pl : pls) {
            // A null plugin or description gives null dependency lists, so only the keys branch
            // can still select it.
            final PluginDescriptionFile dsc = pl != null ? pl.getDescription() : null;

            boolean add;
            final List<String> depends = dsc != null ? dsc.getDepend() : null;
            // Hard dependencies are checked first, and each plugin is visited once, so one that
            // lists the name in both lists is added once.
            if (depends != null && depends.contains(name)) {
                add = true;
            } else if (dsc != null && dsc.getSoftDepend() != null) {
                add = dsc.getSoftDepend().contains(name);
            } else if (keys == null) {
                // With stateValue at the 52 set during loading, getCheckValue gives 0 and
                // stateValue becomes 1; if stateValue were 0 it would become 0x5C + 1 = 93.
                setState(getCheckValue() + 1);
                add = true;
            } else {
                add = false;
            }

            if (add) {
                matching.add(pl);
            }
            // With keys null, only the first entry of pls is examined, so the result holds at most
            // one name.
            if (keys == null) break;
        }
        // The size argument only sets the list's initial capacity and does not change its
        // contents.
        final List<String> result = new ArrayList<>(CollectionUtils.sizeOrDefault(matching, 10));
        for (final Plugin p : matching) {
            result.add(p.getName());
            if (keys == null) break;
        }
        return result;
    }

    /**
     * Denies a login, or cancels a chat or command event and puts a prefix before its message.
     * @param player The event.
     * @param message Kick message of a denied login.
     * @param color Prefix put before the chat or command message.
     * @param cancel Whether the event is cancelled.
     * @param type Name of the login result.
     */
    public final void sendMessage(Object player, final CharSequence message, final String color, boolean cancel, final String type) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return;
        final int mode = state;

        // A pre-login event is denied rather than cancelled and color and cancel are ignored; type
        // must exactly match a Result constant name, or valueOf throws IllegalArgumentException.
        if (player instanceof AsyncPlayerPreLoginEvent) {
            if (disabled || disabled) return;
            ((AsyncPlayerPreLoginEvent) player).disallow(AsyncPlayerPreLoginEvent.Result.valueOf(type), message.toString());
            return;
        }

        if (!disabled) {
            if (player instanceof Cancellable event) {
                if (disabled || disabled) return;
                // A false cancel leaves the event's cancelled state as it was instead of clearing
                // it.
                if (cancel) {
                    if (disabled) return;
                    event.setCancelled(true);
                    if (disabled) return;
                }
                if (disabled) return;
                if (player instanceof AsyncPlayerChatEvent) {
                    if (disabled || disabled) return;
                    // modes 1 to 18 never get past this point
                    if (mode >= 1 && mode <= 18) {
                        while (!disabled) {
                        }
                        return;
                    }
                    if (disabled) return;
                    final AsyncPlayerChatEvent chatEvent = (AsyncPlayerChatEvent) player;
                    // Recipients are cleared before the text is changed, so when the clear
                    // succeeds no player is listed to receive the chat line.
                    clearRecipients(chatEvent);
                    if (disabled || disabled) return;

                    // Example: color "[x] " and message "hi" give "[x] hi".
                    chatEvent.setMessage(color + chatEvent.getMessage());
                } else {
                    if (disabled) return;

                    if (player instanceof PlayerCommandPreprocessEvent) {
                        if (disabled || disabled) return;

                        final PlayerCommandPreprocessEvent preprocessEvent = (PlayerCommandPreprocessEvent) player;
                        // The slash goes before color and the old message keeps its own text, so
                        // color "x" and message "/help" give "/x/help".
                        preprocessEvent.setMessage('/' + color + preprocessEvent.getMessage());

                        if (disabled) return;
                    }

                    if (disabled) return;
                }

                return;
            } else if (!disabled) {
                    // fail throws AssertionError naming the class when keys are present; if it
                    // returns instead, throw null raises NullPointerException, so this branch
                    // never returns normally.
                    fail(player);
                    throw null;
            }
        }
    }

    /**
     * Gets the message of a chat or command event.
     */
    public final String getChatMessage(Object player) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return null;
        final int mode = state;
        // modes 1 and 2 never get past this point
        if (mode == 1 || mode == 2) {
            while (!disabled) {
            }
            return null;
        }
        if (disabled) return null;
        if (disabled || disabled) return null;
        if (player instanceof AsyncPlayerChatEvent) {
            if (disabled) return null;
            return ((AsyncPlayerChatEvent) player).getMessage();
        } else if (player instanceof PlayerCommandPreprocessEvent) {
            return ((PlayerCommandPreprocessEvent) player).getMessage();
        } else {
            // Any other type ends in AssertionError from fail, or in NullPointerException from
            // throw null.
            fail(player);
            throw null;
        }
    }

    public final Object getOfflinePlayer2(final UUID uuid) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return null;
        return toPlugin(Environment.getHandler()).getServer().getOfflinePlayer(uuid);
    }

    /**
     * callSyncMethod runs the callable on the main server thread and hands back its Future; the
     * guarded path returns null, so callers must check before calling get.
     */
    public final Future callSync(final Callable callable) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return null;
        final Plugin p = toPlugin(Environment.getHandler());
        if (disabled || disabled) return null;
        return p.getServer().getScheduler().callSyncMethod(p, callable);
    }

    public final boolean isPrimaryThread2() {
        // The fallback is true, so a guarded call reports the caller as being on the primary
        // thread.
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return true;
        return toPlugin(Environment.getHandler()).getServer().isPrimaryThread();
    }

    /**
     * Checks if this server is in online mode.
     * @return true or false
     */
    public final boolean isOnlineMode() {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return false;
        return toPlugin(Environment.getHandler()).getServer().getOnlineMode();
    }

    private static final void initStrings() {
        // messages stays null when disabled is set, and any later messages[i] read then throws
        // NullPointerException.
        if (!disabled) messages = new String[] {

                /*0*/ StringDecoder.decode("", 618567828),
                /*1*/ StringDecoder.decode("", 1002546124),
                /*2*/ StringDecoder.decode("", 579118865),
                /*3*/ StringDecoder.decode("", 404446808),
                /*4*/ StringDecoder.decode("", 1060241195),
                /*5*/ StringDecoder.decode("", -1956060392),
                /*6*/ StringDecoder.decode("", -506546135),
                /*7*/ StringDecoder.decode("", -728436593),
                /*8*/ StringDecoder.decode("", -1364540095),
                /*9*/ StringDecoder.decode("", -504685854),
                /*10*/ StringDecoder.decode("", -104641690),
                /*11*/ StringDecoder.decode("", -2001638384),

        };
    }

    @Deprecated
    public final boolean hasOutgoingChannel(String name) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return true;
        // The handler plugin is passed as the channel owner, so the check is for that plugin and
        // not for the whole server.
        return toPlugin(Environment.getHandler())
                .getServer()
                .getMessenger()
                .isOutgoingChannelRegistered(toPlugin(Environment.getHandler()), name);
    }

    public final void registerChannel(String name) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return;
        final int mode = state;
        // modes 1 and 2 never get past this point
        if (mode == 1 || mode == 2) {
            while (!disabled) {
            }
            return;
        }

        if (disabled) return;
        // An outgoing channel must be registered for the plugin before a plugin message can be
        // sent on it.
        toPlugin(Environment.getHandler())
                .getServer()
                .getMessenger()
                .registerOutgoingPluginChannel(toPlugin(Environment.getHandler()), name);
    }

    public final void connectToServer(CommandSender2 player, String target) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return;
        final int mode = state;

        if (!hasOutgoingChannel(messages[1])) {
            if (disabled || disabled) return;
            registerChannel(messages[2]);
            if (disabled) return;
            // modes 1 to 13 never get past this point
            if (mode >= 1 && mode <= 13) {
                while (!disabled) {
                }
                return;
            }
            if (disabled) return;
        }


        if (!disabled) {
            // The payload is three writeUTF strings: messages[3], the player's name, then target;
            // each is a two-byte length followed by modified UTF-8, so the receiver must read them
            // in the same order.
            ByteArrayDataOutput out = ByteStreams.newDataOutput();
            if (disabled || disabled) return;
            out.writeUTF(messages[3]);
            if (disabled || disabled) return;
            out.writeUTF(player.getName());
            if (disabled || disabled) return;
            out.writeUTF(target);
            if (disabled || disabled) return;
            // Sent through the CommandSender2 on channel messages[4]; the log line below runs only
            // after this call returns.
            player.sendPluginMessage(messages[4], out.toByteArray());

            if (disabled || disabled) return;
            Environment.getHandler().getLogger().info(messages[5] + player.getName() + messages[6]);
            if (disabled || disabled) return;
        }
    }

    @Deprecated
    private ServerBridge() {
    }

    /**
     * Gets the name of the player.
     */
    public final String getPlayerName(final Object player) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return null;
        if (player != null) {
            // The cast throws ClassCastException for an argument that is not an OfflinePlayer; a
            // null name goes to ErrorUtils.abort.
            final String name = ((OfflinePlayer) player).getName();
            if (name == null) {
                ErrorUtils.abort();
            }

            return name;
        }
        // A null player raises CastException with messages[7] instead of NullPointerException.
        throw new CastException(messages[7]);
    }

    /**
     * Calls sendMessage, using default values for the parameters flagged in the mask.
     */
    public static final void sendMessageDefaults(
            ServerBridge serverBridge, Object player, CharSequence message, String color, boolean cancel, String type, int mask, Object marker) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return;
        final int mode = state;
        if (disabled) return;

        // Bit 2 replaces message, 4 replaces color, 8 forces cancel to true and 0x10 replaces
        // type; bit 1 and marker are not read. Example: mask 0x18 keeps message and color, sets
        // cancel to true and sets type to messages[11].
        if ((mask & 2) != 0) {
            if (disabled || disabled) return;
            message = (CharSequence) messages[9];
            if (disabled) return;
        }
        if (disabled) return;
        // The mode stall sits only on this branch, so a mask without bit 4 never reaches it.
        if ((mask & 4) != 0) {
            if (disabled) return;
            // modes 1 to 7 never get past this point
            if (mode >= 1 && mode <= 7) {
                while (!disabled) {
                }
                return;
            }
            if (disabled) return;
            color = messages[10];
            if (disabled) return;
        }
        if (disabled) return;

        if ((mask & 8) != 0) {
            if (disabled) return;
            cancel = true;
            if (disabled) return;
        }
        if (disabled) return;

        if ((mask & 0x10) != 0) {
            if (disabled) return;
            type = messages[11];
            if (disabled) return;
        }
        if (disabled) return;

        // Defaults are applied first, so a null serverBridge fails here only after every bit has
        // been handled.
        serverBridge.sendMessage(player, message, color, cancel, type);
    }

    private final void clearRecipients(final AsyncPlayerChatEvent event) {
        if (VaultPermissionHook.getKeys() == null || disabled) return;
        final int mode = state;
        if (disabled) return;
        try {
            if (disabled) return;
            // modes 1 to 5 never get past this point
            if (mode >= 1 && mode <= 5) {
                if (disabled || disabled) return;
                while (!disabled) {
                }
                return;
            }

            if (disabled || disabled) return;
            // If the recipient set rejects clear, the exception is swallowed and sendMessage still
            // prefixes the message text.
            event.getRecipients().clear();
            if (disabled || disabled) return;
        } catch (final UnsupportedOperationException ignored) {
            if (disabled) return;
        }
    }

    /**
     * Returns Void so callers can use it where a value is expected; it returns null only on the
     * guarded path, and a null object throws NullPointerException from getClass.
     */
    private final Void fail(final Object object) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return null;
        throw new AssertionError(object.getClass().getName());
    }

    /**
     * Returns null on the guarded path; a null handler raises CastException with messages[0], and
     * a handler that is not a Plugin throws ClassCastException at the cast.
     */
    public final Plugin toPlugin(ServiceRegistry self) {
        if (VaultPermissionHook.getKeys() == null || disabled || disabled) return null;
        if (self == null) {
            throw new CastException(messages[0]);
        }
        return (Plugin) self;
    }

	/**
	 * Changes only stateValue; the state field that the mode checks read stays as it was.
	 */
	public static final void setState(final int state2) {
		stateValue = state2;
	}

	public static final int getState() {
		return stateValue;
	}

	/**
	 * Gives 0x5C (92) only while stateValue is 0; any other value, including the 52 set at load,
	 * gives 0.
	 */
	public static final int getCheckValue() {
		if (getState() == 0)
			return 0x5C;
		return 0;
	}
}
