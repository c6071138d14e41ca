/*
 * Reports the players connected to a BungeeCord proxy. getPlayerCount returns the size of the
 * proxy's player collection, and getSenders wraps each ProxiedPlayer into a CommandSender2 through
 * the owner registry. Both reach the proxy through the owner field cast to BungeePlugin, so owner
 * has to refer to a BungeePlugin or the cast throws ClassCastException. Both first call
 * PluginCommand2.getPlugins() and read the static disabled8 flag; a non-null array or a set flag
 * makes them return a fixed number or null instead. The static mode value picks a branch first;
 * only 0, or a value outside the cases of each switch, leads on to the proxy lookup.
 */
package welsara;

import java.util.Collection;
import java.util.Iterator;

import net.md_5.bungee.api.connection.ProxiedPlayer;

@VersionMarker(version = 1)
class PlayerCountCommand extends CounterCommand
{
    /**
     * Picks a branch in the constructor, getPlayerCount and getSenders; 0 skips the branching
     * entirely.
     */
    protected static int mode;
    /**
     * When true, getPlayerCount and getSenders return their fallback at once; each copies it into
     * a local first, so a change during a call does not affect that call.
     */
    protected static boolean disabled8;
    
    public PlayerCountCommand(final ServiceRegistry pluginHost) {
        super(pluginHost);
        // plugins only steers the state loop below; the constructor keeps nothing from it.
        final BungeePlugin[] plugins = PluginCommand2.getPlugins();
        int checkState = PlayerCountCommand.mode;
        // With mode 0 the constructor ends right after super, and a value outside 0..2 returns at
        // once; modes 1 and 2 enter the loop, where each state only moves to another state and
        // continues.
        if (checkState != 0) {
            int state;
            switch (checkState) {
                case 0:
                    state = 0;
                    break;
                case 1:
                    state = 1;
                    break;
                case 2:
                    state = 2;
                    break;
                default:
                    return;
            }
            // Example: with a non-null plugins array, state 1 goes to 2, 2 goes to 0, and 0 goes
            // back to 1; with null, state 1 selects itself while states 0 and 2 swap.
            while (true) {
                switch (state) {
                    case 0: {
                        int spare = 1;
                        if (plugins != null) {
                            state = 1;
                            continue;
                        }
                        state = 2;
                        continue;
                    }
                    case 1: {
                        int spare = 1;
                        if (plugins != null) {
                            state = 2;
                            continue;
                        }
                        state = 1;
                        continue;
                    }
                    default: {
                        int spare = 0;
                        state = 0;
                        continue;
                    }
                }
            }
        }
    }
    
    @Override
    public void execute() {
        final BungeePlugin[] plugins = PluginCommand2.getPlugins();
        final boolean disabled = PlayerCountCommand.disabled8;
        if (plugins != null || disabled || disabled) {
            return;
        }
    }
    
    @Override
    public final int getPlayerCount() {
        // getPlugins() is called again on each invocation rather than cached, so two calls can
        // take different paths.
        final BungeePlugin[] plugins = PluginCommand2.getPlugins();
        final boolean disabled = PlayerCountCommand.disabled8;
        // The proxy lookup happens only when getPlugins() returns null and disabled8 is false;
        // otherwise the fixed value at the end is returned.
        if (plugins == null && !disabled) {
            final int checkState = PlayerCountCommand.mode;
            if (!disabled) {
                guard: {
                    // Mode 0 skips this block, and a value outside 0..2 breaks out of guard; both
                    // reach the lookup below, while modes 1 and 2 enter the loop, whose exits all
                    // test disabled, which is false in this branch.
                    if (checkState != 0) {
                        if (!disabled && !disabled) {
                            int state;
                            switch (checkState) {
                                case 0:
                                    while (!disabled) {
                                        int spare = 1;
                                        if (disabled) {
                                            return 1889203361;
                                        }
                                    }
                                    return 1889203361;
                                case 1:
                                    state = 0;
                                    break;
                                case 2:
                                    state = 1;
                                    break;
                                default:
                                    break guard;
                            }
                            // State 0 sets 1 and state 1 sets 0 again, so the loop swaps between
                            // the two; every return and the break inside are guarded by disabled.
                            while (true) {
                                if (state != 0) {
                                    if (!disabled) {
                                        int spare = 0;
                                        if (!disabled) {
                                            state = 0;
                                            continue;
                                        }
                                    }
                                    return 1889203361;
                                }
                                if (disabled) {
                                    return 1889203361;
                                }
                                int spare = 1;
                                if (disabled) {
                                    break;
                                }
                                state = 1;
                            }
                            return 1889203361;
                        }
                        return 1889203361;
                    }
                }
                if (!disabled && !disabled) {
                    // The count is the size of the proxy's players collection at this moment; for
                    // example, 12 connected players give 12 and an empty proxy gives 0.
                    final Collection<? extends ProxiedPlayer> players = ((BungeePlugin)this.owner).getProxy().getPlayers();
                    if (!disabled && !disabled) {
                        return players.size();
                    }
                }
            }
        }
        // Fallback when getPlugins() is non-null or disabled8 is set; it is an ordinary int, so
        // callers can't tell it from a real count by its type.
        return 1889203361;
    }
    
