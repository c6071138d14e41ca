/*
 * Abstract component whose execute wraps each command handler from getCommands2 in a
 * PluginCommand2 bound to the owner. It then registers that command with the BungeeCord proxy's
 * plugin manager.
 */
package welsara;

import java.util.Iterator;

import net.md_5.bungee.api.plugin.Plugin;

@VersionMarker(
   version = 1
)
abstract class CommandPluginBase extends PluginComponent {
   // Registers every command of this component with the proxy's plugin manager.
   @Override
   public void execute() {
      // The owner must be a BungeeCord Plugin; any other owner makes this cast throw
      // ClassCastException before anything is registered.
      Plugin plugin = (Plugin)this.owner;
      Iterator iterator = this.getCommands2().iterator();

      while(iterator.hasNext()) {
         CommandHandler2 cmd = (CommandHandler2)iterator.next();
         plugin.getProxy().getPluginManager().registerCommand(plugin, new PluginCommand2(cmd, this.owner));
      }

   }

   public CommandPluginBase(ServiceRegistry serviceRegistry) {
      super(serviceRegistry);
   }
}
