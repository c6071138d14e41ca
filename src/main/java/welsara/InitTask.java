/*
 * Enforces punishments at login for a Bukkit server. The async pre-login handler rejects names
 * longer than 16 characters, requires a UUID, reads the address and hands the lookup to a
 * PreLoginHandler run through GuardState.runGuarded; at debug level 1 it also logs the elapsed
 * milliseconds. runPunish is the static route into punishPlayer, which builds a message from the
 * cached player data, sends it through the server bridge and may submit a follow-up task. After an
 * allowed login, non-exempt players with a known address are passed to the cache's scheduleTask.
 * Every entry point returns early while the static bailOut flag is set or NodeResolver reports
 * disabled.
 */
package welsara;

import java.net.InetAddress;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public final class InitTask implements PluginListener {

    /**
     * Player data cache: used to schedule work after login and to build punishment messages.
     */
    private final PlayerDataCache plugin;
    /**
     * Settings holder: supplies the debug level, the verbose and enabled flags, error reporting
     * and timing logs.
     */
    private final ConfigHolder punishmentManager;
    /**
     * Runs the pre-login lookup through runGuarded and receives follow-up message tasks.
     */
    private final GuardState taskScheduler;
    /**
     * Registry that supplies the other three services, plus the logger and the running, stopping
     * and enabled state.
     */
    private final ServiceRegistry plugin2;

    static {
        // Fills messages when the class loads, so every handler can index into it.
        initStrings();
    }

    @EventHandler(priority = EventPriority.LOW)
    public final void onAsyncPreLogin(AsyncPlayerPreLoginEvent e) {
        if (NodeResolver.isEnabled() && !bailOut) {
            if (!bailOut) {
                // Debug level 1 picks the timed path; any other level runs the check directly with
                // no log line.
                if (punishmentManager.isDebug(1)) {
                    if (bailOut) {
                        return;
                    }
                    InitTask task = this;
                    if (bailOut) {
                        return;
                    }
                    if (bailOut) {
                        return;
                    }
                    long startTime = System.nanoTime();
                    if (bailOut) {
                        return;
                    }
                    if (bailOut) {
                        return;
                    }
                    // runCheck applies the same disabled and bailOut guard before it delegates to
                    // checkPreLogin.
                    runCheck(task, e);
                    if (bailOut) {
                        return;
                    }
                    long endTime = System.nanoTime() - startTime;
                    if (bailOut) {
                        return;
                    }
                    // Nanoseconds to milliseconds: an elapsed 2,500,000 ns becomes 2,500,000 /
                    // 1000 / 1000 = 2.5 ms.
                    double millis = ((double) endTime) / 1000 / 1000;
                    if (bailOut) {
                        return;
                    }
                    task.getPunishmentManager().log(InitTask.messages[0] + NumberFormatter.format(millis) + InitTask.messages[1]);
                    if (bailOut) {
                        return;
                    }
                } else {
                    if (bailOut) {
                        return;
                    }
                    // Untimed path: the same check without the nanoTime bookkeeping.
                    checkPreLogin(e);
                    if (bailOut) {
                        return;
                    }
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public final void onPlayerLogin(PlayerLoginEvent e) {
        if (NodeResolver.isDisabled() || bailOut) {
            return;
        }
        CommandSender2 sender;
        if (!bailOut) {
            if (!bailOut) {
                // Logins that another listener already refused are left alone, because MONITOR
                // runs after every other priority.
                if (e.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                    if (!bailOut) {
                        return;
                    }
                } else {
                    if (bailOut) {
                        return;
                    }
                    // Converts the Bukkit player into the sender type that the permission check
                    // and the name and UUID lookups expect.
                    sender = plugin2.toCommandSender(e.getPlayer());
                    if (bailOut) {
                        return;
                    }
                    if (bailOut) {
                        return;
                    }
                    if (bailOut) {
                        return;
                    }
                    // Players holding either permission are skipped
                    if (!PermissionUtil.hasAnyPermission(sender, new String[] {InitTask.messages[4], InitTask.messages[5]}, true)) {
                        if (bailOut) {
                            return;
                        }
                        InetAddress address = e.getAddress();
                        String name = sender.getName();
                        // Work is scheduled only when the address is known; with no address
                        // nothing is scheduled.
                        if (address != null) {
                            plugin.scheduleTask(name, sender.getUuidString(), address.getHostAddress());
                            return;
                        }
                        // The missing-address warning is logged only when isVerbose returns false.
                        if (!punishmentManager.getSettings().isVerbose()) {
                            plugin2.getLogger().warning(e.getClass().getSimpleName() + InitTask.messages[6] + name + ')');
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the three services once, so the registry must already hold them when the listener is
     * built.
     */
    public InitTask(ServiceRegistry plugin2) {
        this.plugin2 = plugin2;
        plugin = this.plugin2.getService(PlayerDataCache.class);
        punishmentManager = this.plugin2.getService(ConfigHolder.class);
        taskScheduler = this.plugin2.getService(GuardState.class);
    }

    public static final void runCheck(InitTask self, AsyncPlayerPreLoginEvent e) {
        if (NodeResolver.isDisabled() || bailOut) {
            return;
        }
        if (bailOut) {
            return;
        }
        self.checkPreLogin(e);
    }

    /**
     * Static entry that applies the disabled and bailOut guard, then forwards every argument
     * unchanged to punishPlayer.
     */
    public static final void runPunish(InitTask self, AsyncPlayerPreLoginEvent e, String finalIp, String finalUuid, String finalName, Punishment ban, Callback punishmentEnforcer) {
        if (NodeResolver.isDisabled() || bailOut) {
            return;
        }
        if (bailOut) {
            return;
        }
        self.punishPlayer(e, finalIp, finalUuid, finalName, ban, punishmentEnforcer);
    }

    public final PlayerDataCache getBanManager() {
        // Each getter returns null while NodeResolver reports disabled or bailOut is set, and the
        // field otherwise.
        return NodeResolver.isEnabled() && !bailOut && !bailOut ? plugin : null;
    }

    public final ConfigHolder getPunishmentManager() {
        return NodeResolver.isDisabled() || bailOut || bailOut ? null : punishmentManager;
    }

    public final GuardState getTaskScheduler() {
        return NodeResolver.isEnabled() && !bailOut && !bailOut ? taskScheduler : null;
    }

    // Runs the pre-login check and logs how long it took
    private final void checkPreLoginTimed(AsyncPlayerPreLoginEvent e) {
        if (NodeResolver.isDisabled() || bailOut) {
            return;
        }
        long startTime = System.nanoTime();
        if (bailOut) {
            return;
        }
        runCheck(this, e);
        if (bailOut) {
            return;
        }
        long endTime = System.nanoTime() - startTime;
        if (bailOut) {
            return;
        }
        double millis = ((double) endTime) / 1000 / 1000;
        if (bailOut) {
            return;
        }
        // This path wraps the number in messages 2 and 3, while the debug path in onAsyncPreLogin
        // uses 0 and 1.
        getPunishmentManager().log(InitTask.messages[2] + NumberFormatter.format(millis) + InitTask.messages[3]);
    }

    private final void checkPreLogin(AsyncPlayerPreLoginEvent e) {
        // Read before the try block, so the NullPointerException handler sees the state at entry.
        boolean disabled = NodeResolver.isDisabled();
        try {
            // Only a login that is still ALLOWED gets checked, so earlier refusals are kept.
            if (e.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
                return;
            }
            // A server that is neither running nor stopping gets a severe log, plus one more line
            // when MessageUtil reports a driver, and the player is let in unchecked.
            if (!plugin2.isRunning() && !plugin2.isStopping()) {
                plugin2.getLogger().severe(InitTask.messages[7] + e.getClass().getSimpleName() + InitTask.messages[8]);
                if (MessageUtil.isDriverPresent()) {
                    plugin2.getLogger().severe(InitTask.messages[9]);
                }
                return;
            }
            PlayerDataCache finalPlugin = plugin;
            ConfigHolder holder = punishmentManager.getDelegate();
            CommandSettings lc = holder.getSettings();
            String player = e.getName();
            // Names over 16 characters are refused before any lookup; a 17-character name gets a
            // message that ends with its length, 17.
            if (player.length() > 16) {
                plugin2.getLogger().warning(InitTask.messages[10] + player + InitTask.messages[11]);
                ServerBridge.sendMessageDefaults(ServerBridge.instance, e, (CharSequence) Strings.concat(Constants2.STYLE_PRIMARY, InitTask.messages[12] + Constants2.STYLE_SECONDARY + InitTask.messages[13] + Constants2.STYLE_PRIMARY + InitTask.messages[14] + Constants2.STYLE_DETAIL + Constants2.STYLE_VALUE + player.length()), null, false, InitTask.messages[15], 12, null);
                return;
            }
            UUID uuid = e.getUniqueId();
            // A missing UUID throws, and the NullPointerException handler below decides whether it
            // is only reported or rethrown.
            if (uuid == null) {
                throw new NullPointerException(e.getClass().getSimpleName() + InitTask.messages[16] + player + ')');
            }

            InetAddress ip = e.getAddress();
            String finalIp;
            // A missing address does not stop the check: finalIp stays null and the handler still
            // runs.
            if (ip == null) {
                if (!lc.isVerbose()) {
                    plugin2.getLogger().warning(e.getClass().getSimpleName() + InitTask.messages[17] + player + ')');
                }
                finalIp = null;
            } else {
                finalIp = ip.getHostAddress();
            }
            // PreLoginHandler captures everything it needs, including the event, so the lookup can
            // run as a guarded task.
            GuardState.runGuarded(taskScheduler, false, new PreLoginHandler(this, uuid, holder, finalIp, player, e, lc, finalPlugin), 1, null);
        } catch (PluginException ex) {
            // A PluginException is reported through the settings holder and is never rethrown.
            ConfigHolder.handleError(punishmentManager, ex, 0, 2, null);
        } catch (NullPointerException ex) {
            // While the plugin is disabled or stopping, the error is only reported
            if (!plugin2.isEnabled() || plugin2.isStopping()) {
                ConfigHolder.handleError(punishmentManager, ex, 0, 2, null);
                // While the registry reports disabled or stopping, the error is reported and the
                // method returns if NodeResolver was enabled at entry; otherwise it falls through
                // and rethrows. With the registry enabled and not stopping, the exception is
                // rethrown without a report.
                if (!disabled) {
                    return;
                }
            }
            throw ex;
        }
    }

    private final void punishPlayer(AsyncPlayerPreLoginEvent e, String finalIp, String finalUuid, String finalName, Punishment punishment, Callback punishmentEnforcer) {
        if (!NodeResolver.isEnabled() || bailOut) {
            return;
        }
        if (bailOut) {
            return;
        }
        if (bailOut) {
            return;
        }
        // The message combines the punishment, the player's UUID, address and name, and the
        // enforcer's timestamp.
        String s = plugin.buildMessage(punishment, finalUuid, finalIp, finalName, punishmentEnforcer.getTimestamp(), punishmentEnforcer);

        if (bailOut) {
            return;
        }
        if (bailOut) {
            return;
        }

        // Sends the built message through the server bridge against the pre-login event.
        ServerBridge.sendMessageDefaults(ServerBridge.instance, e, s, null, false, null, 28, null);
        if (bailOut) {
            return;
        }
        if (bailOut) {
            return;
        }
        // The follow-up MessageTask3 is submitted only when the settings' enabled flag is set.
        if (punishmentManager.getSettings().isEnabled()) {
            if (bailOut) {
                return;
            }
            taskScheduler.submit(new MessageTask3(punishment, finalUuid, finalIp, finalName));
            if (bailOut) {
                return;
            }
        }
    }

    private static final void initStrings() {
        if (bailOut) {
            return;
        }

        // 18 entries, indices 0 to 17, all read by the handlers above.
        messages = new String[18];
        messages[0] = StringDecoder.decode("", -748791311);
        messages[1] = StringDecoder.decode("", -1043694571);
        messages[2] = StringDecoder.decode("", 348380355);
        messages[3] = StringDecoder.decode("", -1260042957);
        messages[4] = StringDecoder.decode("", -2014564002);
        messages[5] = StringDecoder.decode("", -664718631);
        messages[6] = StringDecoder.decode("", 1249941888);
        messages[7] = StringDecoder.decode("", 2090819915);
        messages[8] = StringDecoder.decode("", -1858387874);
        messages[9] = StringDecoder.decode("", -2063420995);
        messages[10] = StringDecoder.decode("", 282788066);
        messages[11] = StringDecoder.decode("", 664275732);
        messages[12] = StringDecoder.decode("", 29239320);
        messages[13] = StringDecoder.decode("", 229627055);
        messages[14] = StringDecoder.decode("", -276791966);
        messages[15] = StringDecoder.decode("", 1824308805);
        messages[16] = StringDecoder.decode("", -472011260);
        messages[17] = StringDecoder.decode("", -2096583281);
    }

    /**
     * Shared text for logs, warnings and permission names, filled once by initStrings.
     */
    private static String[] messages;

    protected static int flowState;

    /**
     * When set, it stops every handler, getter and initStrings at the next check.
     */
    protected static boolean bailOut;
}
