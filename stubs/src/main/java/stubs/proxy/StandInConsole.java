// Stand-in for the BungeeCord console sender: has every permission and prints what it is sent.
package stubs.proxy;

import java.util.Collection;
import java.util.Collections;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;

public class StandInConsole implements CommandSender {
    @Override public String getName() { return "CONSOLE"; }

    @Override public void sendMessage(String message) { StandInProxy.out("[console] " + message); }
    @Override public void sendMessages(String... messages) { for (String m : messages) sendMessage(m); }
    @Override public void sendMessage(BaseComponent... message) { sendMessage(BaseComponent.toLegacyText(message)); }
    @Override public void sendMessage(BaseComponent message) { sendMessage(message.toLegacyText()); }

    @Override public Collection<String> getGroups() { return Collections.emptySet(); }
    @Override public void addGroups(String... groups) { throw StandInProxy.unused("console groups"); }
    @Override public void removeGroups(String... groups) { throw StandInProxy.unused("console groups"); }
    @Override public boolean hasPermission(String permission) { return true; }
    @Override public void setPermission(String permission, boolean value) { throw StandInProxy.unused("console permissions"); }
    @Override public Collection<String> getPermissions() { return Collections.emptySet(); }
}
