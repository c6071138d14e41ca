/*
 * Supplies a name string. provide normally hands back its argument unchanged, but when the
 * configured level is below -32768 it instead builds a name from PluginInfo.name through
 * Messages2.format. The constructor looks up a ConfigHolder from the given ServiceRegistry, and
 * provide relies on that holder, so an instance is usable only after construction completes.
 * provide and buildPlayerName first require Config2.getFlags to be non-null and disabled to be
 * false, and return null otherwise. The shared static stateCode can steer any of the three members
 * into a loop that does not return.
 */
package welsara;

import welsara.api.PlayerProvider;

public final class PlayerNameProvider extends PlayerProvider
{
    /**
     * Example: with flags present, disabled false, level 0 and stateCode 0, provide("abc") returns
     * "abc". With level -40000 it returns the result of buildPlayerName and ignores the argument.
     */
    @Override
    public final String provide(final String string) {
        // Config2.getFlags is only tested for null here; the array contents are not used.
        final int[] guard = Config2.getFlags();
        // Read once, so every later check in this call sees the value disabled had on entry.
        final boolean off = PlayerNameProvider.disabled;
        if (guard != null && !off) {
            final int state = PlayerNameProvider.stateCode;
            if (!off && !off) {
                // Only levels strictly below -32768 take the built-name path; -32768 itself falls
                // to the else branch.
                if (this.configHolder.getConfig().getLevel() < -32768) {
                    if (!off && !off) {
                        return this.buildPlayerName();
                    }
                } else if (!off) {
                    flow: {
                        // a non-zero state code never leaves this block
                        if (state != 0) {
                            if (!off && !off) {
                                int step;
                                // Codes 1 to 4 choose a starting step and enter the loop below.
                                // Any other non-zero code leaves through break flow, and the
                                // method returns the argument. case 0 cannot match inside this
                                // block.
                                switch (state) {
                                    case 0:
                                        step = 0;
                                        break;
                                    case 1:
                                        if (!off) {
                                            int marker = 2;
                                            if (!off) {
                                                step = 0;
                                                break;
                                            }
                                        }
                                        return null;
                                    case 2:
                                        if (!off) {
                                            int marker = 2;
                                            if (!off) {
                                                step = 2;
                                                break;
                                            }
                                        }
                                        return null;
                                    case 3:
                                        step = 1;
                                        break;
                                    case 4:
                                        step = 2;
                                        break;
                                    default:
                                        break flow;
                                }
                                // Steps go from 0 to 2 to 1 and back to 0 while off stays false,
                                // so the loop keeps the call inside provide.
                                while (true) {
                                    switch (step) {
                                        case 0:
                                            if (!off) {
                                                int marker = 4;
                                                if (!off) {
                                                    step = 2;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        case 1:
                                            if (!off) {
                                                int marker = 3;
                                                if (!off) {
                                                    step = 0;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        default:
                                            if (!off) {
                                                int marker = 0;
                                                if (!off) {
                                                    step = 1;
                                                    continue;
                                                }
                                            }
                                            return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    // Reached with stateCode 0 or a code outside 1 to 4; the input string is
                    // returned as given, including null.
                    if (!off) {
                        return string;
                    }
                }
            }
        }
        // Reached only when the flags were null or disabled was set on entry.
        return null;
    }
    
    /**
     * Formats PluginInfo.name, treats a blank result as absent, then formats again and converts
     * the outcome to text. Example: if the first call yields "  " and isBlank accepts it, format
     * becomes null and Messages2.format(null, false, true) decides the result. If the first call
     * yields "abc", that string is formatted a second time.
     */
    private final String buildPlayerName() {
        final int[] guard = Config2.getFlags();
        final boolean off = PlayerNameProvider.disabled;
        if (guard != null && !off) {
            final int state = PlayerNameProvider.stateCode;
            if (!off && !off) {
                // The same false and true flags are passed on both format calls in this method.
                String format = Messages2.format(PluginInfo.name, false, true);
                if (!off) {
                    flow: {
                        // a non-zero state code never leaves this block
                        if (state != 0) {
                            if (!off && !off) {
                                int step;
                                // case 0 cannot match here. Codes 1 to 4 start a step loop that
                                // does not end, and other codes break flow to the blank check.
                                switch (state) {
                                    case 0:
                                        while (!off) {
                                            int marker = 2;
                                            if (off) {
                                                return null;
                                            }
                                        }
                                        return null;
                                    case 1:
                                        if (!off) {
                                            int marker = 3;
                                            if (!off) {
                                                step = 0;
                                                break;
                                            }
                                        }
                                        return null;
                                    case 2:
                                        step = 0;
                                        break;
                                    case 3:
                                        step = 1;
                                        break;
                                    case 4:
                                        step = 2;
                                        break;
                                    default:
                                        break flow;
                                }
                                // Steps cycle from 0 to 1 to 2 and back to 0; every branch
                                // continues while off is false.
                                while (true) {
                                    switch (step) {
                                        case 0:
                                            if (!off) {
                                                int marker = 4;
                                                if (!off) {
                                                    step = 1;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        case 1:
                                            if (!off) {
                                                int marker = 3;
                                                if (!off) {
                                                    step = 2;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        default:
                                            if (!off) {
                                                int marker = 2;
                                                if (!off) {
                                                    step = 0;
                                                    continue;
                                                }
                                            }
                                            return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    if (!off && !off) {
                        // String.valueOf turns a null format into the text "null", so the blank
                        // test gets that text rather than a null reference.
                        if (SafeTextConfig.isBlank((CharSequence) String.valueOf(format))) {
                            if (off) {
                                return null;
                            }
                            format = null;
                            if (off) {
                                return null;
                            }
                        }
                        if (!off) {
                            // String.valueOf with an Object argument gives the text "null" when
                            // the second format call returns null, so this path never returns null
                            // itself.
                            return String.valueOf((Object) Messages2.format(format, false, true));
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Codes 1 to 3 in stateCode enter a step loop with no exit, so the fields stay unset and the
     * constructor does not complete. Whether the flags are null only changes the step order. Any
     * other code reaches the field assignments.
     */
    public PlayerNameProvider(final ServiceRegistry host) {
        final int[] guard = Config2.getFlags();
        final int state = PlayerNameProvider.stateCode;
        flow: {
            // a non-zero state code never leaves this block
            if (state != 0) {
                int step;
                switch (state) {
                    case 0:
                        step = 0;
                        break;
                    case 1:
                        step = 1;
                        break;
                    case 2:
                        step = 2;
                        break;
                    case 3:
                        step = 3;
                        break;
                    default:
                        break flow;
                }
                while (true) {
                    switch (step) {
                        case 0:
                            {
                                int marker = 3;
                                if (guard == null) {
                                    step = 1;
                                    continue;
                                }
                                step = 2;
                                continue;
                            }
                        case 1:
                            {
                                int marker = 0;
                                if (guard == null) {
                                    step = 2;
                                    continue;
                                }
                                step = 3;
                                continue;
                            }
                        case 2:
                            {
                                int marker = 1;
                                if (guard == null) {
                                    step = 3;
                                    continue;
                                }
                                step = 2;
                                continue;
                            }
                        default:
                            {
                                int marker = 1;
                                step = 0;
                                continue;
                            }
                    }
                }
            }
        }
        this.host = host;
        // Resolved once through the registry and kept for provide, which calls getConfig on it for
        // every request that passes the first checks.
        this.configHolder = this.host.getService(ConfigHolder.class);
    }
    
    private final ServiceRegistry host;
    private final ConfigHolder configHolder;
    /**
     * Shared selector that all three members read to pick a branch after their main checks.
     */
    protected static int stateCode;
    /**
     * When true, provide and buildPlayerName return null without doing any work.
     */
    protected static boolean disabled;
}
