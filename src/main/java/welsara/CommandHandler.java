/*
 * Loads a collection of CommandHandler2 instances through the owner's message handler, indexes
 * them by name, and passes a label plus arguments on to the matching command. The commands field
 * is filled by a field initializer. Java runs it after super(services) and before registerCommands
 * in the constructor, so the collection already exists when it is indexed. One static disabled
 * flag, shared by every instance, gates listing, lookup, registration and execution.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract class CommandHandler extends BaseTask
{
  private final Collection commands = createCommands();
  private final Map commandsByName = new HashMap();
  private static String[] strings;
  private static boolean disabled;

  public Collection createCommands()
  {
    if (isDisabled()) {
      return null;
    }
    // Each instance is built through a constructor that takes a ServiceRegistry, and this
    // handler's owner is passed as that argument.
    return this.owner.getMessageHandler().loadInstances(CommandHandler2.class, new Class[] { ServiceRegistry.class }, new Object[] { this.owner });
  }

  public void execute(CommandHandler2 command, CommandSender2 sender, String[] args)
  {
    if (isEnabled()) {
      command.execute(sender, args);
    }
  }

  public CommandHandler(ServiceRegistry services)
  {
    super(services);
    registerCommands();
  }

  public void handle(CommandSender2 sender, String label, String[] args)
  {
    if (!isEnabled()) {
      return;
    }
    // Lookup is by exact map key, so the label must equal a command's getName value.
    CommandHandler2 command = getCommand(label);
    // Unknown command names are ignored
    if (command == null) {
      return;
    }
    execute(command, sender, args);
  }

  private static final void initStrings()
  {
    strings = new String[] { StringDecoder.decode("", 545788897) };
  }

  public final Collection getCommands()
  {
    if (isDisabled()) {
      return null;
    }
    return this.commands;
  }

  public final CommandHandler2 getCommand(String name)
  {
    if (isDisabled()) {
      return null;
    }
    return (CommandHandler2) this.commandsByName.get(name);
  }

  final void registerCommands()
  {
    if (!isEnabled()) {
      return;
    }
    // A null collection, which createCommands returns while disabled, cannot be indexed, so
    // registration fails with an exception.
    if (this.commands == null) {
      throw new IllegalStateException();
    }
    Iterator iterator = this.commands.iterator();
    while (iterator.hasNext()) {
      CommandHandler2 command = (CommandHandler2) iterator.next();
      // A later command with the same name replaces an earlier one in the map.
      this.commandsByName.put(command.getName(), command);
    }
  }

  public static final void setDisabled(boolean disabled)
  {
    CommandHandler.disabled = disabled;
  }

  public static final boolean isDisabled()
  {
    return disabled;
  }

  public static final boolean isEnabled()
  {
    if (!isDisabled()) {
      return true;
    }
    return false;
  }

  static
  {
    if (isDisabled()) {
      setDisabled(true);
    }
    initStrings();
  }
}
