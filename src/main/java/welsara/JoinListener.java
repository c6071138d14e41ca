/*
 * Handles Bukkit player joins and join notifications. onPlayerJoin does no work inline: it wraps
 * the joining player and the GuardState service in a PlayerJoinHandler and submits it.
 * broadcastJoin formats a join notice from the configured template, the punishment and the sender,
 * puts the player's name in place of a decoded key, and dispatches the notice to a recipient when
 * join notices are enabled. Afterwards, whether that step succeeded or threw, it builds a message
 * from the punishment data and passes it to cache.sendAsync with the sender. broadcastJoinFor is a
 * static public route to broadcastJoin. Each of the three methods needs a non-null
 * PermissionUtil.getCounters result and halted to be false.
 */
package welsara;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Each instance holds one ServiceRegistry. names, stage and halted are static and shared.
 */
public final class JoinListener implements PluginListener {

    /**
     * Bukkit calls this for PlayerJoinEvent only after the listener has been registered with the
     * plugin manager.
     */
    @EventHandler
    public final void onPlayerJoin(PlayerJoinEvent event) {
        // Here counters must be non-null, the opposite of JoinCommand's gate. A null array, or
        // halted being set, leaves the join unhandled with no message.
        int[] counters = PermissionUtil.getCounters();
        boolean flag = JoinListener.halted;

        if (counters != null && !flag) {
            int stage = JoinListener.stage;
            if (!flag && !flag) {
                dispatch: {
                    // Skipped at the default stage of zero. A stage outside 0 to 5 also reaches
                    // the player lookup through the default label.
                    if (stage != 0) {
                        if (!flag && !flag) {
                            int state;
                            second: {
                                third: {
                                    switch (stage) {
                                        case 0:
                                            state = 0;
                                            break second;
                                        case 1:
                                            if (!flag) {
                                                int marker = 5;
                                                if (!flag) {
                                                    break third;
                                                }
                                            }
                                            return;
                                        case 2:
                                            break;
                                        case 3:
                                            break third;
                                        case 4:
                                            state = 1;
                                            break second;
                                        case 5:
                                            if (!flag) {
                                                int marker = 0;
                                                if (!flag) {
                                                    break;
                                                }
                                            }
                                            return;
                                        default:
                                            break dispatch;
                                    }
                                    if (!flag) {
                                        int marker = 0;
                                        if (!flag) {
                                            state = 0;
                                            break second;
                                        }
                                    }
                                    return;
                                }
                                if (flag) {
                                    return;
                                }
                                int marker = 5;
                                if (flag) {
                                    return;
                                }
                                state = 1;
                            }
                            while (true) {
                                if (state != 0) {
                                    if (!flag) {
                                        int marker = 2;
                                        if (!flag) {
                                            state = 0;
                                            continue;
                                        }
                                    }
                                    return;
                                }
                                if (flag) {
                                    return;
                                }
                                int marker = 2;
                                if (flag) {
                                    break;
                                }
                                state = 1;
                            }
                            return;
                        }
                        return;
                    }
                }

                if (!flag) {
                    // The player is taken from the event now and handed to the handler, so the
                    // handler does not need the event itself.
                    Player player = event.getPlayer();
                    if (!flag && !flag) {
                        // The same GuardState instance goes into the handler and also accepts it
                        // for submission.
                        GuardState guardService = this.services.get(GuardState.class);
                        if (!flag && !flag) {
                            PlayerJoinHandler handler = new PlayerJoinHandler(this, player, guardService);
                            // Submission is the last step. Whatever the handler does happens under
                            // GuardState's control, not inside this event call.
                            guardService.submit((Callback2) handler);

                            if (!flag && !flag) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs from the static initializer while halted is still false, so names gets exactly one
     * decoded entry. broadcastJoin later uses that entry as its replacement key.
     */
    private static final void initNames() {
        boolean array = JoinListener.halted;

        if (!array) {
            JoinListener.names = new String[] {
                StringDecoder.decode("", 249919351)
            };

            if (array) {}
        }
    }

    /**
     * Has two effects, in order: an optional join notice to recipient, then a built message sent
     * to sender. The second effect runs on both the normal and the failing path, like a finally
     * block that comes before the rethrow.
     */
    private final void broadcastJoin(CommandSender2 sender, String recipient, String playerName, String details, Punishment punishment, PlayerDataCache cache, ConfigHolder config, Callback entry) {
        // Same non-null counters gate as onPlayerJoin. When the gate fails, neither message is
        // produced.
        int[] counters = PermissionUtil.getCounters();
        boolean flag = JoinListener.halted;

        if (counters != null && !flag) {
            int stage = JoinListener.stage;
            if (!flag && !flag) {
                // Read before the try so the catch and the normal path can both pass the same
                // timestamp to buildMessage. entry must be non-null, or this throws before
                // anything is sent.
                long timestamp = entry.getTime();
                if (!flag) {
                    try {
                        if (flag || flag) {
                            return;
                        }

                        // The notice is optional. With join notices disabled the try does nothing,
                        // and only the sender message below is produced.
                        if (config.getSettings().isJoinNotify()) {
                            if (flag || flag) {
                                return;
                            }
                            // Formatting runs in three passes: punishment placeholders first, then
                            // sender context placeholders, then the single names[0] key replaced
                            // by playerName.
                            CharSequence formatted = PlaceholderFormatter.formatWithPlayer((CharSequence) Messages2.joinNotice, punishment);
                            CharSequence formatter = PlaceholderFormatter.formatWithContext(formatted, sender);
                            // replacePairs receives one array holding a key followed by its
                            // replacement. Here the key is names[0] and the replacement is
                            // playerName.
                            String joinMessage = Strings.replacePairs(formatter, new CharSequence[] { (CharSequence) names[0], (CharSequence) playerName });
                            if (flag || flag) {
                                return;
                            }

                            // The notice goes to recipient, not to sender. The sender gets the
                            // separately built message afterwards.
                            cache.dispatchMessage(recipient, (CharSequence) joinMessage, true);
                            if (flag) {
                                return;
                            }
                        }
                    } catch (Throwable t) {
                        if (!flag && !flag) {
                            // A null punishment goes to ErrorUtils.abort before buildMessage would
                            // see it. The normal path below has the same check.
                            if (punishment == null) {
                                ErrorUtils.abort();
                            }

                            // Built from every input of the call plus the timestamp taken before
                            // the try.
                            String formatterStr = cache.buildMessage(punishment, playerName, recipient, details, timestamp, entry);
                            cache.sendAsync(sender, formatterStr);

                            if (!flag) {
                                throw t;
                            }
                        }
                        return;
                    }

                    if (!flag) {
                        dispatch: {
                            // Skipped at stage zero. A stage outside 0 to 13 also falls through to
                            // the sender message below.
                            if (stage != 0) {
                                if (!flag && !flag) {
                                    int i;
                                    second: {
                                        third: {
                                            int j;
                                            fourth: {
                                                fifth: {
                                                    sixth: {
                                                        seventh: {
                                                            int k;
                                                            switch (stage) {
                                                                case 0:
                                                                    break third;
                                                                case 1:
                                                                    j = 0;
                                                                    break fourth;
                                                                case 2:
                                                                    if (!flag) {
                                                                        int marker = 0;
                                                                        if (!flag) {
                                                                            break fifth;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 3:
                                                                    i = 0;
                                                                    break second;
                                                                case 4:
                                                                    if (!flag) {
                                                                        int marker = 0;
                                                                        if (!flag) {
                                                                            break sixth;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 5:
                                                                    if (!flag) {
                                                                        int marker = 2;
                                                                        if (!flag) {
                                                                            break third;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 6:
                                                                    break sixth;
                                                                case 7:
                                                                    if (!flag) {
                                                                        int marker = 3;
                                                                        if (!flag) {
                                                                            break seventh;
                                                                        }
                                                                    }
                                                                    return;
                                                                case 8:
                                                                    i = 1;
                                                                    break second;
                                                                case 9:
                                                                    break seventh;
                                                                case 10:
                                                                    j = 1;
                                                                    break fourth;
                                                                case 11:
                                                                    break fifth;
                                                                case 12:
                                                                    k = 0;
                                                                    break;
                                                                case 13:
                                                                    k = 1;
                                                                    break;
                                                                default:
                                                                    break dispatch;
                                                            }
                                                            while (true) {
                                                                if (k != 0) {
                                                                    if (!flag) {
                                                                        int marker = 12;
                                                                        if (!flag) {
                                                                            k = 0;
                                                                            continue;
                                                                        }
                                                                    }
                                                                    return;
                                                                }
                                                                if (flag) {
                                                                    return;
                                                                }
                                                                int marker = 2;
                                                                if (flag) {
                                                                    break;
                                                                }
                                                                k = 1;
                                                            }
                                                            return;
                                                        }
                                                        if (!flag) {
                                                            int marker = 4;
                                                            if (!flag) {
                                                                break third;
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    if (!flag) {
                                                        int marker = 6;
                                                        if (!flag) {
                                                            j = 1;
                                                            break fourth;
                                                        }
                                                    }
                                                    return;
                                                }
                                                if (!flag) {
                                                    int marker = 6;
                                                    if (!flag) {
                                                        i = 0;
                                                        break second;
                                                    }
                                                }
                                                return;
                                            }
                                            while (true) {
                                                if (j != 0) {
                                                    if (!flag) {
                                                        int marker = 4;
                                                        if (!flag) {
                                                            j = 0;
                                                            continue;
                                                        }
                                                    }
                                                    return;
                                                }
                                                if (flag) {
                                                    return;
                                                }
                                                int marker = 8;
                                                if (flag) {
                                                    break;
                                                }
                                                j = 1;
                                            }
                                            return;
                                        }
                                        if (flag) {
                                            return;
                                        }
                                        int marker = 4;
                                        if (flag) {
                                            return;
                                        }
                                        i = 1;
                                    }
                                    while (true) {
                                        if (i != 0) {
                                            if (!flag) {
                                                int marker = 8;
                                                if (!flag) {
                                                    i = 0;
                                                    continue;
                                                }
                                            }
                                            return;
                                        }
                                        if (flag) {
                                            return;
                                        }
                                        int marker = 10;
                                        if (flag) {
                                            break;
                                        }
                                        i = 1;
                                    }
                                    return;
                                }
                                return;
                            }
                        }

                        if (!flag) {
                            // Normal-path counterpart of the catch block: the same null check, the
                            // same built message and the same send, but nothing is rethrown.
                            if (punishment == null) {
                                ErrorUtils.abort();
                            }

                            String formatterStr = cache.buildMessage(punishment, playerName, recipient, details, timestamp, entry);
                            cache.sendAsync(sender, formatterStr);
                            if (!flag && !flag && !flag) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static public entry point to the private broadcastJoin, taking the target listener as its
     * first argument. It applies the same counters and halted gate before delegating, so the gate
     * is checked twice. A null listener throws NullPointerException at the call once the gate
     * passes.
     */
    @Deprecated
    public static final void broadcastJoinFor(JoinListener listener, CommandSender2 sender, String recipient, String playerName, String details, Punishment punishment, PlayerDataCache cache, ConfigHolder config, Callback entry) {
        int[] counters = PermissionUtil.getCounters();
        boolean flag1 = JoinListener.halted;

        if (counters != null && !flag1 && !flag1) {
            listener.broadcastJoin(sender, recipient, playerName, details, punishment, cache, config, entry);
            if (!flag1) {
                return;
            }
        }
    }

    /**
     * Stores the registry that onPlayerJoin later queries for GuardState. The counters value only
     * steers the branch taken for a nonzero stage.
     */
    public JoinListener(ServiceRegistry services) {
        int[] counters = PermissionUtil.getCounters();
        boolean flag = JoinListener.halted;
        int stage = JoinListener.stage;

        this.services = services;

        // At the default stage of zero the constructor ends here. A stage above 2 or below zero
        // returns from the default case.
        if (stage != 0) {
            int i;
            switch (stage) {
                case 0:
                    {
                        int marker = 0;
                        if (counters == null) {
                            i = 0;
                            break;
                        }
                        i = 1;
                        break;
                    }
                case 1:
                    i = 0;
                    break;
                case 2:
                    i = 1;
                    break;
                default:
                    return;
            }
            while (true) {
                if (i != 0) {
                    int marker = 2;
                    i = 0;
                    continue;
                }
                int marker = 1;
                i = 1;
            }
        }
    }

    /**
     * Queried on every join for the GuardState service; set once in the constructor.
     */
    private final ServiceRegistry services;
    /**
     * Shared selector for the dispatch blocks in onPlayerJoin, broadcastJoin and the constructor;
     * zero skips all of them.
     */
    protected static int stage = 0;
    /**
     * Shared switch read at the start of each method. When it is true, joins and broadcasts do
     * nothing.
     */
    protected static boolean halted;
    /**
     * The single decoded key that broadcastJoin replaces with the player name.
     */
    private static String[] names;

    static {
        // Runs once at class initialization, before broadcastJoin can read names[0].
        initNames();
    }
}
