/*
 * Acts as a one-shot listener that answers a lookup. When a FOUND event arrives whose name equals
 * the target name, it unregisters itself from the SyncTask it was given and sends a formatted
 * result to the sender held by the PunishCommand. The constructor only stores its four
 * collaborators; matches reads them again on every event. The result text starts from the
 * LOOKUP_RESULT message with the target name filled in, then has one placeholder replaced by the
 * value held in the MessageHolder. SystemInfo.token() and the static ready and phase fields decide
 * whether an event is handled at all.
 */
package welsara;

final class ChatMessageHandler implements Listener2 {
    /**
     * Its target field is read when the result is sent, not at construction, and names who
     * receives the result.
     */
    protected final PunishCommand host;
    /**
     * Compared with each incoming event's name through ErrorUtils.safeEquals.
     */
    protected final String targetName;
    /**
     * The task this listener is registered with; matches removes the listener from it before
     * replying.
     */
    protected final SyncTask checker;
    /**
     * Its value is cast to String and becomes the replacement text for the placeholder.
     */
    protected final MessageHolder settings;

    /**
     * Two decoded strings: index 0 goes to LOOKUP_RESULT.format with the target name, and index 1
     * is the placeholder that replaceWithHandler replaces.
     */
    private static String[] lookupStrings;
    protected static int phase;
    protected static boolean ready;
    static { initLookupStrings(); }

    /**
     * Called from the static initializer while ready still has its default false, so both strings
     * are set before any instance can handle an event.
     */
    private static final void initLookupStrings() {
        final boolean locallyReady = ready;
        if(!locallyReady) {
            lookupStrings = new String[] { StringDecoder.decode("", -327817102), StringDecoder.decode("", 2052014041) };
            if(!locallyReady) return;
        }
    }

