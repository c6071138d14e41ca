package welsara;

import java.util.Collection;

/**
 * The command module (CommandHandler) under the name and members its Bungee subclasses use.
 */
abstract class PluginComponent extends CommandHandler {

    protected final ServiceRegistry bansPlugin = this.owner;

    PluginComponent(ServiceRegistry owner) {
        super(owner);
    }

    public final Collection getCommands2() {
        return this.getCommands();
    }
}
