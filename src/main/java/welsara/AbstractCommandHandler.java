/*
 * Bridges Bukkit's command callback to the inherited handle method. onCommand asks the owner for a
 * session wrapper for the sender, then passes that wrapper, the command's name and the raw
 * arguments on. Construction and dispatch both read two shared static settings, level and
 * disabled5, plus the guard array from BukkitPlugin. A command is handled and reported as done
 * only when guard is null, disabled5 is false and level is 0 or a value with no case. A non-null
 * guard or a set disabled5 makes onCommand decline without calling handle.
 */
package welsara;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

@VersionMarker(version = 0)
abstract class AbstractCommandHandler extends CommandHandler implements CommandExecutor {
    /**
     * Shared stage selector read by the constructor and onCommand. 0 is the ordinary path, and any
     * value without a case behaves like 0.
     */
    protected static int level;
    /**
     * When true, onCommand returns false before handling anything, and execute returns at once.
     */
    protected static boolean disabled5;

    public AbstractCommandHandler(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
        // Of the reachable cases, only level 1 consults guard, spinning while it is null. The
        // other levels ignore it.
        String[] guard = BukkitPlugin.getGuardStrings();
        int level = AbstractCommandHandler.level;
        // Levels 1 and 2 never finish construction
        stageCheck: {
            if (level != 0) {
                switch (level) {
                    case 0:
                        do {
                        } while (guard == null);
                    case 1:
                        do {
                        } while (guard == null);
                        break;
                    case 2:
                        break;
                    default:
                        break stageCheck;
                }
                while (true) {
                }
            }
        }
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] array) {
        String[] guard = BukkitPlugin.getGuardStrings();
        boolean disabled = AbstractCommandHandler.disabled5;
        if (guard == null && !disabled) {
            int level = AbstractCommandHandler.level;
            if (!disabled && !disabled) {
                // handle receives the owner's session object for this sender, not the raw Bukkit
                // sender.
                CommandSender2 senderWrapper = this.owner.getSession(sender);
                if (!disabled && !disabled) {
                    // command.getName() is passed rather than label, so an alias the player typed
                    // reaches handle as the command's registered name.
                    handle(senderWrapper, command.getName(), array);
                    if (!disabled) {
                        // Levels 1 to 4 never return
                        stageCheck: {
                            if (level != 0) {
                                if (!disabled && !disabled) {
                                    spin: {
                                        thirdStep: {
                                            secondStep: {
                                                switch (level) {
                                                    case 0:
                                                        break secondStep;
                                                    case 1:
                                                        break thirdStep;
                                                    case 2:
                                                        if (!disabled) {
                                                            if (!disabled) {
                                                                break;
                                                            }
                                                        }
                                                        return false;
                                                    case 3:
                                                        break spin;
                                                    case 4:
                                                        break;
                                                    default:
                                                        break stageCheck;
                                                }
                                                if (disabled) {
                                                    return false;
                                                }
                                                if (disabled) {
                                                    return false;
                                                }
                                            }
                                            if (disabled) {
                                                return false;
                                            }
                                            if (disabled) {
                                                return false;
                                            }
                                        }
                                        if (disabled) {
                                            return false;
                                        }
                                        if (disabled) {
                                            return false;
                                        }
                                    }
                                    while (!disabled) {
                                        if (disabled) {
                                            return false;
                                        }
                                    }
                                }
                                return false;
                            }
                        }
                        // Returning true tells Bukkit the command was dealt with, so no usage text
                        // is shown. This is reached after handle for level 0 or any level without
                        // a case.
                        if (!disabled && !disabled) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when guard is non-null or disabled5 is set. handle was never called, and Bukkit
        // falls back to the command's usage text.
        return false;
    }

    /**
     * Overrides the parent's execute. The body only reads guard and disabled5, and both paths
     * leave without further effect.
     */
    @Override
    public void execute() {
        String[] guard = BukkitPlugin.getGuardStrings();
        boolean disabled = AbstractCommandHandler.disabled5;
        if (guard != null || disabled || disabled) {
            return;
        }
    }
}
