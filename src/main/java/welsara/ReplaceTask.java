package welsara;

/**
 * Swaps the listener held in the owner's storage. It unregisters the current one, builds a
 * replacement chosen by the owner's handler and state types, stores it and registers it.
 */
final class ReplaceTask implements Runnable {

    protected static int guard;
    protected final CharSequence text;
    protected final PlayerDataCache cache;
    /**
     * Static and shared by all instances. run() reads it once into a local, so a change made
     * during a run has no effect on that run.
     */
    protected static boolean halted;

    @Override
    public final void run() {
        // Work happens only when GuardState reports 0.
        int state = GuardState.getState();
        boolean halted = ReplaceTask.halted;
        if (state == 0 && !halted) {
            int guard = ReplaceTask.guard;
            if (!halted && !halted) {
                Marker2 current = this.cache.storage;
                if (!halted && !halted) {
                    // A null storage skips the unregister step.
                    release: {
                        try {
                            current.hashCode();
                        } catch (NullPointerException ignored) {
                            if (state == 0) {
                                break release;
                            }
                        }
                        if (halted || halted) {
                            return;
                        }
                        // Unregistering comes first, so if building the replacement throws, the
                        // old listener stays unregistered.
                        PlayerDataCache.sessionOf(this.cache).unregister(new Marker2[]{current});
                        if (halted) {
                            return;
                        }
                    }
                    if (!halted) {
                        CharSequence value = this.text;
                        // A null text skips installing a replacement.
                        replace: {
                            try {
                                value.hashCode();
                            } catch (NullPointerException ignored) {
                                if (state == 0) {
                                    break replace;
                                }
                            }
                            if (halted || halted) {
                                return;
                            }
                            Marker2 replacement;
                            // Handler type 0 selects a LoginListener. Any other handler type needs
                            // state type 1 to get a ServerConnectListener.
                            if (PlayerDataCache.handlerOf(this.cache).getType() == 0) {
                                if (halted || halted) {
                                    return;
                                }
                                replacement = new LoginListener(PlayerDataCache.getHandler2(this.cache));
                                if (halted || halted) {
                                    return;
                                }
                            } else {
                                if (halted) {
                                    return;
                                }
                                if (PlayerDataCache.stateOf(this.cache).getType() != 1) {
                                    if (!halted) {
                                        // Masking with 0 makes the key 0 ^ 2 = 2. This path
                                        // returns without storing or registering a replacement.
                                        this.cache.config.setFlag((0L & 0x6f24f5d329a2b6dL) >>> 20 >> 16 ^ 2L, true);
                                        if (!halted && !halted) {
                                            return;
                                        }
                                    }
                                    return;
                                }
                                if (halted || halted) {
                                    return;
                                }
                                replacement = new ServerConnectListener(PlayerDataCache.getCache(this.cache));
                                if (halted || halted) {
                                    return;
                                }
                            }
                            if (halted) {
                                return;
                            }
                            // storage is set before register(), so it already names the
                            // replacement if register() throws.
                            this.cache.storage = replacement;
                            if (halted || halted) {
                                return;
                            }
                            PlayerDataCache.stateOfAlt(this.cache).register(new Marker2[]{replacement});
                            if (halted) {
                                return;
                            }
                        }
                        if (!halted) {
                            return;
                        }
                    }
                }
            }
        }
    }

    ReplaceTask(PlayerDataCache cache, CharSequence text) {
        int state = GuardState.getState();
        int guard = ReplaceTask.guard;
        this.cache = cache;
        this.text = text;
        if (guard != 0) {
            int phase;
            switch (guard) {
                case 0:
                    phase = 0;
                    break;
                case 1:
                    phase = 1;
                    break;
                case 2:
                    phase = 2;
                    break;
                default:
                    return;
            }
            while (true) {
                switch (phase) {
                    case 0:
                        {
                            int step = 1;
                            phase = 1;
                            continue;
                        }
                    case 1:
                        {
                            int step = 1;
                            if (state != 0) {
                                phase = 2;
                                continue;
                            }
                            phase = 1;
                            continue;
                        }
                    default:
                        {
                            int step = 1;
                            phase = 0;
                            continue;
                        }
                }
            }
        }
    }
}
