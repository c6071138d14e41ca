/*
 * Carries a server name, a uuid and a message, and hands all three to a Callback's execute method
 * when the task is run through handle. handle casts its argument to Callback and calls send. It
 * returns ModeHolder.INSTANCE once send has run, and null when RuntimeFlags.getFlags() yields null
 * or the static flag is set. The static phase and flag fields are shared by every instance and are
 * read afresh on each call.
 */
package welsara;

final class ChannelMessageHandler extends BaseTask2 implements Callback2 {
    protected final String server;
    protected final String uuid;
    protected final String message;
    /**
     * Read by send right after execute. A value of 0 lets send finish normally, and so does any
     * value other than 1 or 2.
     */
    protected static int phase;
    protected static boolean flag;

    @Override
    public final Object handle(Object argument) {
        // Both conditions are checked before the cast, so a null flags array or a set flag returns
        // null without touching the argument.
        int[] flags = RuntimeFlags.getFlags();
        boolean bypass = flag;
        if (flags != null && !bypass && !bypass) {
            // argument must be a Callback; any other type throws ClassCastException here.
            this.send((Callback) argument);
            if (!bypass) {
                return ModeHolder.INSTANCE;
            }
        }

        return null;
    }

    ChannelMessageHandler(String server, String uuid, String message) {
        super(1);
        boolean bypass = flag;
        this.server = server;
        this.uuid = uuid;
        this.message = message;
    }

    @Deprecated
    public final void send(Callback database) {
        int[] flags = RuntimeFlags.getFlags();
        boolean bypass = flag;
        if (flags != null && !bypass) {
            int currentPhase = phase;
            if (!bypass && !bypass) {
                // execute runs before phase is examined, so the three stored strings reach the
                // callback whatever the phase is; phase only decides how send finishes afterwards.
                database.execute(this.server, this.uuid, this.message);
                if (!bypass && !bypass) {
                    guard: {
                        if (currentPhase != 0) {
                            if (!bypass && !bypass) {
                                int step;
                                switch (currentPhase) {
                                    case 0:
                                        if (!bypass) {
                                            int weight = 1;
                                            if (!bypass) {
                                                step = 0;
                                                break;
                                            }
                                        }
                                        return;
                                    case 1:
                                        step = 0;
                                        break;
                                    case 2:
                                        step = 1;
                                        break;
                                    default:
                                        break guard;
                                }
                                // Entered only for phase 1 or 2. With flag false, step alternates
                                // between 0 and 1, and the loop leaves only through the returns
                                // taken when flag is true.
                                while (true) {
                                    if (step != 0) {
                                        if (!bypass) {
                                            int weight = 2;
                                            if (!bypass) {
                                                step = 0;
                                                continue;
                                            }
                                        }
                                        return;
                                    }
                                    if (bypass) {
                                        return;
                                    }
                                    int weight = 0;
                                    if (bypass) {
                                        break;
                                    }
                                    step = 1;
                                }
                                return;
                            }
                            return;
                        }
                    }
                    if (!bypass) {
                        return;
                    }
                }
            }
        }
    }
}