    /**
     * Returns false at once when SystemInfo.token() is null or ready is true. Otherwise it returns
     * true for every event that gets past the phase check, whether or not the event matched. The
     * return value therefore does not say whether a result was sent.
     */
    @Override
    public final boolean matches(final Endpoint endpoint, final EnumKind type, final String name) {
        final String token = SystemInfo.token();
        final boolean locallyReady = ready;
        if((token != null) && !locallyReady) {
            final int locallyPhase = phase;
            if(!locallyReady && !locallyReady) {
                // Only a FOUND event carrying the target name can lead to a reply; other kinds and
                // other names fall through to the true at the end.
                if(type == EnumKind.FOUND) {
                    if(locallyReady) return false;
                    if(ErrorUtils.safeEquals(name, targetName)) {
                        if(locallyReady || locallyReady) return false;
                        // the listener fires once: it is removed before the sender is told
                        if(checker.removeListener(this)) {
                            if(locallyReady || locallyReady) return false;
                            // The recipient is read from the host at this moment, so a change made
                            // to host.target after construction is picked up.
                            final CommandSender2 sender = this.host.target;
                            if(locallyReady) return false;
                            // Built in two steps. LOOKUP_RESULT.format combines lookupStrings[0]
                            // with the target name, then replaceWithHandler puts settings.value in
                            // place of lookupStrings[1]. If value holds anything but a String, the
                            // cast throws ClassCastException before anything is sent.
                            final CharSequence contents = (CharSequence) PlaceholderFormatter.replaceWithHandler(
                                    Messages2.LOOKUP_RESULT.format(lookupStrings[0], targetName),
                                    lookupStrings[1],
                                    (String) settings.value);
                            if(locallyReady || locallyReady) return false;
                            if(locallyReady || locallyReady) return false;
                            l1: {
                                // Phase 0, or any phase outside 0 to 9 through the default case,
                                // leaves l1 and sends the result. Phases 1 to 9 each end in one of
                                // the two while loops at the bottom. Their condition stays true
                                // because locallyReady is false here, so those phases send
                                // nothing.
                                if(locallyPhase != 0) {
                                    if(!locallyReady && !locallyReady) {
                                        l2: {
                                            l3: {
                                                l4: {
                                                    l5: {
                                                        switch(locallyPhase) {
                                                            case 0:
                                                                if(!locallyReady) {
                                                                    int spare = 8;
                                                                    if(!locallyReady) break l3;
                                                                }
                                                                return false;
                                                            case 1:
                                                                break l5;
                                                            case 2:
                                                                if(!locallyReady) {
                                                                    int spare = 2;
                                                                    if(!locallyReady) break l2;
                                                                }
                                                                return false;
                                                            case 3:
                                                                break l3;
                                                            case 4:
                                                                if(!locallyReady) {
                                                                    int spare = 8;
                                                                    if(!locallyReady) break;
                                                                }
                                                                return false;
                                                            case 5:
                                                                if(!locallyReady) {
                                                                    int spare = 8;
                                                                    if(!locallyReady) break l5;
                                                                }
                                                                return false;
                                                            case 6:
                                                                break l4;
                                                            case 7:
                                                                break l2;
                                                            case 8:
                                                                break;
                                                            case 9:
                                                                if(!locallyReady) {
                                                                    int spare = 5;
                                                                    if(!locallyReady) break;
                                                                }
                                                                return false;
                                                            default:
                                                                break l1;
                                                        }
                                                        if(locallyReady) return false;
                                                        int spare = 8;
                                                        if(locallyReady) return false;
                                                    }
                                                    if(locallyReady) return false;
                                                    int spare = 2;
                                                    if(locallyReady) return false;
                                                }
                                                while(!locallyReady) {
                                                    int spare = 9;
                                                    if(locallyReady) return false;
                                                }
                                                return false;
                                            }
                                            if(locallyReady) return false;
                                            int spare = 2;
                                            if(locallyReady) return false;
                                        }
                                        while(!locallyReady) {
                                            int spare = 1;
                                            if(locallyReady) return false;
                                        }
                                    }
                                    return false;
                                }
                            }
                            if(locallyReady) return false;
                            // Delivered through the shared BaseCommand.chat sender with the
                            // already resolved text.
                            BaseCommand.chat.send(sender, contents);
                            if(locallyReady) return false;
                        }
                    }
                }
                // Reached when the event is not FOUND, when the name differs, when removeListener
                // returns false, or after the result was sent; all of these return true.
                if(!locallyReady) return true;
            }
        }
        return false;
    }

    /**
     * Phase 0, or a phase outside 0 to 3, skips the state loop and goes on to store the arguments.
     * For phases 1 to 3 the loop has no exit: with token null the states run 0, 1, 2, 3 and back
     * to 0, and with a token each state repeats itself.
     */
    ChatMessageHandler(final PunishCommand host, final String targetName, final SyncTask checker, final MessageHolder settings) {
        final String token = SystemInfo.token();
        final boolean locallyReady = ChatMessageHandler.ready;
        final int locallyPhase = phase;
        l1: {
            if(locallyPhase != 0) {
                int state;
                switch(locallyPhase) {
                    case 0: state = 0; break;
                    case 1: state = 1; break;
                    case 2: state = 2; break;
                    case 3: state = 3; break;
                    default: break l1;
                }
                while(true) {
                    switch(state) {
                        case 0: {
                            int spare = 3;
                            if(token == null) {
                                state = 1;
                                continue;
                            }
                            state = 0;
                            continue;
                        }
                        case 1: {
                            int spare = 0;
                            if(token == null) {
                                state = 2;
                                continue;
                            }
                            state = 1;
                            continue;
                        }
                        case 2: {
                            int spare = 3;
                            if(token == null) {
                                state = 3;
                                continue;
                            }
                            state = 2;
                            continue;
                        }
                        default: {
                            int spare = 1;
                            state = 0;
                            continue;
                        }
                    }
                }
            }
        }
        // All four fields are final and set only here, so a handler always reports on the same
        // target through the same task and holder.
        this.host = host;
        this.targetName = targetName;
        this.checker = checker;
        this.settings = settings;
    }
}
