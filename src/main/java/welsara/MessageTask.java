/*
 * A Runnable that, when run, hands one message to a PlayerDataCache for asynchronous delivery to a
 * CommandSender2 recipient. The constructor stores the cache, recipient and text; run() sends only
 * when GuardState.value() is nonzero and the static disabled flag is false. The static mode value
 * decides whether either method finishes: constructing with mode 1 to 3 never returns, and run()
 * with mode 1 or 2 loops instead of sending.
 */
package welsara;

final class MessageTask
        implements Runnable {
    protected final CommandSender2 recipient;
    /**
     * Kept as a CharSequence and turned into a String only when run() sends it, so a mutable
     * sequence changed after construction is sent in its changed form.
     */
    protected final CharSequence message;
    @Deprecated
    protected final PlayerDataCache cache;
    protected static int mode;
    protected static boolean disabled;

    @Override
    public final void run() {
        // A zero state means run() does nothing; the message is dropped, and nothing in this class
        // tries again.
        int state = GuardState.value();
        boolean disabled = MessageTask.disabled;
        if (state != 0 && !disabled) {
            int mode = MessageTask.mode;
            if (!disabled && !disabled) {
                send: {
                    // With mode 0 control goes straight to the send. Values other than 0, 1 and 2
                    // reach default and also send; 1 and 2 fall into the while loop, which exits
                    // only through a return taken when disabled is true.
                    if (mode != 0) {
                        if (!disabled && !disabled) {
                            toLoop: {
                                switch (mode) {
                                    case 0:
                                        break toLoop;
                                    case 1:
                                        break;
                                    case 2:
                                        if (!disabled) {
                                            int i = 0;
                                            if (!disabled) {
                                                break;
                                            }
                                        }
                                        return;
                                    default:
                                        break send;
                                }
                                if (disabled) {
                                    return;
                                }
                                int i = 1;
                                if (disabled) {
                                    return;
                                }
                            }
                            while (!disabled) {
                                int i = 2;
                                if (disabled) {
                                    return;
                                }
                            }
                        }
                        return;
                    }
                }
                if (!disabled) {
                    // sendAsync receives the text as a String built at this moment from the stored
                    // sequence.
                    cache.sendAsync(recipient, message.toString());
                    if (!disabled && !disabled) {
                        return;
                    }
                }
            }
        }
    }

    MessageTask(PlayerDataCache dataCache, CommandSender2 sender, CharSequence sent) {
        int state = GuardState.value();
        int mode = MessageTask.mode;
        cache = dataCache;
        recipient = sender;
        // cache and recipient are set before this block and message after it. Modes 1 to 3 pick a
        // start i for the loop below, which has no exit: for example mode 2 with a nonzero state
        // sets i to 1, case 1 then sets i to 0, and case 0 keeps it at 0. Other nonzero modes
        // reach default and skip to the assignment of message.
        spin: {
            if (mode != 0) {
                int i;
                switch (mode) {
                    case 0:
                        {
                            int step = 2;
                            if (state == 0) {
                                i = 0;
                                break;
                            }
                            i = 2;
                            break;
                        }
                    case 1:
                        i = 0;
                        break;
                    case 2:
                        i = 1;
                        break;
                    case 3:
                        i = 2;
                        break;
                    default:
                        break spin;
                }
                while (true) {
                    switch (i) {
                        case 0:
                            {
                                int step = 2;
                                if (state == 0) {
                                    i = 1;
                                    continue;
                                }
                                i = 0;
                                continue;
                            }
                        case 1:
                            {
                                int step = 2;
                                if (state == 0) {
                                    i = 2;
                                    continue;
                                }
                                i = 0;
                                continue;
                            }
                        default:
                            {
                                int step = 3;
                                i = 1;
                                continue;
                            }
                    }
                }
            }
        }
        message = sent;
    }
}
