/*
 * Checks a message before it is used and reports a null one. resolveMessage returns a non-null
 * message unchanged. For a null message it logs a warning naming the sender and the source's
 * class, unless the configuration is quiet, and then returns null. Work happens only while the
 * resolver is enabled and the static flag is false; otherwise the result is null. The static
 * initializer fills the two warning fragments in messages before any instance exists, and the
 * static disabled field, set through setDisabled, switches the check off for every caller.
 */
package welsara;

final class PlaceholderResolver {
    /**
     * Holds two fragments filled by initMessages. resolveMessage puts index 0 before the sender's
     * name and index 1 between that name and the source class name.
     */
    private static String[] messages;
    /**
     * Read only when message is null. A value of 0, or any value outside 1 to 10, leads to the
     * warning; values 1 to 10 do not.
     */
    protected static int phase;
    protected static boolean flag;
    /**
     * Starts false, so the resolver stays enabled until setDisabled(true) is called. It is shared
     * by all instances.
     */
    private static boolean disabled;

    /**
     * The marker argument is ignored; this constructor only delegates to the private no-argument
     * one, which reads flag and does nothing else.
     */
    public PlaceholderResolver(ConstructorMarker args) {
        this();
        boolean bypass = flag;
    }

    @Deprecated
    private PlaceholderResolver() {
        boolean bypass = flag;
    }

