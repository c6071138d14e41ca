/*
 * Runs the ban check for a joining player on behalf of a callback: process casts its argument to
 * Callback and hands it to handleLogin, which gathers the player's name, UUID and IP and asks the
 * callback for a BAN punishment. It then either acts on the punishment found or asks the
 * PlayerDataCache to create one. Each match goes to JoinListener.broadcastJoinFor, and
 * cache.announce ends the run with whether any punishment was handled. Both entry points require
 * PermissionUtil's shared counters array to be set and the static halted flag to be clear.
 */
package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.entity.Player;

final class PlayerJoinHandler extends BaseTask2 implements Callback2 {
    protected final JoinListener enforcer;
    protected final Player player;
    protected final GuardState manager;
    /**
     * Two log fragments filled once by initMessages during class initialization; they stay null if
     * halted is already set at that time.
     */
    private static String[] messages;
    /**
     * Selects the branch handleLogin takes before doing any work; 0 and any value outside 1 to 14
     * lead on to the join check.
     */
    protected static int state;
    protected static boolean halted;

    static {
        initMessages();
    }

    PlayerJoinHandler(JoinListener enforcer, Player player, GuardState manager) {
        super(1);
        PermissionUtil.getCounters();
        this.enforcer = enforcer;
        this.player = player;
        this.manager = manager;
        // Installs a fresh five-slot counters array once StartupState reports ready; this is the
        // array that process and handleLogin test for null, and a handler built before startup
        // finishes leaves the current array untouched.
        if (!StartupState.isNotReady()) {
            PermissionUtil.setCounters(new int[5]);
        }
    }

    @Override
    public final Object process(Object value) {
        int[] counters = PermissionUtil.getCounters();
        boolean halted = PlayerJoinHandler.halted;
        if (counters != null && !halted) {
            this.handleLogin((Callback) value);
            if (!halted) {
                return ModeHolder.INSTANCE;
            }
        }
        return null;
    }

    /**
     * Called from the static initializer, so messages is filled before any handler instance can
     * log with it.
     */
    private static final void initMessages() {
        if (!halted) {
            messages = new String[]{StringDecoder.decode("", 1383277192),
                    StringDecoder.decode("", 318621434)};
        }
    }

