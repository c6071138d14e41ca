package welsara;

import java.util.Collection;
import java.util.Iterator;

import welsara.api.Events;

/**
 * Runnable that hands one channel and payload pair to every listener in a collection, with one
 * notifyBroadcast call per element in the collection's iteration order. Several static flags
 * decide whether it dispatches at all.
 */
final class ListenerDispatchTask implements Runnable {

    /**
     * Held as a raw Collection. run() casts it to Iterable and each element to Events.Listener, so
     * an element of another type fails with ClassCastException when it is reached. Listeners
     * before it have already been notified by then.
     */
    protected final Collection listeners;
    protected final ServiceRegistry context;
    protected final String channel;
    protected final String payload;
    /**
     * Shared by every task instance. run() copies it into a local once at the start, so setting it
     * while a run is in progress does not stop that run.
     */
    protected static boolean halted;
    /**
     * Also read once per run. Stages 1 through 12 never reach notifyBroadcast. Stage 0, and any
     * value outside 0..12, goes on to the normal dispatch.
     */
    protected static int stage;

    @Override
    public final void run() {
        // A null table from Checks.getTables() makes run() do nothing, and no listener is
        // notified.
        int[] tables = Checks.getTables();
        // Every later check in this method tests this local snapshot, not the static field.
        boolean halted = ListenerDispatchTask.halted;
        if (tables != null && !halted) {
            int stage = ListenerDispatchTask.stage;
            if (!halted && !halted) {
                Iterable listenerList = (Iterable) this.listeners;
                if (!halted && !halted) {
                    int count = 0;
                    if (!halted && !halted) {
                        // One iterator serves the whole pass. For standard java.util collections,
                        // changing the collection's structure during the pass can make the
                        // iterator throw ConcurrentModificationException.
                        Iterator iterator = listenerList.iterator();
                        if (!halted) {
                            while (!halted) {
                                if (iterator.hasNext()) {
                                    if (!halted) {
                                        Object next = iterator.next();
                                        if (!halted && !halted) {
                                            Events.Listener listener = (Events.Listener) next;
                                            if (!halted && !halted) {
                                                int phase = 0;
                                                if (!halted && !halted) {
                                                    // Any stage other than 0 runs the guard state machine instead of dispatching.
                                                    dispatch: {
                                                        if (stage != 0) {
                                                            if (!halted && !halted) {
                                                                int repeat;
                                                                loop: {
                                                                    caseFour: {
                                                                        caseFive: {
                                                                            caseOne: {
                                                                                caseThree: {
                                                                                    caseSix: {
                                                                                        caseSeven: {
                                                                                            switch (stage) {
                                                                                                case 0:
                                                                                                    while (!halted) {
                                                                                                        int step = 9;
                                                                                                        if (halted) {
                                                                                                            return;
                                                                                                        }
                                                                                                    }
                                                                                                    return;
                                                                                                case 1:
                                                                                                    break caseOne;
                                                                                                case 2:
                                                                                                    repeat = 0;
                                                                                                    break loop;
                                                                                                case 3:
                                                                                                    break caseThree;
                                                                                                case 4:
                                                                                                    break caseFour;
                                                                                                case 5:
                                                                                                    break caseFive;
                                                                                                case 6:
                                                                                                    break caseSix;
                                                                                                case 7:
                                                                                                    break caseSeven;
                                                                                                case 8:
                                                                                                    if (!halted) {
                                                                                                        int step = 10;
                                                                                                        if (!halted) {
                                                                                                            break;
                                                                                                        }
                                                                                                    }
                                                                                                    return;
                                                                                                case 9:
                                                                                                    break;
                                                                                                case 10:
                                                                                                    if (!halted) {
                                                                                                        int step = 9;
                                                                                                        if (!halted) {
                                                                                                            break caseSix;
                                                                                                        }
                                                                                                    }
                                                                                                    return;
                                                                                                case 11:
                                                                                                    if (!halted) {
                                                                                                        int step = 11;
                                                                                                        if (!halted) {
                                                                                                            break caseSix;
                                                                                                        }
                                                                                                    }
                                                                                                    return;
                                                                                                case 12:
                                                                                                    repeat = 1;
                                                                                                    break loop;
                                                                                                // Stage values outside 0..12 leave the labelled
                                                                                                // block here and continue to notifyBroadcast below,
                                                                                                // so they behave like stage 0.
                                                                                                default:
                                                                                                    break dispatch;
                                                                                            }
                                                                                            if (halted) {
                                                                                                return;
                                                                                            }
                                                                                            int step = 11;
                                                                                            if (halted) {
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                        if (!halted) {
                                                                                            int step = 3;
                                                                                            if (!halted) {
                                                                                                break caseThree;
                                                                                            }
                                                                                        }
                                                                                        return;
                                                                                    }
                                                                                    if (!halted) {
                                                                                        int step = 8;
                                                                                        if (!halted) {
                                                                                            break caseOne;
                                                                                        }
                                                                                    }
                                                                                    return;
                                                                                }
                                                                                if (!halted) {
                                                                                    int step = 12;
                                                                                    if (!halted) {
                                                                                        repeat = 0;
                                                                                        break loop;
                                                                                    }
                                                                                }
                                                                                return;
                                                                            }
                                                                            if (halted) {
                                                                                return;
                                                                            }
                                                                            int step = 6;
                                                                            if (halted) {
                                                                                return;
                                                                            }
                                                                        }
                                                                        if (halted) {
                                                                            return;
                                                                        }
                                                                        int step = 0;
                                                                        if (halted) {
                                                                            return;
                                                                        }
                                                                    }
                                                                    if (halted) {
                                                                        return;
                                                                    }
                                                                    int step = 2;
                                                                    if (halted) {
                                                                        return;
                                                                    }
                                                                    repeat = 0;
                                                                }
                                                                // Every exit from this loop ends in a return, so
                                                                // neither the current listener nor the remaining
                                                                // ones are notified from this path.
                                                                while (true) {
                                                                    if (repeat != 0) {
                                                                        if (!halted) {
                                                                            int step = 0;
                                                                            if (!halted) {
                                                                                repeat = 0;
                                                                                continue;
                                                                            }
                                                                        }
                                                                        return;
                                                                    }
                                                                    if (halted) {
                                                                        return;
                                                                    }
                                                                    int step = 7;
                                                                    if (halted) {
                                                                        break;
                                                                    }
                                                                    repeat = 1;
                                                                }
                                                                return;
                                                            }
                                                            return;
                                                        }
                                                    }
                                                    if (!halted) {
                                                        // Called once per listener with the same channel and
                                                        // payload. No exception is caught here, so one from
                                                        // a listener leaves run() and the remaining
                                                        // listeners are skipped.
                                                        EntryEventDispatcher.INSTANCE.notifyBroadcast(listener, channel, payload);
                                                        // The snapshot is known to be false at this point,
                                                        // so the loop moves on to the next listener.
                                                        if (!halted && !halted && !halted) {
                                                            continue;
                                                        }
                                                    }
                                                    return;
                                                }
                                            }
                                            return;
                                        }
                                    }
                                    return;
                                }
                                // Reached when the iterator is exhausted. An empty collection
                                // notifies nobody.
                                if (!halted && !halted) {
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a task for one broadcast. The collection reference is stored as given, so changes
     * made to it before run() are seen by run().
     */
    ListenerDispatchTask(Collection listeners, ServiceRegistry context, String channel, String payload) {
        int[] tables = Checks.getTables();
        // The static stage is read once. Stage 0 skips the state block and goes straight to
        // storing the payload.
        int stage = ListenerDispatchTask.stage;
        this.listeners = listeners;
        this.context = context;
        this.channel = channel;
        // Negative stage values and values above 2 leave through the default branch and still
        // reach the payload assignment.
        flow: {
            if (stage != 0) {
                int state;
                switch (stage) {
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
                        break flow;
                }
                while (true) {
                    switch (state) {
                        case 0:
                            {
                                int step = 2;
                                if (tables == null) {
                                    state = 1;
                                    continue;
                                }
                                state = 2;
                                continue;
                            }
                        case 1:
                            {
                                int step = 1;
                                if (tables == null) {
                                    state = 2;
                                    continue;
                                }
                                state = 0;
                                continue;
                            }
                        default:
                            {
                                int step = 0;
                                state = 1;
                                continue;
                            }
                    }
                }
            }
        }
        // Assigned after the stage block. run() passes it to every listener unchanged.
        this.payload = payload;
    }
}