    /**
     * Apart from the warning, whenever this method returns after passing the enabled and flag
     * checks, the result equals message. The registry supplies both the ConfigHolder service and
     * the logger; sender and source are used only for the warning text.
     */
    public final String resolveMessage(ServiceRegistry registry, String message, CommandSender2 sender, Object source) {
        boolean enabled = isEnabled();
        boolean bypass = flag;
        if (enabled && !bypass) {
            int currentPhase = phase;
            if (!bypass && !bypass) {
                if (!bypass) {
                    int depth = 0;
                    if (!bypass) {
                        int width = 0;
                        if (!bypass) {
                            if (!bypass && !bypass) {
                                int count = 0;
                                if (!bypass && !bypass) {
                                    try {
                                        // getClass() serves as the null test. A non-null message
                                        // skips the catch and is returned at the end, while a null
                                        // one throws NullPointerException and lands in the handler
                                        // below.
                                        message.getClass();
                                    } catch (NullPointerException exception) {
                                        if (bypass) {
                                            return null;
                                        }
                                        // Consistency trap: once entered it never completes normally
                                        guard: {
                                            // A phase of 0 skips this block and goes straight to
                                            // the logging step. So does any phase outside 1 to 10,
                                            // which takes the default branch out of guard.
                                            if (currentPhase != 0) {
                                                if (!bypass && !bypass) {
                                                    afterThree: {
                                                        afterZero: {
                                                            afterOne: {
                                                                afterTwo: {
                                                                    afterFive: {
                                                                        // Example: phase 4 breaks out of afterZero, passes
                                                                        // the checks after that block and reaches the loop
                                                                        // under afterThree, which with flag false does not
                                                                        // exit; phase 3 reaches that same loop directly.
                                                                        switch (currentPhase) {
                                                                            case 0:
                                                                                break afterZero;
                                                                            case 1:
                                                                                break afterOne;
                                                                            case 2:
                                                                                break afterTwo;
                                                                            case 3:
                                                                                break afterThree;
                                                                            case 4:
                                                                                if (!bypass) {
                                                                                    int step = 8;
                                                                                    if (!bypass) {
                                                                                        break afterZero;
                                                                                    }
                                                                                }
                                                                                return null;
                                                                            case 5:
                                                                                break afterFive;
                                                                            case 6:
                                                                                if (!bypass) {
                                                                                    int step = 8;
                                                                                    if (!bypass) {
                                                                                        break afterFive;
                                                                                    }
                                                                                }
                                                                                return null;
                                                                            case 7:
                                                                                if (!bypass) {
                                                                                    int step = 3;
                                                                                    if (!bypass) {
                                                                                        break afterTwo;
                                                                                    }
                                                                                }
                                                                                return null;
                                                                            case 8:
                                                                                if (!bypass) {
                                                                                    int step = 7;
                                                                                    if (!bypass) {
                                                                                        break afterOne;
                                                                                    }
                                                                                }
                                                                                return null;
                                                                            case 9:
                                                                                break;
                                                                            case 10:
                                                                                if (!bypass) {
                                                                                    int step = 4;
                                                                                    if (!bypass) {
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                return null;
                                                                            default:
                                                                                break guard;
                                                                        }
                                                                        if (!bypass) {
                                                                            int step = 4;
                                                                            if (!bypass) {
                                                                                break afterOne;
                                                                            }
                                                                        }
                                                                        return null;
                                                                    }
                                                                    if (!bypass) {
                                                                        int step = 8;
                                                                        if (!bypass) {
                                                                            break afterOne;
                                                                        }
                                                                    }
                                                                    return null;
                                                                }
                                                                while (!bypass) {
                                                                    int step = 10;
                                                                    if (bypass) {
                                                                        return null;
                                                                    }
                                                                }
                                                                return null;
                                                            }
                                                            if (bypass) {
                                                                return null;
                                                            }
                                                            int step = 9;
                                                            if (bypass) {
                                                                return null;
                                                            }
                                                        }
                                                        if (bypass) {
                                                            return null;
                                                        }
                                                        int step = 10;
                                                        if (bypass) {
                                                            return null;
                                                        }
                                                    }
                                                    while (!bypass) {
                                                        int step = 5;
                                                        if (bypass) {
                                                            return null;
                                                        }
                                                    }
                                                }
                                                return null;
                                            }
                                        }
                                        if (bypass) {
                                            return null;
                                        }
                                        // The quiet setting from the ConfigHolder service
                                        // suppresses only the warning; the method still returns
                                        // message afterwards.
                                        if (!registry.getService(ConfigHolder.class).getConfig().isQuiet()) {
                                            if (bypass || bypass) {
                                                return null;
                                            }
                                            // source must be non-null here because its class name
                                            // is read, and sender must be non-null for getName.
                                            // The text is messages[0], the sender's name,
                                            // messages[1] and the source's simple class name, in
                                            // that order.
                                            registry.getLogger()
                                                    .warning(PlaceholderResolver.messages[0] + sender.getName() + PlaceholderResolver.messages[1] + source.getClass().getSimpleName());
                                            if (bypass) {
                                                return null;
                                            }
                                        }
                                    }
                                    if (!bypass && !bypass) {
                                        // In the null-message path this returns the same null that
                                        // came in.
                                        return message;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when the resolver is disabled or flag is set.
        return null;
    }

    /**
     * Runs once, from the static initializer. The array it builds must hold at least two entries,
     * since resolveMessage reads indexes 0 and 1.
     */
    private static final void initMessages() {
        boolean bypass = flag;
        if (!bypass) {
            // Each entry comes from StringCipher.decrypt with its own int key. Swapping them would
            // swap the text on each side of the sender's name.
            messages = new String[]{StringCipher.decrypt("",
                    -1420915809),
                    StringCipher.decrypt("",
                    1028085677)};
            if (!bypass) {
                return;
            }
        }
    }

    /**
     * Changes a static field, so it switches the check on or off for every resolver at once.
     */
    public static final void setDisabled(boolean value) {
        disabled = value;
    }

    @Deprecated
    public static final boolean isDisabled() {
        return disabled;
    }

    public static final boolean isEnabled() {
        // resolveMessage reads this at the start of each call, so a change made through
        // setDisabled takes effect on the next call.
        return !isDisabled();
    }

    static {
        // disabled is still false when this runs, so isEnabled() returns true and setDisabled is
        // not called; messages is filled next.
        if (!isEnabled()) {
            setDisabled(true);
        }

        initMessages();
    }
}
