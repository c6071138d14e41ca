/*
 * Runs a reload-and-restart sequence as a Runnable. When the same CommandSettings object was
 * passed as both primary and secondary, it first hands a fresh settings snapshot and an
 * initialized database loader to the config holder. In every case it then stops and restarts the
 * engine, opens a session and, if that session is open, loads storage and reports success or
 * failure to the command sender. The static halted flag is rechecked between almost every step, so
 * setting it makes run return at the next check. Exceptions are passed to the engine's error
 * handler.
 */
package welsara;

final class ScheduledTask2 implements Runnable
{
    /**
     * Filled once by initStrings from the static initializer: index 0 is logged after the reload,
     * and index 1 prefixes the loaded config in debug output.
     */
    private static String[] messages;
    
    static {
        initStrings();
    }

    /**
     * Static guard value shared by all instances: 1 to 5 blocks the constructor, and 1 to 42
     * blocks the debug branch of run.
     */
    protected static int phase;
    /**
     * Static flag checked before and after nearly every step; once it is true, run returns at the
     * next check and does no further work.
     */
    protected static boolean halted;
    protected final ServiceRegistry plugin;
    protected final ServiceRegistry settings;
    protected final GuardState engine;
    protected final CommandSender2 logger;
    @Deprecated
    protected final CommandSettings secondary;
    protected final CommandSettings primary;
    protected final ConfigHolder sender;

    /**
     * plugin, primary and secondary are assigned before the phase check, so a phase from 1 to 5
     * leaves sender, settings, engine and logger unassigned.
     */
    ScheduledTask2(final ServiceRegistry plugin, final CommandSettings commandSettings, final CommandSettings clear, final ConfigHolder utils, final ServiceRegistry settings, final GuardState engine, final CommandSender2 commandSender) {
        final String key = SystemInfo.getKey();
        this.plugin = plugin;
        primary = commandSettings;
        this.secondary = clear;
        // These guard phases never let construction finish
        if (phase >= 1 && phase <= 5) {
            while (true) {
            }
        }
        sender = utils;
        this.settings = settings;
        this.engine = engine;
        logger = commandSender;
    }

    @Override
    public final void run() {
        final String key = SystemInfo.getKey();
        // A null key from SystemInfo, or a set halted flag, ends the run before anything is
        // touched.
        if (key == null || ScheduledTask2.halted) {
            return;
        }
        try {
            // This is an identity comparison, not equals, so two equal but distinct
            // CommandSettings objects skip the reload.
            if (primary == this.secondary) {
                if (ScheduledTask2.halted || ScheduledTask2.halted) {
                    return;
                }
                sender.accept(new CommandSettings(settings, settings.getValues()));
                if (ScheduledTask2.halted || ScheduledTask2.halted) {
                    return;
                }
                sender.accept(new DatabaseLoader(settings).initialize());
                if (ScheduledTask2.halted || ScheduledTask2.halted) {
                    return;
                }
                sender.log((Object) ScheduledTask2.messages[0]);
                if (ScheduledTask2.halted) {
                    return;
                }
            }
            // The engine is stopped and restarted whether or not the reload branch ran, and only
            // then is a session opened.
            engine.stop();
            if (ScheduledTask2.halted || ScheduledTask2.halted) {
                return;
            }
            engine.start();
            if (ScheduledTask2.halted || ScheduledTask2.halted) {
                return;
            }
            final Callback p = engine.openSession();
            if (ScheduledTask2.halted) {
                return;
            }
            try {
                // A closed session only produces the session-closed message, and storage is not
                // loaded.
                if (p.isClosed()) {
                    if (ScheduledTask2.halted || ScheduledTask2.halted) {
                        return;
                    }
                    BaseCommand.sendMessage(logger, Messages2.SESSION_CLOSED);
                    if (ScheduledTask2.halted || ScheduledTask2.halted) {
                        return;
                    }
                }
                else {
                    final ConfigBase loaded = sender.getStorage().load();
                    if (ScheduledTask2.halted || ScheduledTask2.halted) {
                        return;
                    }
                    if (sender.isDebug()) {
                        if (ScheduledTask2.halted) {
                            return;
                        }
                        // Guard phases stall here until halted, leaving the session open
                        if (phase >= 1 && phase <= 42) {
                            while (!ScheduledTask2.halted) {
                            }
                            return;
                        }
                        if (ScheduledTask2.halted || ScheduledTask2.halted) {
                            return;
                        }
                        sender.accept((Object)(ScheduledTask2.messages[1] + loaded));
                        if (ScheduledTask2.halted) {
                            return;
                        }
                    }
                    // A result with an error prints its stack trace and then reaches the failure
                    // message below, because the success branch needs a non-null result with no
                    // error.
                    if (loaded != null && loaded.getError() != null) {
                        if (ScheduledTask2.halted || ScheduledTask2.halted) {
                            return;
                        }
                        loaded.getError().printStackTrace();
                        if (ScheduledTask2.halted) {
                            return;
                        }
                    }
                    // For example, a null result or one carrying an error sends FAILURE formatted
                    // with FAILURE_DETAIL, while only a non-null, error-free result sends SUCCESS.
                    if (loaded != null && loaded.getError() == null) {
                        BaseCommand.sendMessage(logger, Messages2.SUCCESS);
                        if (ScheduledTask2.halted || ScheduledTask2.halted) {
                            return;
                        }
                    }
                    else {
                        BaseCommand.sendMessage(logger, (CharSequence) Messages2.FAILURE.format(Messages2.FAILURE_DETAIL));
                        if (ScheduledTask2.halted || ScheduledTask2.halted) {
                            return;
                        }
                    }
                }
            }
            catch (Throwable ex) {
                if (ScheduledTask2.halted) {
                    return;
                }
                // A throwable from the session block closes the session before it is rethrown; an
                // Error then passes the outer Exception catch and leaves run.
                if (p != null) {
                    p.close();
                    if (ScheduledTask2.halted) {
                        return;
                    }
                }
                throw ex;
            }
            // Normal completion closes the session here, but the early returns inside the block
            // skip this close.
            if (p != null) {
                p.close();
            }
        }
        catch (Exception ex6) {
            if (ScheduledTask2.halted || ScheduledTask2.halted) {
                return;
            }
            // Exceptions from the reload, engine restart, session handling or the rethrow above go
            // to the engine here instead of leaving run.
            engine.handleError(ex6);
        }
    }

    /**
     * If halted is already true when the class initializes, messages stays null.
     */
    private static final void initStrings() {
        if (ScheduledTask2.halted) {
            return;
        }
        ScheduledTask2.messages = new String[] { StringDecoder.decode("", 1602562873), StringDecoder.decode("", 455528498) };
    }
}