    /**
     * Reads state and halted into locals once; state 0, or any value below 1 or above 14, breaks
     * out to the join check, while 1 to 14 are routed into the transition loop.
     */
    public final void handleLogin(Callback callback) {
        int[] counters = PermissionUtil.getCounters();
        boolean halted = PlayerJoinHandler.halted;
        if (counters != null && !halted) {
            int state = PlayerJoinHandler.state;
            dispatch: {
                if (state != 0) {
                    // States 1 to 14 never leave the loop below.
                    if (!halted) {
                        // With counters non-null, state 2 drops to the fallback block and picks 8,
                        // state 1 reaches the test after the switch and picks 2, and states 3 to
                        // 14 map to state minus 3, e.g. 7 gives 4.
                        int next;
                        selected: {
                            fallback: {
                                switch (state) {
                                    case 0:
                                        if (counters == null) {
                                            break;
                                        }
                                        next = 1;
                                        break selected;
                                    case 1:
                                        break;
                                    case 2:
                                        break fallback;
                                    case 3:
                                        next = 0;
                                        break selected;
                                    case 4:
                                        next = 1;
                                        break selected;
                                    case 5:
                                        next = 2;
                                        break selected;
                                    case 6:
                                        next = 3;
                                        break selected;
                                    case 7:
                                        next = 4;
                                        break selected;
                                    case 8:
                                        next = 5;
                                        break selected;
                                    case 9:
                                        next = 6;
                                        break selected;
                                    case 10:
                                        next = 7;
                                        break selected;
                                    case 11:
                                        next = 8;
                                        break selected;
                                    case 12:
                                        next = 9;
                                        break selected;
                                    case 13:
                                        next = 10;
                                        break selected;
                                    case 14:
                                        next = 11;
                                        break selected;
                                    default:
                                        break dispatch;
                                }
                                if (counters != null) {
                                    next = 2;
                                    break selected;
                                }
                            }
                            if (counters == null) {
                                next = 0;
                            } else {
                                next = 8;
                            }
                        }
                        // Every case tests counters, which is non-null on this path, so only the
                        // second transition is taken; starting at 1 the sequence runs 1, 4, 10, 9,
                        // 1 and repeats.
                        while (true) {
                            switch (next) {
                                case 0:
                                    if (counters == null) {
                                        next = 1;
                                        continue;
                                    }
                                    next = 6;
                                    continue;
                                case 1:
                                    if (counters == null) {
                                        next = 2;
                                        continue;
                                    }
                                    next = 4;
                                    continue;
                                case 2:
                                    if (counters == null) {
                                        next = 3;
                                        continue;
                                    }
                                    next = 10;
                                    continue;
                                case 3:
                                    if (counters == null) {
                                        next = 4;
                                        continue;
                                    }
                                    next = 10;
                                    continue;
                                case 4:
                                    if (counters == null) {
                                        next = 5;
                                        continue;
                                    }
                                    next = 10;
                                    continue;
                                case 5:
                                    if (counters == null) {
                                        next = 6;
                                        continue;
                                    }
                                    next = 10;
                                    continue;
                                case 6:
                                    if (counters == null) {
                                        next = 7;
                                        continue;
                                    }
                                    next = 2;
                                    continue;
                                case 7:
                                    if (counters == null) {
                                        next = 8;
                                        continue;
                                    }
                                    next = 3;
                                    continue;
                                case 8:
                                    if (counters == null) {
                                        next = 9;
                                        continue;
                                    }
                                    next = 0;
                                    continue;
                                case 9:
                                    if (counters == null) {
                                        next = 10;
                                        continue;
                                    }
                                    next = 1;
                                    continue;
                                case 10:
                                    if (counters == null) {
                                        next = 11;
                                        continue;
                                    }
                                    next = 9;
                                    continue;
                                default:
                                    next = 3;
                                    continue;
                            }
                        }
                    }
                    return;
                }
            }

            // The registry wraps the player as a sender, which is passed to broadcastJoinFor for
            // each match.
            CommandSender2 sender = callback.getRegistry().wrap(this.player);
            String name = ServerBridge.instance.getPlayerName(this.player);
            // getAddress can return null, and InetSocketAddress.getAddress returns null for an
            // unresolved address; in either case ip stays null and is passed as null to the
            // lookup, broadcast and announce calls.
            InetSocketAddress address = this.player.getAddress();
            String ip = null;
            if (address != null) {
                InetAddress inetAddress = address.getAddress();
                if (inetAddress != null) {
                    ip = inetAddress.getHostAddress();
                }
            }
            String uuid = this.player.getUniqueId().toString();
            PlayerDataCache cache = callback.getRegistry().get(PlayerDataCache.class);
            ConfigHolder config = callback.getRegistry().get(ConfigHolder.class);
            Punishment punishment = callback.lookupPunishment(uuid, ip, PunishmentType.BAN);

            // At level 4 the log line joins messages[0], the punishment's string form ("null" when
            // none), messages[1], whether a punishment was found, and a closing parenthesis.
            if (config.isLevelEnabled(4)) {
                config.log(messages[0] + punishment + messages[1] + (punishment != null) + ')');
            }

            boolean handled = false;
            if (punishment != null) {
                // When unexempt returns true the method returns at once, skipping both the
                // broadcast and the final announce.
                if (cache.unexempt(callback, punishment, name)) {
                    return;
                }

                JoinListener.broadcastJoinFor(this.enforcer, sender, uuid, name, ip, punishment, cache, config, callback);
                handled = true;
            }

            // A new BAN is created only when no existing one was found, and it is tagged with the
            // manager's server name; a null result leaves handled false.
            if (!handled) {
                Punishment created = cache.createBan(callback, name, uuid, this.manager.getServerName(), PunishmentType.BAN);
                if (created != null) {
                    JoinListener.broadcastJoinFor(this.enforcer, sender, uuid, name, ip, created, cache, config, callback);
                    handled = true;
                }
            }

            // handled is true when an existing or newly created punishment was broadcast, and
            // false when the lookup found nothing and createBan returned null.
            cache.announce(name, ip, uuid, handled);
        }
    }
}
