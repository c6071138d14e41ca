/*
 * Sends one message as a NOTIFY through a callback opened from the holder's cache context, then
 * closes that callback. The class is a Runnable, so the caller builds it with a holder and a
 * message and hands it to whatever runs it. The constructor only stores those two values and run
 * reads both. A zero GuardState.status result and a false static halted flag must both hold, or
 * run returns without opening anything. If the send throws, the callback is closed before the
 * throwable is rethrown, so the open, send, close order holds on the failing path as well as the
 * normal one.
 */
package welsara;

/**
 * Instances never change after construction. The only mutable state is the two static fields,
 * which every instance shares.
 */
final class AsyncSaveTask implements Runnable {

    /**
     * run produces no value, only the send and close. halted is read once into flag, so setting
     * halted while run is in progress does not stop it.
     */
    @Override
    public final void run() {
        // Any nonzero status skips the whole body, and so does halted being true. In neither case
        // is a callback opened.
        int guard = GuardState.status();
        boolean flag = AsyncSaveTask.halted;

        if (guard == 0 && !flag) {
            // stage is copied here but only consulted if the send throws. At its default of zero
            // the catch goes straight from close to the rethrow.
            int stage = AsyncSaveTask.stage;
            // Once past the entry test flag is false, so this and every later flag check leaves
            // the path unchanged.
            if (!flag && !flag) {
                // The callback is reached through holder.cache.context. A null at any link throws
                // NullPointerException here, outside the try, so there is nothing to close.
                Callback callback = this.holder.cache.context.open();

                if (!flag) {
                    try {
                        if (flag) {
                            return;
                        }
                        // The send is the only real step inside the try. Its failure goes to the
                        // catch, which closes the callback before rethrowing.
                        callback.send(EnumKind.NOTIFY, this.message);
                        if (flag || flag) {
                            return;
                        }
                    } catch (Throwable t1) {
                        if (!flag) {
                            // A null callback makes send throw NullPointerException, which lands
                            // in this catch and is rethrown without a close.
                            if (callback != null) {
                                if (flag) {
                                    return;
                                }
                                // Closing comes before the stage dispatch and the rethrow, so the
                                // callback is released even though the throwable still propagates.
                                callback.close();
                                if (flag) {
                                    return;
                                }
                                dispatch: {
                                    // At stage zero this block is skipped and control reaches the
                                    // rethrow below. A stage outside 0 to 8 leaves through the
                                    // default label to the same place.
                                    if (stage != 0) {
                                        if (!flag && !flag) {
                                            int i;
                                            third: {
                                                fourth: {
                                                    fifth: {
                                                        int j;
                                                        switch (stage) {
                                                            case 0:
                                                                i = 0;
                                                                break third;
                                                            case 1:
                                                                if (!flag) {
                                                                    int marker = 6;
                                                                    if (!flag) {
                                                                        break fifth;
                                                                    }
                                                                }
                                                                return;
                                                            case 2:
                                                                if (!flag) {
                                                                    int marker = 1;
                                                                    if (!flag) {
                                                                        j = 1;
                                                                        break;
                                                                    }
                                                                }
                                                                return;
                                                            case 3:
                                                                j = 0;
                                                                break;
                                                            case 4:
                                                                i = 1;
                                                                break third;
                                                            case 5:
                                                                if (!flag) {
                                                                    int marker = 5;
                                                                    if (!flag) {
                                                                        break fifth;
                                                                    }
                                                                }
                                                                return;
                                                            case 6:
                                                                break fourth;
                                                            case 7:
                                                                break fifth;
                                                            case 8:
                                                                j = 1;
                                                                break;
                                                            default:
                                                                break dispatch;
                                                        }
                                                        while (true) {
                                                            if (j != 0) {
                                                                if (!flag) {
                                                                    int marker = 2;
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
                                                            int marker = 3;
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
                                                    int marker = 6;
                                                    if (flag) {
                                                        return;
                                                    }
                                                }
                                                if (flag) {
                                                    return;
                                                }
                                                int marker = 1;
                                                if (flag) {
                                                    return;
                                                }
                                                i = 0;
                                            }
                                            while (true) {
                                                if (i != 0) {
                                                    if (!flag) {
                                                        int marker = 0;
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
                                                int marker = 1;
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
                                if (flag) {
                                    return;
                                }
                            }
                            // The throwable leaves run here. Because of that, the normal-path
                            // close further down cannot run a second time for the same callback.
                            if (!flag) {
                                throw t1;
                            }
                        }
                        return;
                    }

                    // Normal path: after a successful send the callback is closed here, once. The
                    // catch path has already thrown before this point.
                    if (callback != null) {
                        if (flag) {
                            return;
                        }
                        callback.close();
                        if (flag) {
                            return;
                        }
                    }
                    if (!flag) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Stores the holder, whose cache context supplies the callback, and the message text that run
     * sends. GuardState.mode is read but only steers the branch taken for a nonzero stage.
     */
    AsyncSaveTask(NotifyTask holder, String message) {
        int guard = GuardState.mode();
        int branch = AsyncSaveTask.stage;

        this.holder = holder;
        this.message = message;

        // At the default stage of zero construction ends here with both fields set. A stage above
        // 2 or below zero returns from the default case.
        if (branch != 0) {
            loop: {
                switch (branch) {
                    case 0:
                        {
                            int marker = 2;
                            if (guard == 0) {
                                break;
                            }
                            break loop;
                        }
                    case 1:
                        break;
                    case 2:
                        break loop;
                    default:
                        return;
                }
                do {
                    int marker = 0;
                } while (guard != 0);
            }
            while (true) {
                int marker = 0;
            }
        }
    }

    /**
     * Payload of the NOTIFY send, fixed at construction.
     */
    protected final String message;
    /**
     * Source of the callback, reached as holder.cache.context. The holder, its cache and that
     * context must all be non-null by the time run executes.
     */
    protected final NotifyTask holder;

    /**
     * Shared by all instances. It selects the branch taken in the constructor and in run's failure
     * path, where zero means a plain close and rethrow.
     */
    protected static int stage = 0;
    /**
     * Shared switch, false by default. When it is true at the start of run, run does nothing.
     */
    protected static boolean halted;
}
