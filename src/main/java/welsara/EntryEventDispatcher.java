/*
 * Forwards entry-added, entry-removed and broadcast events to listeners through one shared
 * instance that the static initializer creates after filling the error messages. The three
 * dispatch methods read the current listener collection from Events.get() and return without work
 * when it is empty. Otherwise each queues one task on the given host through runTask, and the
 * added and removed paths first convert the Punishment into an Entry with toEntry. The three
 * notify methods call one listener each and route any Throwable it throws to handleError, which
 * logs through the handler from Environment.getHandler(). Every public method first needs a
 * non-null Config.feature() array and a false guard. A nonzero state in each method's listed range
 * sends control into a branch that does not reach that method's normal work.
 */
package welsara;

import java.util.Collection;
import java.util.Locale;

import welsara.api.Entry;
import welsara.api.Events;

/**
 * Dispatch entry events to {@link welsara.api.Events.Listener} objects.
 */
@SuppressWarnings("rawtypes")
final class EntryEventDispatcher {
    /**
     * Shared dispatcher set by the static initializer. dispatchAdded and dispatchRemoved convert
     * punishments through this reference rather than through the receiver, so it must be assigned
     * before either of them runs. The initializer leaves it unassigned when guard is set at class
     * initialization or when state is 1 or 2 at that moment.
     */
    protected static EntryEventDispatcher INSTANCE;

    /**
     * Error texts, indexed by use. Index 0 is for a type whose text is null in toEntry, 1 is the
     * first severe line in handleError, 2 is the extra line logged when the failure is an
     * Exception, and 3 is for a missing Events instance in getEntries. Only initMessages fills it,
     * so indexing it before then fails with a NullPointerException.
     */
    private static String[] messages;

    /**
     * Routing value that each method copies once into state0. Zero, the default for a static int,
     * lets every method run its normal path. Each method has its own range of nonzero values that
     * divert control away from that path: 1 to 2 in the initializer, 1 to 6 in the dispatch
     * methods, 1 to 7 in handleError and 1 to 11 elsewhere. Any value outside a method's range,
     * negatives included, behaves like zero for that method.
     */
    protected static int state;

    /**
     * When true at the moment a method starts, that method skips its work. Public methods return
     * without acting, toEntry and getEntries return null, and the initializer leaves messages and
     * INSTANCE unassigned. Each method copies the flag into guard0 once, so changing it during a
     * call does not affect that call.
     */
    protected static boolean guard;

