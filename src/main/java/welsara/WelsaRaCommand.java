/*
 * Registers a set of commands with the BungeeCord proxy and answers help requests for them.
 * execute() wraps each handler from getCommands2() together with a prefixed alias, and eleven
 * fixed labels each with a prefixed alias, into PluginCommand2 objects that registerCommands()
 * hands to the proxy's PluginManager. Invocations return through execute(handler, sender, args),
 * which forwards to handle(). handle() drops blank arguments, resolves the subcommand, checks its
 * permission and passes the request to sendHelp(), which runs a DelayedTask asynchronously. Each
 * public method first reads BungeeIntents.getState() and the static halted flag and does nothing
 * when the state is null or halted is set, and a nonzero stage3 inside a per-method range makes
 * that method spin.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

@VersionMarker(version = 1)
final class WelsaRaCommand extends CommandPluginBase {
    /**
     * Label table filled once by initStrings(), with indices 0 to 15 read by index: 0 names the
     * fallback root command, 1 is an exception message, 2 is the delimiter that handle() cuts the
     * label at, 3 and 15 are alias prefixes, and 4 to 14 are the fixed labels registered in
     * execute().
     */
    private static String[] strings;

    static {
        // Runs at class load while halted still holds its default false, so the table is filled
        // before any instance method reads it.
        initStrings();
    }

    @Override
    public final void execute() {
        // With a null state or halted set, nothing is registered and the method returns without
        // any message.
        int[] ts = BungeeIntents.getState();
        // halted is copied to a local, so every !halted test below sees one value for the whole
        // call; once this first check passes they are all true and the nested early returns are
        // not taken.
        boolean halted = WelsaRaCommand.halted;
        if (ts != null && !halted) {
            // stage3 is also read once per call: zero lets each iteration continue, a value from 1
            // to 29 spins after the first handler is registered, and any other value continues as
            // zero does.
            int stage3 = WelsaRaCommand.stage3;
            if (!halted && !halted) {
                // getCommands2() is cast to a raw Iterable and each element to CommandHandler2, so
                // an element of another type fails with ClassCastException.
                for (Object entry : (Iterable) this.getCommands2()) {
                    if (!halted && !halted) {
                        CommandHandler2 command = (CommandHandler2) entry;
                        if (!halted && !halted) {
                            PluginCommand2 command2 = new PluginCommand2(command, this.bansPlugin);
                            if (!halted && !halted) {
                                // Each handler gets a second label made from the strings[3] prefix
                                // and its name; the plain wrapper and this alias, whose
                                // AnnotatedCommand routes back to this object, are registered in
                                // one call.
                                String name2 = WelsaRaCommand.strings[3] + command.getName();
                                if (!halted && !halted) {
                                    AnnotatedCommand command3 = new AnnotatedCommand(name2, this, this.bansPlugin);
                                    if (!halted && !halted) {
                                        this.registerCommands(new PluginCommand2[]{command2, new PluginCommand2(command3, this.bansPlugin)});
                                        if (!halted && !halted && !halted) {
                                            if (stage3 != 0) {
                                                if (!halted && !halted) {
                                                    if (stage3 >= 0 && stage3 <= 29) {
                                                        // these stage values never leave this loop
                                                        while (!halted) {
                                                        }
                                                        return;
                                                    }
                                                } else {
                                                    return;
                                                }
                                            }
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                if (!halted && !halted) {
                    // This object is registered as a handler with bansPlugin only after all
                    // per-handler labels are in place.
                    this.bansPlugin.register((CommandHandler) this);
                    if (!halted && !halted) {
                        // Eleven fixed labels, each registered as given and again with the
                        // strings[15] prefix, for 22 proxy commands in total.
                        String[] strs = new String[]{WelsaRaCommand.strings[4], WelsaRaCommand.strings[5], WelsaRaCommand.strings[6],
                                WelsaRaCommand.strings[7], WelsaRaCommand.strings[8], WelsaRaCommand.strings[9], WelsaRaCommand.strings[10],
                                WelsaRaCommand.strings[11], WelsaRaCommand.strings[12], WelsaRaCommand.strings[13], WelsaRaCommand.strings[14]};
                        if (!halted) {
                            for (String str : strs) {
                                if (!halted && !halted) {
                                    PluginCommand2 command = new PluginCommand2(new AnnotatedCommand(str, this, this.bansPlugin), this.bansPlugin);
                                    if (!halted && !halted) {
                                        registerCommands(new PluginCommand2[]{command, new PluginCommand2(new AnnotatedCommand(WelsaRaCommand.strings[15] + str, this, this.bansPlugin), this.bansPlugin)});
                                        if (!halted && !halted) {
                                            continue;
                                        }
                                    }
                                }
                                return;
                            }
                            if (!halted) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void handle(CommandSender2 cs, String str, String[] strs) {
        // As in execute(), a null state or a set halted flag makes the call a no-op, and the
        // sender gets no reply.
        int[] ts = BungeeIntents.getState();
        boolean halted = WelsaRaCommand.halted;
        if (ts != null && !halted) {
            int stage3 = WelsaRaCommand.stage3;
            if (!halted && !halted) {
                String[] strs2 = strs;
                if (!halted && !halted) {
                    String str2 = str;
                    if (!halted) {
                        // Keeps the arguments that SafeTextConfig.isBlank rejects, in their
                        // original order. If isBlank reports "" and " " as blank, the arguments
                        // ["", "2", " "] become ["2"].
                        List<Object> list = (List<Object>) new ArrayList();
                        for (String v : strs2) {
                            if (halted) {
                                return;
                            }
                            // A stage3 value from 1 to 13 spins on the first argument, and other
                            // nonzero values fall through. With no arguments the loop body, and
                            // this check with it, is skipped.
                            if (stage3 != 0) {
                                if (!halted && !halted) {
                                    if (stage3 >= 0 && stage3 <= 13) {
                                        // these stage values never leave this loop
                                        while (!halted) {
                                        }
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            }
                            if (halted) {
                                return;
                            }
                            if (!halted && !halted) {
                                if (!halted && !halted) {
                                    boolean keep;
                                    if (!SafeTextConfig.isBlank((CharSequence) v)) {
                                        if (halted) {
                                            return;
                                        }
                                        keep = true;
                                    } else {
                                        keep = false;
                                    }
                                    if (keep) {
                                        list.add(v);
                                    }
                                    if (ts == null) {
                                        continue;
                                    }
                                    continue;
                                }
                            }
                            return;
                        }
                        // strs2 is reassigned to the filtered array, and both help paths below
                        // receive that array.
                        String[] array = strs2 = list.toArray(new String[0]);
                        if (array == null) {
                            throw new CastException(WelsaRaCommand.strings[1]);
                        }
                        // The label is cut to the part after the strings[2] delimiter before
                        // lookup, so the remaining text is what getCommand matches against.
                        str2 = SafeTextConfig.substringAfter$default(str2, WelsaRaCommand.strings[2], null, 2, null);
                        BaseCommand command = (BaseCommand) this.getCommand(str2);
                        if (command != null) {
                            // A null permission skips the check. Otherwise
                            // PermissionUtil.hasPermission decides, and a refusal sends only the
                            // noPermission message with no help output.
                            final String specialPermission = command.getPermission();
                            if (specialPermission != null && !PermissionUtil.hasPermission(cs, specialPermission, true)) {
                                BaseCommand.Companion.sendMessage(cs, Messages2.noPermission);
                                return;
                            }
                            this.sendHelp(cs, array, command, str2);
                            return;
                        }
                        else {
                            // With no matching subcommand, prependLabel puts the label back in
                            // front of the arguments and the request goes to the root command from
                            // requireEntry(), which throws AssertionError if that root is not
                            // registered.
                            this.sendHelp(cs, BaseCommand.Companion.prependLabel(str2, array), this.requireEntry(), str2);
                            return;
                        }
                    }
                }
            }
        }
    }

    public WelsaRaCommand(final ServiceRegistry v) {
        super(v);
    }

    @Override
    public final void execute(final CommandHandler2 commandHandler2, final CommandSender2 commandSender2, final String[] array) {
        int[] ts = BungeeIntents.getState();
        boolean halted = WelsaRaCommand.halted;
        if (ts != null && !halted) {
            int stage3 = WelsaRaCommand.stage3;
            if (!halted && !halted) {
                // The handler's own name is used as the label, so handle() applies the same
                // strings[2] cut to it.
                final String name = commandHandler2.getName();
                if (!halted) {
                    this.handle(commandSender2, name, array);
                    if (!halted) {
                        // This stage3 check comes after handle() has run. For 1 or 2 the
                        // invocation is answered first and the calling thread then spins.
                        if (stage3 != 0) {
                            if (!halted && !halted) {
                                if (stage3 >= 0 && stage3 <= 2) {
                                    // these stage values never leave this loop
                                    while (!halted) {
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    private final void registerCommands(final PluginCommand2[] array) {
        final int[] ts = BungeeIntents.getState();
        boolean halted = WelsaRaCommand.halted;
        if (ts != null && !halted) {
            final int stage3 = WelsaRaCommand.stage3;
            if (!halted && !halted) {
                // The plugin is converted to the BungeeCord type because
                // PluginManager.registerCommand needs the owning Plugin.
                final BungeePlugin bungeePlugin = ProxyHelper.INSTANCE.asBungeePlugin(this.bansPlugin);
                if (!halted && !halted) {
                    final PluginManager pluginManager = bungeePlugin.getProxy().getPluginManager();
                    if (!halted && !halted) {
                        for (final PluginCommand2 commandWrapper : array) {
                            if (!halted && !halted) {
                                if (!halted) {
                                    if (stage3 != 0) {
                                        if (!halted && !halted) {
                                            // A stage3 value from 1 to 17 spins before the first
                                            // wrapper is registered, so none of the array reaches
                                            // the proxy.
                                            if (stage3 >= 0 && stage3 <= 17) {
                                                // these stage values never leave this loop
                                                while (!halted) {
                                                }
                                                return;
                                            }
                                        } else {
                                            return;
                                        }
                                    }
                                    if (!halted && !halted) {
                                        // Wrappers are registered in array order, and the proxy
                                        // maps each command's name to its wrapper.
                                        pluginManager.registerCommand((Plugin) bungeePlugin, (Command) commandWrapper);
                                        continue;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Collection createCommands() {
        final int[] ts = BungeeIntents.getState();
        boolean halted = WelsaRaCommand.halted;
        // A gated call falls through to the final return null, so callers of createCommands() must
        // handle null.
        if (ts != null && !halted) {
            final int stage3 = WelsaRaCommand.stage3;
            if (!halted) {
                if (stage3 != 0) {
                    if (!halted && !halted) {
                        // For 1 to 4 the method spins before it touches the parent collection.
                        if (stage3 >= 0 && stage3 <= 4) {
                            // these stage values never leave this loop
                            while (!halted) {
                            }
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
                if (!halted && !halted) {
                    // The parent's collection is filtered in place with Predicates.INSTANCE, so
                    // the returned object is the one super produced, minus the removed entries.
                    final Collection<Object> collection = (Collection<Object>) super.createCommands();
                    if (!halted && !halted) {
                        collection.removeIf((Predicate) Predicates.INSTANCE);
                        if (!halted && !halted) {
                            return collection;
                        }
                    }
                }
            }
        }
        return null;
    }

    private final void sendHelp(final CommandSender2 commandSender2, final String[] array, final BaseCommand baseCommand, final String s) {
        final int[] ts = BungeeIntents.getState();
        final boolean halted = WelsaRaCommand.halted;
        if (ts == null || halted) {
            return;
        }
        final int stage3 = WelsaRaCommand.stage3;
        if (!halted && !halted) {
            if (stage3 != 0) {
                if (!halted && !halted) {
                    if (stage3 >= 0 && stage3 <= 2) {
                        // these stage values never leave this loop
                        while (!halted) {
                        }
                        return;
                    }
                } else {
                    return;
                }
            }
            if (!halted) {
                // Help output is produced by DelayedTask on bansPlugin's async runner, so handle()
                // returns before the sender sees anything. Sender, arguments, command and label
                // are passed through unchanged.
                this.bansPlugin.runAsync(new DelayedTask(commandSender2, array, baseCommand, s));
            }
        }
    }

    private static final void initStrings() {
        final boolean halted = WelsaRaCommand.halted;
        if (halted) {
            return;
        }
        // Sixteen entries read by position elsewhere in the class, so adding or reordering entries
        // shifts every index used above.
        WelsaRaCommand.strings = new String[] { StringDecoder.decode("", 318426513), StringDecoder.decode("", -77768755), StringDecoder.decode("", -1669241367), StringDecoder.decode("", 1646120809), StringDecoder.decode("", -246312925), StringDecoder.decode("", -1792584616), StringDecoder.decode("", 1686365390), StringDecoder.decode("", 1743903109), StringDecoder.decode("", -753662587), StringDecoder.decode("", 860734518), StringDecoder.decode("", -786287525), StringDecoder.decode("", 1373654130), StringDecoder.decode("", -1765013821), StringDecoder.decode("", -1282116281), StringDecoder.decode("", -1887112631), StringDecoder.decode("", -1837429270) };
    }

    private final BaseCommand requireEntry() {
        // Root command looked up under strings[0]; a missing root raises AssertionError instead of
        // returning null.
        BaseCommand command = (BaseCommand) this.getCommand(WelsaRaCommand.strings[0]);
        if (command != null) {
            return command;
        }
        throw new AssertionError();
    }

    /**
     * Read once per call. Zero means normal operation, and each method has its own range of
     * nonzero values that makes it spin.
     */
    protected static int stage3;
    /**
     * When true, each method except requireEntry() returns before doing any work; createCommands()
     * then returns null and initStrings() leaves the table unset.
     */
    protected static boolean halted;
}