    @Override
    public final CommandSender2[] getSenders() {
        final BungeePlugin[] plugins = PluginCommand2.getPlugins();
        final boolean disabled = PlayerCountCommand.disabled8;
        if (plugins == null && !disabled) {
            final int checkState = PlayerCountCommand.mode;
            if (!disabled && !disabled) {
                // host is read once and used both for the proxy lookup and for wrapping every
                // player, so all senders come from the same registry.
                final ServiceRegistry host = this.owner;
                if (!disabled && !disabled) {
                    final Collection<? extends ProxiedPlayer> players = ((BungeePlugin)host).getProxy().getPlayers();
                    if (!disabled && !disabled) {
                        // An empty proxy returns the shared CommandSender2.EMPTY rather than a new
                        // zero-length array, so empty calls may all get the same array object.
                        if (players.isEmpty()) {
                            if (!disabled) {
                                return CommandSender2.EMPTY;
                            }
                        }
                        else if (!disabled) {
                            // The array is sized once from size(), and each player the iterator
                            // yields fills the next slot, so the collection must not change during
                            // the loop. An extra player would overflow the array with
                            // ArrayIndexOutOfBoundsException, and a missing one would leave null
                            // at the end.
                            final CommandSender2[] array = new CommandSender2[players.size()];
                            if (!disabled && !disabled) {
                                int index = 0;
                                if (!disabled && !disabled) {
                                    final Iterator<? extends ProxiedPlayer> iterator = players.iterator();
                                    if (!disabled) {
                                        // Runs until the iterator is exhausted and then returns
                                        // the filled array; for example, three players give a
                                        // three-element array in iteration order.
                                        while (!disabled) {
                                            if (iterator.hasNext()) {
                                                if (!disabled) {
                                                    dispatch: {
                                                        // Mode 0 skips this block, and a value outside 0..15
                                                        // breaks out of dispatch; both go on to wrap the
                                                        // player, while modes 1 to 15 follow the labelled
                                                        // breaks below.
                                                        if (checkState != 0) {
                                                            if (!disabled && !disabled) {
                                                                first: {
                                                                    second: {
                                                                        third: {
                                                                            int state;
                                                                            fourth: {
                                                                                fifth: {
                                                                                    sixth: {
                                                                                        seventh: {
                                                                                            eighth: {
                                                                                                // Each case jumps to the end of a labelled block.
                                                                                                // Breaking eighth, second or first, or the switch
                                                                                                // itself, leads to the loop after first, and
                                                                                                // breaking third leads to the loop after third.
                                                                                                // Breaking fourth, fifth, sixth or seventh leads to
                                                                                                // the state loop.
                                                                                                switch (checkState) {
                                                                                                    case 0:
                                                                                                        break second;
                                                                                                    case 1:
                                                                                                        if (!disabled) {
                                                                                                            int spare = 5;
                                                                                                            if (!disabled) {
                                                                                                                break third;
                                                                                                            }
                                                                                                        }
                                                                                                        return null;
                                                                                                    case 2:
                                                                                                        break first;
                                                                                                    case 3:
                                                                                                        break eighth;
                                                                                                    case 4:
                                                                                                        break fifth;
                                                                                                    case 5:
                                                                                                        state = 0;
                                                                                                        break fourth;
                                                                                                    case 6:
                                                                                                        if (!disabled) {
                                                                                                            int spare = 15;
                                                                                                            if (!disabled) {
                                                                                                                state = 1;
                                                                                                                break fourth;
                                                                                                            }
                                                                                                        }
                                                                                                        return null;
                                                                                                    case 7:
                                                                                                        state = 1;
                                                                                                        break fourth;
                                                                                                    case 8:
                                                                                                        break seventh;
                                                                                                    case 9:
                                                                                                        if (!disabled) {
                                                                                                            int spare = 10;
                                                                                                            if (!disabled) {
                                                                                                                break eighth;
                                                                                                            }
                                                                                                        }
                                                                                                        return null;
                                                                                                    case 10:
                                                                                                        break sixth;
                                                                                                    case 11:
                                                                                                        break;
                                                                                                    case 12:
                                                                                                        break third;
                                                                                                    case 13:
                                                                                                        if (!disabled) {
                                                                                                            int spare = 8;
                                                                                                            if (!disabled) {
                                                                                                                break second;
                                                                                                            }
                                                                                                        }
                                                                                                        return null;
                                                                                                    case 14:
                                                                                                        if (!disabled) {
                                                                                                            int spare = 15;
                                                                                                            if (!disabled) {
                                                                                                                break;
                                                                                                            }
                                                                                                        }
                                                                                                        return null;
                                                                                                    case 15:
                                                                                                        if (!disabled) {
                                                                                                            int spare = 11;
                                                                                                            if (!disabled) {
                                                                                                                break;
                                                                                                            }
                                                                                                        }
                                                                                                        return null;
                                                                                                    default:
                                                                                                        break dispatch;
                                                                                                }
                                                                                                // Reached from cases 3, 9, 11, 14 and 15; breaking
                                                                                                // first here sends control to the loop after that
                                                                                                // block.
                                                                                                if (!disabled) {
                                                                                                    int spare = 15;
                                                                                                    if (!disabled) {
                                                                                                        break first;
                                                                                                    }
                                                                                                }
                                                                                                return null;
                                                                                            }
                                                                                            if (disabled) {
                                                                                                return null;
                                                                                            }
                                                                                            int spare = 5;
                                                                                            if (disabled) {
                                                                                                return null;
                                                                                            }
                                                                                        }
                                                                                        if (disabled) {
                                                                                            return null;
                                                                                        }
                                                                                        int spare = 11;
                                                                                        if (disabled) {
                                                                                            return null;
                                                                                        }
                                                                                    }
                                                                                    if (disabled) {
                                                                                        return null;
                                                                                    }
                                                                                    int spare = 2;
                                                                                    if (disabled) {
                                                                                        return null;
                                                                                    }
                                                                                }
                                                                                // Reached from cases 4, 8 and 10 through the
                                                                                // enclosing blocks; state is set to 0 here before
                                                                                // the state loop, while cases 5, 6 and 7 arrive with
                                                                                // state already set.
                                                                                if (disabled) {
                                                                                    return null;
                                                                                }
                                                                                int spare = 7;
                                                                                if (disabled) {
                                                                                    return null;
                                                                                }
                                                                                state = 0;
                                                                            }
                                                                            // State 1 resets to 0 and state 0 sets 1 again;
                                                                            // every return and the break inside are guarded by
                                                                            // disabled, which is false in this branch.
                                                                            while (true) {
                                                                                if (state != 0) {
                                                                                    if (!disabled) {
                                                                                        int spare = 2;
                                                                                        if (!disabled) {
                                                                                            state = 0;
                                                                                            continue;
                                                                                        }
                                                                                    }
                                                                                    return null;
                                                                                }
                                                                                if (disabled) {
                                                                                    return null;
                                                                                }
                                                                                int spare = 2;
                                                                                if (disabled) {
                                                                                    break;
                                                                                }
                                                                                state = 1;
                                                                            }
                                                                            return null;
                                                                        }
                                                                        // Reached from cases 1 and 12 by breaking third;
                                                                        // this loop returns only if disabled is true.
                                                                        while (!disabled) {
                                                                            int state = 8;
                                                                            if (disabled) {
                                                                                return null;
                                                                            }
                                                                        }
                                                                        return null;
                                                                    }
                                                                    // Reached from cases 0 and 13 by breaking second;
                                                                    // control then continues to the loop after first.
                                                                    if (disabled) {
                                                                        return null;
                                                                    }
                                                                    int state = 1;
                                                                    if (disabled) {
                                                                        return null;
                                                                    }
                                                                }
                                                                // Also reached from cases 2, 3, 9, 11, 14 and 15;
                                                                // this loop returns only if disabled is true.
                                                                while (!disabled) {
                                                                    int state = 6;
                                                                    if (disabled) {
                                                                        return null;
                                                                    }
                                                                }
                                                            }
                                                            return null;
                                                        }
                                                    }
                                                    if (!disabled) {
                                                        // Each player is wrapped through host.wrap and
                                                        // stored at index before index advances, so array
                                                        // order matches iteration order.
                                                        final ProxiedPlayer proxiedPlayer = iterator.next();
                                                        if (!disabled && !disabled) {
                                                            array[index++] = host.wrap(proxiedPlayer);
                                                            if (!disabled && !disabled) {
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                    }
                                                }
                                                return null;
                                            }
                                            if (!disabled) {
                                                return array;
                                            }
                                            return null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returned when getPlugins() is non-null or disabled8 is set, so callers must handle null
        // as well as the EMPTY array.
        return null;
    }
}