    static {
        // The flag is read once, and state is read into state0 just below, so every test in the
        // initializer works on the same snapshot.
        boolean guard0 = guard;
        initialize: {
            // With guard set at class initialization, both messages and INSTANCE are left
            // unassigned.
            if (!guard0) {
                int state0 = state;
                if (!guard0) {
                    // The messages are filled before the instance is stored, so any method reached
                    // through INSTANCE finds the error texts already in place.
                    initMessages();
                    if (!guard0 && !guard0) {
                        // The constructor is empty, so the whole setup is this allocation plus the
                        // messages array filled just above.
                        EntryEventDispatcher dispatcher = new EntryEventDispatcher();
                        if (!guard0) {
                            assign: {
                                // A zero state skips the whole switch and drops straight to the
                                // assignment at the end of the assign block.
                                if (state0 != 0) {
                                    if (!guard0 && !guard0) {
                                        spin: {
                                            // Case 0 cannot arrive here because the enclosing test
                                            // excludes it. With guard0 false, cases 1 and 2 both
                                            // end up in the spin loop below and never store the
                                            // instance. Any other value takes default, breaks out
                                            // of assign and publishes the dispatcher. Example:
                                            // state 5 hits default, leaves assign and stores the
                                            // new instance in INSTANCE.
                                            switch (state0) {
                                                case 0:
                                                    break spin;
                                                case 1:
                                                    if (!guard0) {
                                                        int marker = 0;
                                                        if (!guard0) {
                                                            break;
                                                        }
                                                    }
                                                    break initialize;
                                                case 2:
                                                    break;
                                                default:
                                                    break assign;
                                            }
                                            if (guard0) {
                                                break initialize;
                                            }
                                            int marker = 0;
                                            if (guard0) {
                                                break initialize;
                                            }
                                        }
                                        // Reached for states 1 and 2. The loop's only exit needs
                                        // guard0 to be true, which the enclosing tests have
                                        // already excluded, so INSTANCE is not assigned on this
                                        // route.
                                        while (!guard0) {
                                            int marker = 1;
                                            if (guard0) {
                                                break;
                                            }
                                        }
                                    }
                                    break initialize;
                                }
                            }
                            if (!guard0) {
                                // Storing the instance is the last step of initialization and
                                // comes after messages is filled.
                                INSTANCE = dispatcher;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports a listener failure through the given host's logger. messages[1] is logged at severe
     * level before the state check. Then, unless state is 1 to 7, messages[2] is logged only when
     * t is an Exception, and the stack trace is printed for every Throwable. Example: an
     * AssertionError gets messages[1] plus its stack trace, while an IllegalStateException gets
     * messages[1], messages[2] and the trace. host must be non-null for the first log line. A null
     * t would fail at printStackTrace on the normal path.
     */
    public final void handleError(ServiceRegistry host, Throwable t) {
        // The feature array is only tested for null, here and in every other method; its contents
        // are never read in this class.
        int[] features = Config.feature();
        boolean guard0 = guard;
        // A null feature array or a set guard makes the whole report silent, so the listener
        // failure then leaves no log line and no stack trace.
        if (features != null && !guard0) {
            int state0 = state;
            if (!guard0 && !guard0) {
                // Logged as soon as the entry checks pass, so even the diverted states below
                // produce this one line.
                host.getLogger().severe(messages[1]);
                if (!guard0) {
                    scramble: {
                        if (state0 != 0) {
                            if (!guard0 && !guard0) {
                                hopC: {
                                    hopB: {
                                        hopA: {
                                            // Case 0 cannot arrive because the enclosing test
                                            // excludes it. Values 1 to 7 each lead into one of the
                                            // loops below, whose exits and returns all need guard0
                                            // to be true, so with guard0 false they stop short of
                                            // the second message and the stack trace. Any other
                                            // value takes default, breaks out of scramble and runs
                                            // the rest of the report. Example: state 3 breaks the
                                            // switch, then breaks hopC into the loop after it.
                                            switch (state0) {
                                                case 0:
                                                    break hopC;
                                                case 1:
                                                    break hopA;
                                                case 2:
                                                    break hopB;
                                                case 3:
                                                    break;
                                                case 4:
                                                    if (!guard0) {
                                                        int marker = 1;
                                                        if (!guard0) {
                                                            break hopA;
                                                        }
                                                    }
                                                    return;
                                                case 5:
                                                    if (!guard0) {
                                                        int marker = 0;
                                                        if (!guard0) {
                                                            break hopC;
                                                        }
                                                    }
                                                    return;
                                                case 6:
                                                    if (!guard0) {
                                                        int marker = 1;
                                                        if (!guard0) {
                                                            break;
                                                        }
                                                    }
                                                    return;
                                                case 7:
                                                    if (!guard0) {
                                                        int marker = 7;
                                                        if (!guard0) {
                                                            break hopC;
                                                        }
                                                    }
                                                    return;
                                                default:
                                                    break scramble;
                                            }
                                            if (!guard0) {
                                                int marker = 2;
                                                if (!guard0) {
                                                    break hopC;
                                                }
                                            }
                                            return;
                                        }
                                        if (guard0) {
                                            return;
                                        }
                                        int marker = 5;
                                        if (guard0) {
                                            return;
                                        }
                                    }
                                    while (!guard0) {
                                        int marker = 6;
                                        if (guard0) {
                                            return;
                                        }
                                    }
                                    return;
                                }
                                while (!guard0) {
                                    int marker = 3;
                                    if (guard0) {
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                    }
                    if (!guard0 && !guard0) {
                        // Only Exception subclasses get the second line. Errors and other
                        // Throwables skip straight to the stack trace.
                        if (t instanceof Exception) {
                            if (guard0 || guard0) {
                                return;
                            }
                            host.getLogger().severe(messages[2]);
                            if (guard0) {
                                return;
                            }
                        }
                        if (!guard0) {
                            // printStackTrace writes to standard error, not to the host logger
                            // used for the two severe lines, so the trace and the log messages may
                            // end up in different places.
                            t.printStackTrace();
                            if (!guard0 && !guard0) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls entryRemoved on one listener and catches every Throwable it throws, Errors included,
     * so a failing listener does not propagate to the caller. The failure is reported through the
     * host from Environment.getHandler(), not a host passed in. Unlike notifyAdded and
     * notifyBroadcast, the state check sits inside the catch block, so it is consulted only when
     * the listener throws. It then decides whether handleError runs at all.
     */
    public final void notifyRemoved(Events.Listener listener, Entry entry) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        if (features != null && !guard0) {
            int state0 = state;
            if (!guard0 && !guard0) {
                // A local reference to this same instance, which the catch block uses to call
                // handleError.
                EntryEventDispatcher dispatcher = this;
                if (!guard0 && !guard0) {
                    int inline0 = 0;
                    if (!guard0) {
                        try {
                            if (guard0 || guard0) {
                                return;
                            }
                            int inline1 = 0;
                            if (guard0 || guard0) {
                                return;
                            }
                            // When the listener returns normally, the try block ends and the
                            // method falls through to its final return, skipping the state routing
                            // in the catch block entirely.
                            listener.entryRemoved(entry);
                            if (guard0 || guard0) {
                                return;
                            }
                        } catch (Throwable throwable) {
                            if (guard0) {
                                return;
                            }
                            scramble: {
                                if (state0 != 0) {
                                    if (!guard0 && !guard0) {
                                        hopF: {
                                            hopE: {
                                                hopD: {
                                                    hopC: {
                                                        hopB: {
                                                            hopA: {
                                                                // Case 0 cannot arrive because the enclosing test
                                                                // excludes it. Values 1 to 11 each end in one of the
                                                                // loops below or in a return that needs guard0 to be
                                                                // true, so with guard0 false handleError is not
                                                                // called for them. Any other nonzero value takes
                                                                // default, breaks out of scramble and reaches the
                                                                // report. Example: state 11 breaks hopA, passes
                                                                // through the guard0 tests, then breaks hopF into
                                                                // the last loop.
                                                                switch (state0) {
                                                                    case 0:
                                                                        if (!guard0) {
                                                                            int marker = 10;
                                                                            if (!guard0) {
                                                                                break hopF;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 1:
                                                                        break hopC;
                                                                    case 2:
                                                                        if (!guard0) {
                                                                            int marker = 1;
                                                                            if (!guard0) {
                                                                                break;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 3:
                                                                        break hopD;
                                                                    case 4:
                                                                        if (!guard0) {
                                                                            int marker = 0;
                                                                            if (!guard0) {
                                                                                break hopC;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 5:
                                                                        break hopB;
                                                                    case 6:
                                                                        break hopE;
                                                                    case 7:
                                                                        while (!guard0) {
                                                                            int marker = 9;
                                                                            if (guard0) {
                                                                                return;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 8:
                                                                        break;
                                                                    case 9:
                                                                        if (!guard0) {
                                                                            int marker = 4;
                                                                            if (!guard0) {
                                                                                break hopC;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 10:
                                                                        break hopF;
                                                                    case 11:
                                                                        break hopA;
                                                                    default:
                                                                        break scramble;
                                                                }
                                                                if (guard0) {
                                                                    return;
                                                                }
                                                                int marker = 2;
                                                                if (guard0) {
                                                                    return;
                                                                }
                                                            }
                                                            if (guard0) {
                                                                return;
                                                            }
                                                            int marker = 5;
                                                            if (guard0) {
                                                                return;
                                                            }
                                                        }
                                                        if (!guard0) {
                                                            int marker = 10;
                                                            if (!guard0) {
                                                                break hopF;
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    if (guard0) {
                                                        return;
                                                    }
                                                    int marker = 6;
                                                    if (guard0) {
                                                        return;
                                                    }
                                                }
                                                if (guard0) {
                                                    return;
                                                }
                                                int marker = 5;
                                                if (guard0) {
                                                    return;
                                                }
                                            }
                                            while (!guard0) {
                                                int marker = 10;
                                                if (guard0) {
                                                    return;
                                                }
                                            }
                                            return;
                                        }
                                        while (!guard0) {
                                            int marker = 10;
                                            if (guard0) {
                                                return;
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                            if (guard0 || guard0) {
                                return;
                            }
                            // Environment.getHandler() supplies the host whose logger handleError
                            // uses. If it returned null, the getLogger call inside handleError
                            // would throw a NullPointerException, and that exception would leave
                            // this catch block and this method.
                            dispatcher.handleError(Environment.getHandler(), throwable);
                            if (guard0) {
                                return;
                            }
                        }
                        if (!guard0 && !guard0) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the current Events instance and returns its listener collection, so each dispatch
     * sees the listeners registered at the time of the call. A null Events result throws
     * CastException with messages[3]. An Events object that is not a ListenerEvents raises
     * ClassCastException at the cast. Returns null only when the feature array is null or guard is
     * set. The dispatch methods call it after passing those same two checks, and they call isEmpty
     * on the result directly.
     */
    private Collection getEntries(ServiceRegistry host) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        if (features == null || guard0 || guard0) {
            return null;
        }

        Events events = Events.get();

        // A missing Events instance is reported as an exception, not as an empty collection, so
        // the calling dispatch method stops before its state routing and before any task is
        // created.
        if (events == null) {
            throw new CastException(messages[3]);
        }

        // The raw collection reference from getListeners is returned as is; no copy is made in
        // this method.
        return (Collection)((ListenerEvents)events).getListeners();
    }

    /**
     * Private, so the static initializer is the only place in this class that creates an instance,
     * and INSTANCE holds it.
     */
    private EntryEventDispatcher() {
    }

    /**
     * Fills messages with four strings, each from StringDecoder.decode with an empty first
     * argument and its own int key. The array order fixes the index each caller reads, so
     * reordering these entries changes which text each failure logs. When guard is set, nothing is
     * assigned and messages stays null.
     */
    private static void initMessages() {
        boolean guard0 = guard;
        if(!guard0) {
            messages = new String[] {
                StringDecoder.decode("", 2097952903),
                StringDecoder.decode("", -747376404),
                StringDecoder.decode("", 1019644025),
                StringDecoder.decode("", 900616110)
            };

            if (!guard0) {
                return;
            }
        }
    }

    /**
     * Calls entryAdded on one listener and passes any Throwable, Errors included, to handleError
     * with the host from Environment.getHandler(). The listener call and any error report both
     * happen before the state check. States 1 to 11 therefore only change how the method ends
     * after the listener has run; 0 and every other value return normally.
     */
    public final void notifyAdded(Events.Listener listener, Entry entry) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        if (features != null && !guard0) {
            int state0 = state;
            if (!guard0 && !guard0) {
                // Same object as this; the catch block reports failures through this local.
                EntryEventDispatcher dispatcher = this;
                if (!guard0 && !guard0) {
                    int inline0 = 0;
                    if (!guard0) {
                        try {
                            if (guard0 || guard0) {
                                return;
                            }
                            int inline1 = 0;
                            if (guard0 || guard0) {
                                return;
                            }
                            listener.entryAdded(entry);
                            if (guard0 || guard0) {
                                return;
                            }
                        } catch (Throwable t) {
                            if (guard0 || guard0) {
                                return;
                            }
                            // handleError repeats the feature and guard checks itself. Its own
                            // state range, 1 to 7, is separate from the 1 to 11 range tested after
                            // this try block.
                            dispatcher.handleError(Environment.getHandler(), t);
                            if (guard0) {
                                return;
                            }
                        }
                        if (!guard0) {
                            scramble: {
                                if (state0 != 0) {
                                    if (!guard0 && !guard0) {
                                        int outerStep;
                                        hopC: {
                                            int innerStep;
                                            hopB: {
                                                hopA: {
                                                    // Case 0 cannot arrive because the enclosing test
                                                    // excludes it. Values 1 to 11 each lead into one of
                                                    // the two step loops below, or the hopA loop, or a
                                                    // return that needs guard0 to be true. Any other
                                                    // value takes default, breaks out of scramble and
                                                    // returns normally. Example: state 4 sets outerStep
                                                    // to 1 and breaks hopC, which lands in the outer
                                                    // loop.
                                                    switch (state0) {
                                                        case 0:
                                                            outerStep = 0;
                                                            break hopC;
                                                        case 1:
                                                            innerStep = 0;
                                                            break hopB;
                                                        case 2:
                                                            if (!guard0) {
                                                                int marker = 4;
                                                                if (!guard0) {
                                                                    innerStep = 2;
                                                                    break hopB;
                                                                }
                                                            }
                                                            return;
                                                        case 3:
                                                            if (!guard0) {
                                                                int marker = 4;
                                                                if (!guard0) {
                                                                    break hopA;
                                                                }
                                                            }
                                                            return;
                                                        case 4:
                                                            outerStep = 1;
                                                            break hopC;
                                                        case 5:
                                                            innerStep = 1;
                                                            break hopB;
                                                        case 6:
                                                            if (!guard0) {
                                                                int marker = 1;
                                                                if (!guard0) {
                                                                    innerStep = 2;
                                                                    break hopB;
                                                                }
                                                            }
                                                            return;
                                                        case 7:
                                                            if (!guard0) {
                                                                int marker = 8;
                                                                if (!guard0) {
                                                                    break;
                                                                }
                                                            }
                                                            return;
                                                        case 8:
                                                            innerStep = 2;
                                                            break hopB;
                                                        case 9:
                                                            outerStep = 2;
                                                            break hopC;
                                                        case 10:
                                                            break;
                                                        case 11:
                                                            break hopA;
                                                        default:
                                                            break scramble;
                                                    }
                                                    if (!guard0) {
                                                        int marker = 10;
                                                        if (!guard0) {
                                                            innerStep = 2;
                                                            break hopB;
                                                        }
                                                    }
                                                    return;
                                                }
                                                // Reached for states 3 and 11; like the step loops,
                                                // its only exit needs guard0 to be true.
                                                while (!guard0) {
                                                    int marker = 11;
                                                    if (guard0) {
                                                        return;
                                                    }
                                                }
                                                return;
                                            }
                                            // With guard0 false, innerStep cycles 2, 1, 0, 2, and
                                            // so on. Each case returns only when guard0 is true,
                                            // and nothing else in the loop leaves it.
                                            while (true) {
                                                switch (innerStep) {
                                                    case 0:
                                                        if (!guard0) {
                                                            int marker = 8;
                                                            if (!guard0) {
                                                                innerStep = 2;
                                                                continue;
                                                            }
                                                        }
                                                        return;
                                                    case 1:
                                                        if (!guard0) {
                                                            int marker = 8;
                                                            if (!guard0) {
                                                                innerStep = 0;
                                                                continue;
                                                            }
                                                        }
                                                        return;
                                                    default:
                                                        if (!guard0) {
                                                            int marker = 9;
                                                            if (!guard0) {
                                                                innerStep = 1;
                                                                continue;
                                                            }
                                                        }
                                                        return;
                                                }
                                            }
                                        }
                                        // With guard0 false, outerStep cycles 0, 1, 2, 0, and so
                                        // on. As in the inner loop, each case returns only when
                                        // guard0 is true.
                                        while (true) {
                                            switch (outerStep) {
                                                case 0:
                                                    if (!guard0) {
                                                        int marker = 9;
                                                        if (!guard0) {
                                                            outerStep = 1;
                                                            continue;
                                                        }
                                                    }
                                                    return;
                                                case 1:
                                                    if (!guard0) {
                                                        int marker = 3;
                                                        if (!guard0) {
                                                            outerStep = 2;
                                                            continue;
                                                        }
                                                    }
                                                    return;
                                                default:
                                                    if (!guard0) {
                                                        int marker = 0;
                                                        if (!guard0) {
                                                            outerStep = 0;
                                                            continue;
                                                        }
                                                    }
                                                    return;
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                            if (!guard0 && !guard0) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells every current listener that a punishment was added by queueing one ListenerDispatcher
     * task on the host. The task carries the listener collection and an Entry built from
     * punishment. The listener lookup and the conversion both run on the calling thread; only the
     * delivery is handed to host.runTask. When there are no listeners, no Entry is built and no
     * task is queued.
     */
    public final void dispatchAdded(ServiceRegistry host, Punishment punishment) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        // Both entry checks come before the listener lookup, so with a null feature array or a set
        // guard nothing is fetched, converted or queued.
        if (features != null && !guard0) {
            int state0 = state;
            if (!guard0 && !guard0) {
                // Fetched before the state routing, so a missing Events instance throws
                // CastException whatever the state value is.
                Collection collection = getEntries(host);
                if (!guard0) {
                    scramble: {
                        if (state0 != 0) {
                            if (!guard0 && !guard0) {
                                int step;
                                // Case 0 cannot arrive because the enclosing test excludes it.
                                // Values 1 to 6 pick starting steps 0 to 5 and enter the step
                                // loop. Any other nonzero value takes default, breaks out of
                                // scramble and continues to the dispatch. Example: state 3 starts
                                // the loop at step 2, while state 9 skips the loop and dispatches.
                                switch (state0) {
                                    case 0:
                                        {
                                            int marker = 6;
                                            if (features == null) {
                                                step = 0;
                                                break;
                                            }
                                            step = 3;
                                            break;
                                        }
                                    case 1:
                                        step = 0;
                                        break;
                                    case 2:
                                        step = 1;
                                        break;
                                    case 3:
                                        step = 2;
                                        break;
                                    case 4:
                                        step = 3;
                                        break;
                                    case 5:
                                        step = 4;
                                        break;
                                    case 6:
                                        step = 5;
                                        break;
                                    default:
                                        break scramble;
                                }
                                // The loop has no break or return, so the dispatch below is not
                                // reached from here. The feature array is known to be non-null at
                                // this point, so each features == null test takes its second
                                // branch. Steps therefore cycle 0, 2, 3, 5, 0; step 1 goes to 3
                                // first and step 4 goes to 0 first.
                                while (true) {
                                    switch (step) {
                                        case 0:
                                            {
                                                int marker = 5;
                                                if (features == null) {
                                                    step = 1;
                                                    continue;
                                                }
                                                step = 2;
                                                continue;
                                            }
                                        case 1:
                                            {
                                                int marker = 3;
                                                if (features == null) {
                                                    step = 2;
                                                    continue;
                                                }
                                                step = 3;
                                                continue;
                                            }
                                        case 2:
                                            {
                                                int marker = 3;
                                                step = 3;
                                                continue;
                                            }
                                        case 3:
                                            {
                                                int marker = 3;
                                                if (features == null) {
                                                    step = 4;
                                                    continue;
                                                }
                                                step = 5;
                                                continue;
                                            }
                                        case 4:
                                            {
                                                int marker = 3;
                                                if (features == null) {
                                                    step = 5;
                                                    continue;
                                                }
                                                step = 0;
                                                continue;
                                            }
                                        default:
                                            {
                                                int marker = 4;
                                                step = 0;
                                                continue;
                                            }
                                    }
                                }
                            }
                            return;
                        }
                    }
                    if (!guard0) {
                        int inline0 = 0;
                        if (!guard0) {
                            int inline1 = 0;
                            if (!guard0) {
                                if (!guard0 && !guard0) {
                                    int inline2 = 0;
                                    if (!guard0 && !guard0) {
                                        if (!guard0) {
                                            int inline3 = 0;
                                            if (!guard0) {
                                                int notEmpty;
                                                // An empty collection ends the call with nothing
                                                // queued, and toEntry is skipped as well.
                                                if (!collection.isEmpty()) {
                                                    if (guard0) {
                                                        return;
                                                    }
                                                    notEmpty = 1;
                                                } else {
                                                    notEmpty = 0;
                                                }
                                                if (notEmpty != 0) {
                                                    // Converts through the shared INSTANCE, which the
                                                    // static initializer must already have assigned. Any
                                                    // exception from toEntry, such as CastException for
                                                    // a type whose text is null, leaves this method
                                                    // before a task is created.
                                                    Entry entry = INSTANCE.toEntry(punishment);
                                                    // The task receives the collection returned by
                                                    // getEntries and the converted entry; this method
                                                    // does nothing further after handing the task to
                                                    // runTask.
                                                    host.runTask((Runnable) new ListenerDispatcher(collection, entry));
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
        }
    }

    /**
     * Queues one ListenerDispatchTask carrying the listener collection, the host, the message and
     * the permission, but only when at least one listener exists. Unlike the added and removed
     * paths, nothing is converted first, and the host is passed to the task as well as used to run
     * it. message and permission are passed through without checks, so null values reach the task
     * as given.
     */
    public final void dispatchBroadcast(ServiceRegistry host, String message, String permission) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        if (features != null && !guard0) {
            // state is read once so that every routing test in this call sees the same value.
            int state0 = state;
            if (!guard0 && !guard0) {
                // The lookup runs before the state routing, so a missing Events instance throws
                // CastException even for a state that would divert the rest of the method.
                Collection collection = getEntries(host);
                if (!guard0) {
                    int inline0 = 0;
                    if (!guard0) {
                        int inline1 = 0;
                        if (!guard0) {
                            if (!guard0 && !guard0) {
                                int inline2 = 0;
                                if (!guard0 && !guard0) {
                                    scramble: {
                                        if (state0 != 0) {
                                            if (!guard0 && !guard0) {
                                                int step;
                                                // Case 0 cannot arrive because the enclosing test
                                                // excludes it; its marker-and-step body is never
                                                // reached. Values 1 to 6 map to steps 0 to 5 and
                                                // enter the step loop. Any other value breaks out of
                                                // scramble and reaches the dispatch.
                                                switch (state0) {
                                                    case 0:
                                                        {
                                                            int marker = 3;
                                                            step = 0;
                                                            break;
                                                        }
                                                    case 1:
                                                        step = 0;
                                                        break;
                                                    case 2:
                                                        step = 1;
                                                        break;
                                                    case 3:
                                                        step = 2;
                                                        break;
                                                    case 4:
                                                        step = 3;
                                                        break;
                                                    case 5:
                                                        step = 4;
                                                        break;
                                                    case 6:
                                                        step = 5;
                                                        break;
                                                    default:
                                                        break scramble;
                                                }
                                                // With the feature array non-null, steps cycle 0, 1,
                                                // 3, 5, 0; step 2 goes to 0 first and step 4 goes to
                                                // 3 first. The loop has no exit, so the dispatch
                                                // below is not reached from here.
                                                while (true) {
                                                    switch (step) {
                                                        case 0:
                                                            {
                                                                int marker = 2;
                                                                step = 1;
                                                                continue;
                                                            }
                                                        case 1:
                                                            {
                                                                int marker = 2;
                                                                if (features == null) {
                                                                    step = 2;
                                                                    continue;
                                                                }
                                                                step = 3;
                                                                continue;
                                                            }
                                                        case 2:
                                                            {
                                                                int marker = 5;
                                                                if (features == null) {
                                                                    step = 3;
                                                                    continue;
                                                                }
                                                                step = 0;
                                                                continue;
                                                            }
                                                        case 3:
                                                            {
                                                                int marker = 2;
                                                                if (features == null) {
                                                                    step = 4;
                                                                    continue;
                                                                }
                                                                step = 5;
                                                                continue;
                                                            }
                                                        case 4:
                                                            {
                                                                int marker = 5;
                                                                if (features == null) {
                                                                    step = 5;
                                                                    continue;
                                                                }
                                                                step = 3;
                                                                continue;
                                                            }
                                                        default:
                                                            {
                                                                int marker = 2;
                                                                step = 0;
                                                                continue;
                                                            }
                                                    }
                                                }
                                            }
                                            return;
                                        }
                                    }
                                    if (!guard0) {
                                        if (!guard0) {
                                            int inline3 = 0;
                                            if (!guard0) {
                                                int notEmpty;
                                                // An empty collection returns without creating a
                                                // task, so message and permission are not used at
                                                // all in that case.
                                                if (!collection.isEmpty()) {
                                                    if (guard0) {
                                                        return;
                                                    }
                                                    notEmpty = 1;
                                                } else {
                                                    notEmpty = 0;
                                                }
                                                if (notEmpty != 0) {
                                                    // The same host both runs the task and is passed
                                                    // into the task's constructor.
                                                    host.runTask((Runnable) new ListenerDispatchTask(collection, host, message, permission));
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
        }
    }

    /**
     * Builds the Entry handed to listeners by copying sixteen values from punishment into a new
     * TemporaryPunishment, in constructor order: id, type text, name, target, reason, scope,
     * server, actor, removedBy, start, end, note, category, active, ipBan, enabled. Only the type
     * is reshaped; every other value is passed exactly as read. Returns null when the feature
     * array is null or guard is set. A null punishment, or a null type, causes a
     * NullPointerException.
     */
    public final Entry toEntry(Punishment punishment) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        if (features != null && !guard0) {
            int state0 = state;
            if (!guard0 && !guard0) {
                int inline0 = 0;
                if (!guard0) {
                    int inline1 = 0;
                    if (!guard0) {
                        if (!guard0 && !guard0) {
                            int inline2 = 0;
                            if (!guard0) {
                                scramble: {
                                    if (state0 != 0) {
                                        if (!guard0 && !guard0) {
                                            int step;
                                            hopC: {
                                                hopB: {
                                                    hopA: {
                                                        // Case 0 cannot arrive because the enclosing test
                                                        // excludes it. Values 1 to 11 each reach the step
                                                        // loop below or a return null that needs guard0 to
                                                        // be true, so no Entry is built for them. Any other
                                                        // value takes default, breaks out of scramble and
                                                        // goes on to the conversion. Example: state 8 sets
                                                        // step to 2, and the loop then cycles 2, 0, 1, 2.
                                                        switch (state0) {
                                                            case 0:
                                                                step = 0;
                                                                break hopC;
                                                            case 1:
                                                                if (!guard0) {
                                                                    int marker = 10;
                                                                    if (!guard0) {
                                                                        step = 0;
                                                                        break hopC;
                                                                    }
                                                                }
                                                                return null;
                                                            case 2:
                                                                break hopB;
                                                            case 3:
                                                                break hopA;
                                                            case 4:
                                                                if (!guard0) {
                                                                    int marker = 11;
                                                                    if (!guard0) {
                                                                        break;
                                                                    }
                                                                }
                                                                return null;
                                                            case 5:
                                                                if (!guard0) {
                                                                    int marker = 5;
                                                                    if (!guard0) {
                                                                        break hopB;
                                                                    }
                                                                }
                                                                return null;
                                                            case 6:
                                                                if (!guard0) {
                                                                    int marker = 11;
                                                                    if (!guard0) {
                                                                        break hopA;
                                                                    }
                                                                }
                                                                return null;
                                                            case 7:
                                                                step = 1;
                                                                break hopC;
                                                            case 8:
                                                                step = 2;
                                                                break hopC;
                                                            case 9:
                                                                if (!guard0) {
                                                                    int marker = 7;
                                                                    if (!guard0) {
                                                                        break hopA;
                                                                    }
                                                                }
                                                                return null;
                                                            case 10:
                                                                break;
                                                            case 11:
                                                                if (!guard0) {
                                                                    int marker = 11;
                                                                    if (!guard0) {
                                                                        step = 1;
                                                                        break hopC;
                                                                    }
                                                                }
                                                                return null;
                                                            default:
                                                                break scramble;
                                                        }
                                                        if (!guard0) {
                                                            int marker = 6;
                                                            if (!guard0) {
                                                                break hopB;
                                                            }
                                                        }
                                                        return null;
                                                    }
                                                    if (guard0) {
                                                        return null;
                                                    }
                                                    int marker = 3;
                                                    if (guard0) {
                                                        return null;
                                                    }
                                                }
                                                if (guard0) {
                                                    return null;
                                                }
                                                int marker = 0;
                                                if (guard0) {
                                                    return null;
                                                }
                                                step = 0;
                                            }
                                            // With guard0 false, step cycles 0, 1, 2, 0, and so
                                            // on. Each case returns null only when guard0 is true,
                                            // and nothing else leaves the loop.
                                            while (true) {
                                                switch (step) {
                                                    case 0:
                                                        if (!guard0) {
                                                            int marker = 3;
                                                            if (!guard0) {
                                                                step = 1;
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                    case 1:
                                                        if (!guard0) {
                                                            int marker = 1;
                                                            if (!guard0) {
                                                                step = 2;
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                    default:
                                                        if (!guard0) {
                                                            int marker = 5;
                                                            if (!guard0) {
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
                                if (!guard0 && !guard0) {
                                    // Primitives and String references are read into locals here,
                                    // so reassigning a field of punishment after this point does
                                    // not change what the constructor receives.
                                    long id = punishment.id;
                                    PunishmentType type = punishment.type;
                                    if (!guard0 && !guard0) {
                                        int inline3 = 0;
                                        if (!guard0 && !guard0) {
                                            // The text of the type is the only value that gets
                                            // reshaped. If toString returns null, CastException is
                                            // thrown with messages[0] before any Entry exists, so
                                            // a dispatch method calling this queues no task.
                                            String typeText = type.toString();
                                            if (!guard0) {
                                                Locale locale = Locale.ENGLISH;
                                                if (!guard0) {
                                                    int inline4 = 0;
                                                    if (!guard0) {
                                                        if (typeText == null) {
                                                            throw new CastException(messages[0]);
                                                        }
                                                        String value = typeText.toLowerCase(locale);
                                                        if (!guard0) {
                                                            String name = punishment.name;
                                                            String target = punishment.target;
                                                            String reason = punishment.reason;
                                                            String scope = punishment.scope;
                                                            String server = punishment.server;
                                                            String actor = punishment.actor;
                                                            String removedBy = punishment.removedBy;
                                                            // start and end are copied as plain long values,
                                                            // with no check here on their order or sign.
                                                            long start = punishment.start;
                                                            long end = punishment.end;
                                                            String note = punishment.note;
                                                            String category = punishment.category;
                                                            // The three flags are passed in the order active,
                                                            // ipBan, enabled. Swapping two boolean arguments in
                                                            // the constructor call would still compile, so this
                                                            // order has to match the constructor's parameter
                                                            // order.
                                                            boolean active = punishment.active;
                                                            boolean ipBan = punishment.ipBan;
                                                            boolean enabled = punishment.enabled;
                                                            if (!guard0) {
                                                                // The constructor receives the lowercased type text
                                                                // in place of the type object, so listeners see a
                                                                // string such as ban rather than the type value
                                                                // itself.
                                                                TemporaryPunishment temporaryPunishment = new TemporaryPunishment(id, value, name, target, reason, scope, server, actor, removedBy,
                                                                        start, end, note, category, active, ipBan, enabled);
                                                                if (!guard0 && !guard0) {
                                                                    // The result is cast to Entry; if
                                                                    // TemporaryPunishment were not an Entry, this cast
                                                                    // would throw ClassCastException.
                                                                    return (Entry)temporaryPunishment;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when the feature array is null or guard is set when the method starts.
        return null;
    }

    /**
     * Calls broadcastSent on one listener with the message and permission unchanged, and sends any
     * Throwable to handleError with the host from Environment.getHandler(). As in notifyAdded, the
     * listener call and the error report both happen before the state check, which only decides
     * how the method ends.
     */
    public final void notifyBroadcast(Events.Listener listener, String message, String permission) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        if (features != null && !guard0) {
            int state0 = state;
            if (!guard0 && !guard0) {
                EntryEventDispatcher dispatcher = this;
                if (!guard0 && !guard0) {
                    int inline0 = 0;
                    if (!guard0) {
                        try {
                            if (guard0 || guard0) {
                                return;
                            }
                            int inline1 = 0;
                            if (guard0 || guard0) {
                                return;
                            }
                            // message and permission reach the listener exactly as given; no null
                            // check or formatting is done here.
                            listener.broadcastSent(message, permission);
                            if (guard0 || guard0) {
                                return;
                            }
                        } catch (Throwable t) {
                            if (guard0 || guard0) {
                                return;
                            }
                            // The report comes before the state routing below, so it is logged
                            // whatever the state value is.
                            dispatcher.handleError(Environment.getHandler(), t);
                            if (guard0) {
                                return;
                            }
                        }
                        if (!guard0) {
                            scramble: {
                                if (state0 != 0) {
                                    if (!guard0 && !guard0) {
                                        int step;
                                        hopF: {
                                            hopE: {
                                                hopD: {
                                                    hopC: {
                                                        hopB: {
                                                            hopA: {
                                                                // Case 0 cannot arrive because the enclosing test
                                                                // excludes it. Values 1 to 11 each reach the step
                                                                // loop below or a return that needs guard0 to be
                                                                // true. Any other nonzero value breaks out of
                                                                // scramble and returns normally. Example: state 7
                                                                // enters the loop with step 0, state 8 enters with
                                                                // step 1, and state 1 falls through the labelled
                                                                // blocks and sets step to 0.
                                                                switch (state0) {
                                                                    case 0:
                                                                        if (!guard0) {
                                                                            int marker = 2;
                                                                            if (!guard0) {
                                                                                break hopE;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 1:
                                                                        if (!guard0) {
                                                                            int marker = 5;
                                                                            if (!guard0) {
                                                                                break hopC;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 2:
                                                                        break hopC;
                                                                    case 3:
                                                                        if (!guard0) {
                                                                            int marker = 1;
                                                                            if (!guard0) {
                                                                                break hopB;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 4:
                                                                        break hopA;
                                                                    case 5:
                                                                        break hopD;
                                                                    case 6:
                                                                        break hopB;
                                                                    case 7:
                                                                        step = 0;
                                                                        break hopF;
                                                                    case 8:
                                                                        step = 1;
                                                                        break hopF;
                                                                    case 9:
                                                                        if (!guard0) {
                                                                            int marker = 5;
                                                                            if (!guard0) {
                                                                                break;
                                                                            }
                                                                        }
                                                                        return;
                                                                    case 10:
                                                                        break hopE;
                                                                    case 11:
                                                                        break;
                                                                    default:
                                                                        break scramble;
                                                                }
                                                                if (guard0) {
                                                                    return;
                                                                }
                                                                int marker = 7;
                                                                if (guard0) {
                                                                    return;
                                                                }
                                                            }
                                                            if (!guard0) {
                                                                int marker = 5;
                                                                if (!guard0) {
                                                                    break hopE;
                                                                }
                                                            }
                                                            return;
                                                        }
                                                        if (!guard0) {
                                                            int marker = 11;
                                                            if (!guard0) {
                                                                step = 0;
                                                                break hopF;
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    if (guard0) {
                                                        return;
                                                    }
                                                    int marker = 9;
                                                    if (guard0) {
                                                        return;
                                                    }
                                                }
                                                if (guard0) {
                                                    return;
                                                }
                                                int marker = 9;
                                                if (guard0) {
                                                    return;
                                                }
                                            }
                                            if (guard0) {
                                                return;
                                            }
                                            int marker = 10;
                                            if (guard0) {
                                                return;
                                            }
                                            step = 0;
                                        }
                                        // With guard0 false, step alternates between 0 and 1. The
                                        // break at the guard0 test is the only route to the return
                                        // after the loop.
                                        while (true) {
                                            if (step != 0) {
                                                if (!guard0) {
                                                    int marker = 5;
                                                    if (!guard0) {
                                                        step = 0;
                                                        continue;
                                                    }
                                                }
                                                return;
                                            }
                                            if (guard0) {
                                                return;
                                            }
                                            int marker = 4;
                                            if (guard0) {
                                                break;
                                            }
                                            step = 1;
                                        }
                                        return;
                                    }
                                    return;
                                }
                            }
                            if (!guard0 && !guard0) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles removals the way dispatchAdded handles additions, but queues a ListenerNotifyTask.
     * The listener collection is fetched from pluginHost's Events source, obj is converted through
     * INSTANCE.toEntry only when a listener exists, and one task carrying both is run through
     * pluginHost.
     */
    public final void dispatchRemoved(ServiceRegistry pluginHost, Punishment obj) {
        int[] features = Config.feature();
        boolean guard0 = guard;
        if (features != null && !guard0) {
            int state0 = state;
            if (!guard0 && !guard0) {
                // Fetched before the state routing, so a missing Events instance throws
                // CastException even for a state that would divert the rest of the method.
                Collection collection = this.getEntries(pluginHost);
                if (!guard0) {
                    int inline0 = 0;
                    if (!guard0) {
                        int inline1 = 0;
                        if (!guard0) {
                            if (!guard0 && !guard0) {
                                int inline2 = 0;
                                if (!guard0 && !guard0) {
                                    if (!guard0) {
                                        scramble: {
                                            if (state0 != 0) {
                                                if (!guard0 && !guard0) {
                                                    int step;
                                                    // Case 0 cannot arrive because the enclosing test
                                                    // excludes it. Values 1 to 6 select steps 1 to 6 of
                                                    // the loop. Any other nonzero value breaks out of
                                                    // scramble and reaches the dispatch.
                                                    switch (state0) {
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
                                                        case 4:
                                                            step = 4;
                                                            break;
                                                        case 5:
                                                            step = 5;
                                                            break;
                                                        case 6:
                                                            step = 6;
                                                            break;
                                                        default:
                                                            break scramble;
                                                    }
                                                    // With the feature array non-null, steps cycle 0, 5,
                                                    // 1, 2, 4, 0. Step 3 goes to 6 and step 6 goes back
                                                    // to 3, so starting at either of those alternates
                                                    // between them. No case leaves the loop.
                                                    while (true) {
                                                        switch (step) {
                                                            case 0:
                                                                {
                                                                    int marker = 6;
                                                                    if (features == null) {
                                                                        step = 1;
                                                                        continue;
                                                                    }
                                                                    step = 5;
                                                                    continue;
                                                                }
                                                            case 1:
                                                                {
                                                                    int marker = 2;
                                                                    step = 2;
                                                                    continue;
                                                                }
                                                            case 2:
                                                                {
                                                                    int marker = 2;
                                                                    if (features == null) {
                                                                        step = 3;
                                                                        continue;
                                                                    }
                                                                    step = 4;
                                                                    continue;
                                                                }
                                                            case 3:
                                                                {
                                                                    int marker = 3;
                                                                    if (features == null) {
                                                                        step = 4;
                                                                        continue;
                                                                    }
                                                                    step = 6;
                                                                    continue;
                                                                }
                                                            case 4:
                                                                {
                                                                    int marker = 5;
                                                                    if (features == null) {
                                                                        step = 5;
                                                                        continue;
                                                                    }
                                                                    step = 0;
                                                                    continue;
                                                                }
                                                            case 5:
                                                                {
                                                                    int marker = 1;
                                                                    if (features == null) {
                                                                        step = 6;
                                                                        continue;
                                                                    }
                                                                    step = 1;
                                                                    continue;
                                                                }
                                                            default:
                                                                {
                                                                    int marker = 4;
                                                                    step = 3;
                                                                    continue;
                                                                }
                                                        }
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                        if (!guard0) {
                                            int inline3 = 0;
                                            if (!guard0) {
                                                int notEmpty;
                                                // An empty collection queues no task and skips the
                                                // conversion as well.
                                                if (!collection.isEmpty()) {
                                                    if (guard0) {
                                                        return;
                                                    }
                                                    notEmpty = 1;
                                                } else {
                                                    notEmpty = 0;
                                                }
                                                if (notEmpty != 0) {
                                                    // Conversion runs on the calling thread before the
                                                    // task exists, so an exception from toEntry leaves
                                                    // this method with nothing queued.
                                                    Entry entry = INSTANCE.toEntry(obj);
                                                    pluginHost.runTask((Runnable) new ListenerNotifyTask(collection, entry));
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
        }
    }
}
