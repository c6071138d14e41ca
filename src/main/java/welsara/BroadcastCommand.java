/*
 * Implements a chat-clearing command. For each online player in turn, it sends a burst of filler
 * lines, then a cleared notice naming the sender if that player holds either of two notify
 * permissions. The static initializer fills the messages array once, before any instance exists,
 * so the constructor and execute can read it by index. execute looks up the data cache, the config
 * and the sender's name, then makes one pass over the online players. The static phase and ready
 * fields, together with RuntimeState.token(), decide whether that pass happens at all.
 */
package welsara;

import java.util.Iterator;

final class BroadcastCommand extends BaseCommand {
    /**
     * Nine decoded strings read by index: 0 is passed to CHAT_CLEARED.format, 1 is the argument
     * looked for in args, 2 and 3 are the two permission suffixes, 4 is the permission prefix, 5
     * is the bypass permission, 6 is the filler line, 7 is the second notify permission, and 8 is
     * handed to the BaseCommand constructor.
     */
    private static String[] messages;
    /**
     * phase selects the path through execute; when ready is true, execute does nothing.
     */
    protected static int phase;
    protected static boolean ready;
    static { initMessages(); }

    /**
     * Does its work only when RuntimeState.token() returns null and ready is false; in every other
     * case it returns without sending anything to anyone.
     */
    @Override
    public final void execute(final CommandSender2 sender, final String[] args) {
        final String token = RuntimeState.token();
        // ready is read once into this snapshot. The outer test requires it to be false, so every
        // later test on locallyReady inside that block gives the same answer and never changes the
        // path.
        final boolean locallyReady = ready;
        if((token == null) && !locallyReady) {
            final int locallyPhase = phase;
            if(!locallyReady && !locallyReady) {
                // Both services and the sender's name are looked up before the phase check, so
                // they are fetched even on a path that ends up sending nothing.
                final PlayerDataCache cache = getPlugin().getService(PlayerDataCache.class);
                if(!locallyReady && !locallyReady) {
                    final ConfigHolder configHolder = getPlugin().getService(ConfigHolder.class);
                    if(!locallyReady && !locallyReady) {
                        final String senderName = PermissionUtil.resolveName(sender);
                        if(!locallyReady && !locallyReady) {
                            l1: {
                                // Phase 0 skips straight to the broadcast, and so does any phase
                                // outside 0 to 8, through the default case's break out of l1.
                                // Phases 1 to 8 start the state loop instead.
                                if(locallyPhase != 0) {
                                    if(!locallyReady && !locallyReady) {
                                        int state;
                                        switch(locallyPhase) {
                                            case 0: state = 0; break;
                                            case 1: state = 1; break;
                                            case 2: state = 2; break;
                                            case 3: state = 3; break;
                                            case 4: state = 4; break;
                                            case 5: state = 5; break;
                                            case 6: state = 6; break;
                                            case 7: state = 7; break;
                                            case 8: state = 8; break;
                                            default: break l1;
                                        }
                                        // token is null on this path, so each case takes its
                                        // fallback step. States 0 and 2 alternate, 1 and 5
                                        // alternate, 3 goes to 4, then 7, and back to 3, and 6 and
                                        // 8 both feed into 7. No case breaks or returns, so the
                                        // broadcast is not reached from here.
                                        while(true) {
                                            switch(state) {
                                                case 0: {
                                                    int spare = 6;
                                                    if(token != null) {
                                                        state = 1;
                                                        continue;
                                                    }
                                                    state = 2;
                                                    continue;
                                                }
                                                case 1: {
                                                    int spare = 2;
                                                    if(token != null) {
                                                        state = 2;
                                                        continue;
                                                    }
                                                    state = 5;
                                                    continue;
                                                }
                                                case 2: {
                                                    int spare = 0;
                                                    if(token != null) {
                                                        state = 3;
                                                        continue;
                                                    }
                                                    state = 0;
                                                    continue;
                                                }
                                                case 3: {
                                                    int spare = 7;
                                                    state = 4;
                                                    continue;
                                                }
                                                case 4: {
                                                    int spare = 5;
                                                    if(token != null) {
                                                        state = 5;
                                                        continue;
                                                    }
                                                    state = 7;
                                                    continue;
                                                }
                                                case 5: {
                                                    int spare = 6;
                                                    if(token != null) {
                                                        state = 6;
                                                        continue;
                                                    }
                                                    state = 1;
                                                    continue;
                                                }
                                                case 6: {
                                                    int spare = 3;
                                                    if(token != null) {
                                                        state = 7;
                                                        continue;
                                                    }
                                                    state = 8;
                                                    continue;
                                                }
                                                case 7: {
                                                    int spare = 4;
                                                    if(token != null) {
                                                        state = 8;
                                                        continue;
                                                    }
                                                    state = 3;
                                                    continue;
                                                }
                                                default: {
                                                    int spare = 4;
                                                    state = 7;
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                            if(!locallyReady) {
                                // The notice is built once for all players. The sender's name is
                                // formatted in with messages[0], then the cache resolves the text
                                // against the sender, so every recipient gets identical text.
                                final String clearedMessage = cache.resolve(Messages2.CHAT_CLEARED.format(messages[0], senderName), sender);
                                if(!locallyReady && !locallyReady) {
                                    // Read once before the loop, so the same bypass rule applies
                                    // to every player in this pass.
                                    final boolean bypassEnabled = configHolder.getConfig().useBypassPermission();
                                    if(!locallyReady && !locallyReady) {
                                        final String suffix;
                                        // The suffix picks which notify permission counts. For
                                        // example, if args contains messages[1], the permission
                                        // checked is messages[4] + messages[2]; otherwise it is
                                        // messages[4] + messages[3].
                                        if(ArgParser.contains(args, messages[1])) {
                                            if(locallyReady) return;
                                            suffix = messages[2];
                                        } else {
                                            suffix = messages[3];
                                        }
                                        final String notifyPermission = messages[4] + suffix;
                                        // Each player is handled completely, filler first and then
                                        // notice, before the loop moves on to the next player.
                                        final CommandSender2[] players = getPlugin().getOnlinePlayers();
                                        for(final CommandSender2 player : players) {
                                            // pushes earlier lines out of view, unless the bypass permission applies
                                            if(!(bypassEnabled && PermissionUtil.hasPermission(player, messages[5], true))) {
                                                // The filler line is sent once per step of the
                                                // iterator built from GameVersion(0, 101).
                                                // computeNext is called on each step and its result
                                                // is discarded, so only the number of steps matters.
                                                final Iterator iterator = ((Iterable) new GameVersion(0, 101)).iterator();
                                                while(iterator.hasNext()) {
                                                    ((IntegerIterator) iterator).computeNext();
                                                    player.sendMessage(messages[6]);
                                                    if(token != null) break;
                                                }
                                            }
                                            // This check is separate from the bypass test, so a
                                            // player exempt from the filler still gets the notice
                                            // if they hold messages[7] or the chosen notify
                                            // permission. Because it is sent after that player's
                                            // filler, the notice lands below the blank lines.
                                            if(PermissionUtil.hasAnyPermission(player, new String[] { messages[7], notifyPermission })) {
                                                BaseCommand.chat.send(player, clearedMessage);
                                            }
                                            if(token != null) break;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the static initializer while ready still holds its default false, so the array
     * is always built before execute or the constructor can read it.
     */
    private static final void initMessages() {
        final boolean locallyReady = ready;
        if(!locallyReady) {
            messages = new String[] { StringDecoder.decode("", 661437820),
                    StringDecoder.decode("", -450341258),
                    StringDecoder.decode("", -1339267024),
                    StringDecoder.decode("", -539223649),
                    StringDecoder.decode("", -1986061270),
                    StringDecoder.decode("", -1772891647),
                    StringDecoder.decode("", -83218823),
                    StringDecoder.decode("", -1638578302),
                    StringDecoder.decode("", 1484866010) };
            if(!locallyReady) return;
        }
    }

    /**
     * Passes messages[8] and the host to BaseCommand. messages is already filled because class
     * initialization finishes before any constructor runs.
     */
    public BroadcastCommand(final ServiceRegistry host) {
        super(messages[8], host);
    }
}
