// Stand-in for the console of a Bukkit server (no registry serves a server).
package stubs.server;

import org.bukkit.command.ConsoleCommandSender;

final class StandInConsole implements ConsoleCommandSender {
    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.out("[message to console] " + message);
    }
}
