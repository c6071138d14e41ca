/*
 * Routes Bukkit command calls to registered BaseCommand objects. dispatch drops blank arguments,
 * maps the sender to a session, derives an alias from the command name and checks the command's
 * permission before running it; names with no registered command go to a fallback command.
 * executeCommand runs a command on the caller's thread or through owner.runAsync. execute
 * registers the handler and sets the permission message on this plugin's declared commands. Every
 * method first checks the static halted flag and VaultPermissionHook.getKeys(), and reads the
 * shared stage2 counter, where some values stop the calling thread for good.
 */
package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

@VersionMarker(version = 0)
public final class CommandDispatcher extends AbstractCommandHandler {

    /**
     * Shared stage counter: values 1 to 13 block dispatch forever, 1 to 6 block async
     * executeCommand, and 1 to 23 block execute.
     */
    protected static int stage2;

    /**
     * When true, onCommand and dispatch return false, executeCommand and execute do nothing, and
     * initMessages2 leaves messages2 unset.
     */
    protected static boolean halted;
    /**
     * Five entries are built, and this class reads indices 1, 2 and 4.
     */
    private static String[] messages2;

    static {
        // Runs once when the class loads, so messages2 is filled before the first dispatch.
        initMessages2();
    }
    /**
     * Returns false only when the keys are null or halted is set. Every other path returns true,
     * including permission denial and an unknown command.
     */
    public final boolean dispatch(CommandSender sender, Command command, String label, String[] args) {
        String[] yes5 = VaultPermissionHook.getKeys();
        boolean ho3 = halted;
        if (yes5 != null && !ho3) {
            int stage = stage2;
            if (stage >= 1 && stage <= 13) {
                // these stages never leave this loop
                while (true) {
                }
            }
            if (!ho3 && !ho3) {
                int c = 0;
                if (!ho3 && !ho3) {
                    if (!ho3) {
                        List<String> args2 = new ArrayList<>();
                        if (!ho3) {
                            if (!ho3) {
                                if (!ho3) {
                                    // With no arguments the loop is skipped and args3 becomes an
                                    // empty array.
                                    int length = args.length;
                                    if (!ho3 && c < length) {
                                        // keep only the arguments that are not blank
                                        while (true) {
                                            if (ho3) {
                                                return false;
                                            }
                                            String arg = args[c];
                                            if (ho3 || ho3) {
                                                return false;
                                            }
                                            if (ho3 || ho3) {
                                                return false;
                                            }
                                            // Whether an argument counts as blank is decided by
                                            // SafeTextConfig.isBlank. For example, if only the
                                            // middle of ["a", x, "b"] is blank, args3 becomes
                                            // ["a", "b"].
                                            if (!SafeTextConfig.isBlank(arg)) {
                                                if (ho3) {
                                                    return false;
                                                }
                                                args2.add(arg);
                                            }
                                            c++;
                                            // yes5 is non-null on this path, so the loop ends only
                                            // when c reaches length.
                                            if (yes5 == null || c >= length) {
                                                break;
                                            }
                                        }
                                    }
                                    String[] args3 = args2.toArray(new String[0]);
                                    // Permission checks and replies use this session object, not
                                    // the raw Bukkit sender.
                                    CommandSender2 sender2 = this.owner.getSession(sender);
                                    // The command's own name wins, and label is used only when
                                    // command or its name is null.
                                    String commandName = (command == null || command.getName() == null) ? label : command.getName();
                                    String alias = commandName;
                                    // If the name starts with messages2[1], the alias loses as
                                    // many leading characters as messages2[2] has. Otherwise the
                                    // alias equals commandName.
                                    if (SafeTextConfig.startsWith(commandName, messages2[1], false, 2, null)) {
                                        alias = alias.substring(messages2[2].length());
                                    }
                                    // The lookup uses the full commandName, not the shortened
                                    // alias.
                                    BaseCommand baseCommand = (BaseCommand) getCommand(commandName);
                                    if (baseCommand != null) {
                                        String permission = baseCommand.getPermission();
                                        // A command with no permission can be run by any sender.
                                        if (permission == null) {
                                            executeCommand(sender2, args3, baseCommand, alias);
                                            return true;
                                        } else {
                                            if (!PermissionUtil.hasPermission(sender2, permission, true)) {
                                                // Denial still returns true, so Bukkit does not also
                                                // print the command's usage text.
                                                BaseCommand.Companion.sendMessage(sender2, Messages2.NO_PERMISSION);
                                                return true;
                                            } else {
                                                executeCommand(sender2, args3, baseCommand, alias);
                                                return true;
                                            }
                                        }
                                    } else {
                                        // unknown commands are handed to the fallback command with their name
                                        args3 = BaseCommand.Companion.withLabel(commandName, args3);
                                        // The fallback command is registered under messages2[4],
                                        // and it receives the original command name through
                                        // withLabel.
                                        BaseCommand baseCommand2 = (BaseCommand) getCommand(messages2[4]);
                                        if (baseCommand2 != null) {
                                            executeCommand(sender2, args3, baseCommand2, alias);
                                            return true;
                                        } else {
                                            // With no fallback registered, the sender gets
                                            // UNKNOWN_COMMAND, and the call still counts as
                                            // handled.
                                            BaseCommand.Companion.sendMessage(sender2, Messages2.UNKNOWN_COMMAND);
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when getKeys() returned null or halted was set.
        return false;
    }

    @Override
    public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Bukkit calls onCommand. It repeats dispatch's guard and returns false without
        // dispatching when the guard fails.
        String[] yes6 = VaultPermissionHook.getKeys();
        boolean ho4 = halted;
        if (yes6 == null || ho4) {
            return false;
        } else {
            return dispatch(sender, command, label, args);
        }
    }

    public CommandDispatcher(ServiceRegistry v) {
        super(v);
        boolean ho6 = halted;
    }

    /**
     * Commands that are not async run on the calling thread. Async ones are wrapped in a
     * DelayedTask together with sender, arguments and label, and passed to owner.runAsync.
     */
    private final void executeCommand(CommandSender2 sender, String[] args, BaseCommand command, String label) {
        String[] yes27 = VaultPermissionHook.getKeys();
        boolean ho27 = halted;
        if (yes27 != null && !ho27) {
            int stage = stage2;
            if (!ho27 && !ho27) {
                if (!command.isAsync()) {
                    if (ho27) {
                        return;
                    }
                    command.dispatch(sender, args, label);
                } else {
                    if (ho27) {
                        return;
                    }
                    // ho27 is false here, so stages 1 to 6 keep the async path spinning, and the
                    // return below is never reached.
                    if (stage >= 1 && stage <= 6) {
                        // these stages never leave this loop
                        while (!ho27) {
                        }
                        return;
                    }
                    this.owner.runAsync(new DelayedTask(sender, args, command, label));
                }
            }
        }
    }


    /**
     * Each entry comes from StringDecoder.decode with its own integer key, and nothing here shows
     * the resulting text.
     */
    private static final void initMessages2() {
        boolean ho9 = halted;
        if (!ho9) {
            messages2 = new String[]{StringDecoder.decode("", -2100336563), StringDecoder.decode("", -1335056459), StringDecoder.decode("", 1835430056), StringDecoder.decode("", -1969204437), StringDecoder.decode("", -1962877314)};
        }
    }


    /**
     * Must run before commands arrive: it registers this handler with the owner, then adjusts
     * every command that plugin.yml declares.
     */
    @Override
    public final void execute() {
        String[] yes7 = VaultPermissionHook.getKeys();
        boolean ho7 = halted;
        if (yes7 != null && !ho7) {
            int stage = stage2;
            if (!ho7 && !ho7) {
                this.owner.register((CommandHandler) this);
                if (!ho7 && !ho7) {
                    // The owner is turned into a Bukkit Plugin so its description and server can
                    // be read.
                    Plugin plugin = ServerBridge.instance.toPlugin(this.owner);
                    if (!ho7 && !ho7) {
                        if (stage >= 1 && stage <= 23) {
                            // these stages never leave this loop
                            while (!ho7) {
                            }
                            return;
                        }
                        if (!ho7) {
                            // Keys of this map are the command names declared in the plugin
                            // description.
                            Map commands = plugin.getDescription().getCommands();
                            if (!ho7) {
                                Iterator iterator = commands.entrySet().iterator();
                                if (!ho7 && !ho7) {
                                    while (iterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        if (ho7) {
                                            return;
                                        }
                                        String cmd = (String) entry.getKey();
                                        // getPluginCommand returns null for a name the server has
                                        // not registered.
                                        PluginCommand pluginCommand = plugin.getServer().getPluginCommand(cmd);
                                        if (!ho7 && !ho7) {
                                            lookup: {
                                                // skips commands the server does not know
                                                try {
                                                    // getClass() on a null reference throws
                                                    // NullPointerException. Because yes7 is non-null
                                                    // here, the catch always leaves the labelled block,
                                                    // and the loop moves to the next entry.
                                                    Object obj = pluginCommand;
                                                    obj.getClass();
                                                } catch (NullPointerException e) {
                                                    if (yes7 != null) {
                                                        break lookup;
                                                    }
                                                }
                                                if (ho7) {
                                                    return;
                                                }
                                                // Only commands whose owning plugin equals this
                                                // owner are changed, and commands of other plugins
                                                // are left alone.
                                                if (ErrorUtils.safeEquals(pluginCommand.getPlugin(), this.owner)) {
                                                    if (ho7 || ho7) {
                                                        return;
                                                    }
                                                    // Bukkit shows this text when a sender lacks the
                                                    // permission that plugin.yml sets for the command.
                                                    pluginCommand.setPermissionMessage((Messages2.NO_PERMISSION).toString());
                                                    if (ho7) {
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
    }
}
