/*
 * Runs as a task that, once SystemInfo.read returns text and the class is not disabled, detaches a
 * session listener from a handler and then reports the recipients list to the invoking command's
 * target. The constructor stores the invocation, handler, listener and list, and run reads them
 * and sends one of two messages built from the four entries of the static messages array. The
 * static block fills that array when the class is initialised, before any instance exists. Both
 * run and the constructor read the shared static stateCode, and codes that select a looping branch
 * keep the thread in that method instead of returning.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

final class BroadcastTask implements Runnable
{
    @Override
    public final void run() {
        final String info = SystemInfo.read();
        // disabled is copied once into off, so every later check in this method sees the same
        // value, and a change to the static field during the run has no effect here.
        final boolean off = BroadcastTask.disabled;
        if (info != null && !off) {
            // stateCode is also read once; the branch chosen further down depends only on this
            // snapshot.
            final int state = BroadcastTask.stateCode;
            if (!off && !off) {
                this.handler.removeListener(this.session);
                if (!off && !off) {
                    // A count of 0 and a count of 1 both take the first branch, so an empty list
                    // and a single recipient produce the same short message.
                    final int size = this.recipients.size();
                    if (!off && !off) {
                        if (size <= 1) {
                            if (off || off) {
                                return;
                            }
                            // Constants2.primary is prepended to messages[0], and the result goes
                            // to sender.target.
                            BaseCommand.sendMessage(this.sender.target, (CharSequence)(Constants2.primary + BroadcastTask.messages[0]));
                            if (off) {
                                return;
                            }
                        }
                        else {
                            if (off) {
                                return;
                            }
                            // With two or more recipients the text is primary, messages[1], the
                            // count after Constants2.secondary, primary again, messages[2], then
                            // the recipients joined with messages[3] between entries. For three
                            // recipients the count reads 3 and the joined part holds two
                            // separators. size and toArray are separate reads of the list, so the
                            // count and the names each reflect the list as it stood at that read.
                            BaseCommand.sendMessage(this.sender.target, (CharSequence)(Constants2.primary + BroadcastTask.messages[1] + Constants2.secondary + size + Constants2.primary + BroadcastTask.messages[2] + ArgParser.joinToString(this.recipients.toArray(), BroadcastTask.messages[3], null, null, 0, null, null, 62, null)));
                            if (off) {
                                return;
                            }
                        }
                        if (!off) {
                            flow: {
                                // a non-zero state code never leaves this block
                                if (state != 0) {
                                    if (!off && !off) {
                                        spin: {
                                            settle: {
                                                int step;
                                                // Codes 1, 2, 6 and 8 jump to the labelled tails
                                                // below, and codes 3, 4, 5, 7 and 9 pick a starting
                                                // step for the loop that follows. Any code above 9
                                                // or below 1 leaves through break flow to the final
                                                // return. case 0 cannot match, because this block is
                                                // entered only for non-zero codes.
                                                switch (state) {
                                                    case 0:
                                                        break settle;
                                                    case 1:
                                                        if (!off) {
                                                            int marker = 9;
                                                            if (!off) {
                                                                break spin;
                                                            }
                                                        }
                                                        return;
                                                    case 2:
                                                        if (!off) {
                                                            int marker = 0;
                                                            if (!off) {
                                                                break settle;
                                                            }
                                                        }
                                                        return;
                                                    case 3:
                                                        step = 0;
                                                        break;
                                                    case 4:
                                                        if (!off) {
                                                            int marker = 2;
                                                            if (!off) {
                                                                step = 2;
                                                                break;
                                                            }
                                                        }
                                                        return;
                                                    case 5:
                                                        step = 1;
                                                        break;
                                                    case 6:
                                                        break spin;
                                                    case 7:
                                                        if (!off) {
                                                            int marker = 4;
                                                            if (!off) {
                                                                step = 1;
                                                                break;
                                                            }
                                                        }
                                                        return;
                                                    case 8:
                                                        if (!off) {
                                                            int marker = 4;
                                                            if (!off) {
                                                                break settle;
                                                            }
                                                        }
                                                        return;
                                                    case 9:
                                                        step = 2;
                                                        break;
                                                    default:
                                                        break flow;
                                                }
                                                // Steps cycle from 0 to 1 to 2 and back to 0. Every
                                                // branch either continues or returns on off, which
                                                // is false here, so once entered the loop does not
                                                // end.
                                                while (true) {
                                                    switch (step) {
                                                        case 0:
                                                            if (!off) {
                                                                int marker = 0;
                                                                if (!off) {
                                                                    step = 1;
                                                                    continue;
                                                                }
                                                            }
                                                            return;
                                                        case 1:
                                                            if (!off) {
                                                                int marker = 5;
                                                                if (!off) {
                                                                    step = 2;
                                                                    continue;
                                                                }
                                                            }
                                                            return;
                                                        default:
                                                            if (!off) {
                                                                int marker = 2;
                                                                if (!off) {
                                                                    step = 0;
                                                                    continue;
                                                                }
                                                            }
                                                            return;
                                                    }
                                                }
                                            }
                                            // Reached by codes 2 and 8; after these checks control
                                            // drops out of spin into the loop below.
                                            if (off) {
                                                return;
                                            }
                                            int marker = 2;
                                            if (off) {
                                                return;
                                            }
                                        }
                                        // Reached by codes 1, 2, 6 and 8. off is a final local
                                        // that was false on entry, so this loop keeps running and
                                        // run does not return.
                                        while (!off) {
                                            int marker = 9;
                                            if (off) {
                                                return;
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                            // Reached when stateCode is 0 or outside 1 to 9; off is false at this
                            // point, so run ends here.
                            if (!off) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Stores the first three collaborators, then consults stateCode. Codes 1 to 3 enter a step
     * loop that cycles without exit, so the constructor does not complete for them. A code of 0 or
     * any other value goes on to the recipients assignment.
     */
    BroadcastTask(final CommandInvocation sender, final SyncTask handler, final Listener2 session, final CopyOnWriteArrayList recipients) {
        final String info = SystemInfo.read();
        final int state = BroadcastTask.stateCode;
        this.sender = sender;
        this.handler = handler;
        this.session = session;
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
                // Steps move only among 0 to 3, and every branch continues. Whether info is null
                // only changes the visiting order: for example, step 0 goes to 1 when info is null
                // and to 2 otherwise.
                while (true) {
                    switch (step) {
                        case 0:
                            {
                                int marker = 3;
                                if (info == null) {
                                    step = 1;
                                    continue;
                                }
                                step = 2;
                                continue;
                            }
                        case 1:
                            {
                                int marker = 3;
                                if (info == null) {
                                    step = 2;
                                    continue;
                                }
                                step = 3;
                                continue;
                            }
                        case 2:
                            {
                                int marker = 3;
                                if (info == null) {
                                    step = 3;
                                    continue;
                                }
                                step = 1;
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
        // recipients is assigned last, so it is set only on the paths that leave flow, namely
        // stateCode 0 or a code outside 1 to 3.
        this.recipients = recipients;
    }
    
    /**
     * Fills messages with four strings from StringDecoder.decode, at indices 0 to 3 as run uses
     * them. No initializer assigns disabled before the static block calls this, so disabled still
     * holds false and the array is created.
     */
    private static final void initMessages() {
        final boolean off = BroadcastTask.disabled;
        if (!off) {
            BroadcastTask.messages = new String[] { StringDecoder.decode("", 836041343), StringDecoder.decode("", -599765992), StringDecoder.decode("", 1638296775), StringDecoder.decode("", 1737519334) };
            if (!off) {
                return;
            }
        }
    }
    
    /**
     * Names listed in the multi-recipient message; run reads its size and its toArray result but
     * does not modify it.
     */
    protected final CopyOnWriteArrayList recipients;
    /**
     * Its target field receives the reply sent by run.
     */
    protected final CommandInvocation sender;
    /**
     * Four text pieces set once by initMessages from the static initializer.
     */
    private static String[] messages;
    /**
     * When true, run returns before touching the handler or sending anything.
     */
    protected static boolean disabled;
    /**
     * run removes session from this handler before sending.
     */
    protected final SyncTask handler;
    /**
     * Shared by the constructor and run; it selects which branch each takes after its main work,
     * as traced in those methods.
     */
    protected static int stateCode;
    protected final Listener2 session;
    static {
        initMessages();
    }
}
