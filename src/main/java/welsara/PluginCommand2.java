package welsara;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

/**
 * One of the plugin's commands as a proxy command, under its name and permission, run through the host's
 * command module (WelsaRaCommand). Also the holder of a guard array (null on the normal path).
 */
final class PluginCommand2 extends Command {

    private static BungeePlugin[] plugins;

    private final CommandHandler2 command;
    private final ServiceRegistry owner;

    PluginCommand2(CommandHandler2 command, ServiceRegistry owner) {
        super(command.getName(), command instanceof BaseCommand ? ((BaseCommand) command).getPermission() : null);
        this.command = command;
        this.owner = owner;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        this.owner.getConfigProvider().execute(this.command, this.owner.getSession(sender), args);
    }

    public static final BungeePlugin[] getPlugins() {
        return plugins;
    }

    public static final void setPlugins(BungeePlugin[] value) {
        plugins = value;
    }
}
