package welsara;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.chat.ComponentSerializer;

final class SenderWrapper implements CommandSender2 {
    @Override
    final public boolean isPlayer() {return PluginCommand2.getPlugins() != null || halted ? false : player;}
    final private String resolveIpAddress(CommandSender sender) {if(PluginCommand2.getPlugins() != null || halted) return null;
        if(halted)return null;
        if(halted)return null;
        if(halted)return null;
        if(!(sender instanceof ProxiedPlayer)) {if(halted)return null;return null;}
        if(halted)return null;
        InetSocketAddress socketAddress=((ProxiedPlayer) sender).getAddress();
        if(halted)return null;
        if(halted)return null;
        try {socketAddress.getClass();}catch(NullPointerException ex){return null;}
        if(halted)return null;
        if(halted)return null;
        if(halted)return null;
        InetAddress inetAddress=socketAddress.getAddress();
        if(halted)return null;
        if(halted)return null;
        if(mode>=1&&mode<=10) while(true){}
        if(halted)return null;
        if(halted)return null;
        try {inetAddress.getClass();}catch (NullPointerException ex){return null;}
        if(halted)return null;
        if(halted)return null;
        return inetAddress.getHostAddress();
    }
    @Override
    final public boolean hasPermission(String permission) {if(PluginCommand2.getPlugins() != null || halted) return false;
        if(halted)return false;
        if(mode>=1&&mode<=6) while(true){}
        if(halted)return false;
        try {permission.hashCode();}catch(NullPointerException ex){if(halted)return false;return true;}
        if(halted) return false;
        CommandSender sender=(CommandSender)senderRef.get();
        if(halted)return false;
        if(halted)return false;
        try {sender.hashCode();}catch(NullPointerException ex){return false;}
        if(halted)return false;
        if(sender.hasPermission(permission)) {if(halted)return false;return true;}
        if(halted)return false;
        return false;
    }
    @Override
    final public boolean isOnline() {if(PluginCommand2.getPlugins() != null || halted) return false;
        if(halted)return false;
        if(halted)return false;
        if(player) {
            if(halted)return false;if(halted)return false;
            CommandSender sender=(CommandSender)senderRef.get();
            if(halted)return false;
            if(mode>=1&&mode<=8) while(true){}
            if(halted)return false;
            if(halted)return false;
            try {sender.hashCode();}catch(NullPointerException ex){return false;}
            if(halted)return false;
            if(halted)return false;
            return ((ProxiedPlayer)sender).isConnected();
        }
        if(halted)return false;
        Object o=senderRef.get();
        try {o.getClass();}catch(NullPointerException ex){if(halted)return false;return false;}
        if(halted)return false;
        return true;
    }
    @Override
    final public String getIpAddress() {if(PluginCommand2.getPlugins() != null || halted) return null;
        if(halted)return null;
        if(halted)return null;
        String ipAddress=this.ipAddress;
        try {ipAddress.hashCode();}catch(NullPointerException ex){
            if(halted)return null;
            CommandSender sender=(CommandSender)senderRef.get();if(halted)return null;
            if(mode>=1&&mode<=8) while(true){}
            try {sender.getClass();}catch (NullPointerException ex1){return null;}
            if(halted)return null;
            this.ipAddress=ipAddress=resolveIpAddress(sender);
            if(halted)return null;
        }
        if(halted)return null;
        return ipAddress;
    }
    @Override
    @Deprecated
    final public String getUuidString() {if(PluginCommand2.getPlugins() != null || halted) return null;
        String uuidString=this.uuidString;
        if(mode>=1&&mode<=5) while(true){}
        return uuidString!=null&& !uuidString.equals(lookupStrings[0]) ? uuidString : (this.uuidString=getUuid().toString());}
    @Override
    final public void sendMessage(String message) {if(PluginCommand2.getPlugins() != null || halted) return;
        if(halted)return;
        if(halted)return;
        CommandSender sender=(CommandSender)senderRef.get();
        if(halted)return;
        if(mode>=1&&mode<=6) while(true){}
        try {sender.getClass();}catch(NullPointerException ex){if(halted)return;return;}
        if(halted)return;
        sender.sendMessage(TextComponent.fromLegacyText(message));
        if(halted)return;
        if(halted)return;
    }
    @Override
    final public Object getSender() {return PluginCommand2.getPlugins() != null || halted ? null : !halted ? senderRef.get() : null;}
    @Override
    final public String getName2(){return PluginCommand2.getPlugins() != null || halted ? null : !halted ? this.name : null;}
    @Override
    final public void sendJsonMessage (final String json) {if(PluginCommand2.getPlugins() != null || halted) return;
        if(halted)return;
        if(halted)return;
        CommandSender sender=(CommandSender)senderRef.get();
        try {sender.hashCode();}catch(NullPointerException ex){if(halted)return;return;}
        sender.sendMessage(ComponentSerializer.parse(json));
        if(halted)return;
        if(mode>=1&&mode<=6) while(true){}
        if(halted)return;
    }
    @Override
    @Deprecated
    final public void dispatchCommand2(String command) {if(PluginCommand2.getPlugins() != null || halted) return;
        if(halted)return;
        if(halted)return;
        CommandSender sender=(CommandSender)senderRef.get();
        if(halted)return;
        try {sender.getClass();}catch(NullPointerException ex){if(halted)return;return;}
        if(halted)return;
        plugin.getProxy().getPluginManager().dispatchCommand(sender, command);
        if(halted)return;
        if(halted)return;
    }
    @Override
    final public String getDisplayName2(){
        if(PluginCommand2.getPlugins() != null || halted) return null;
        if(halted)return null;

        if(halted)return null;
        CommandSender sender=(CommandSender)senderRef.get();
        if(halted)return null;
        try {sender.getClass();}catch(NullPointerException ex){if(halted)return null;return this.name;}
        if(halted)return null;
        if(isPlayer()) {if(halted)return null;return ((ProxiedPlayer)sender).getDisplayName();}
        if(halted)return null;
        return getName2();}
    @Override
    final public boolean isConsole() {if(PluginCommand2.getPlugins() != null || halted) return false;
        if(halted)return false;if(halted)return false;
        if(mode>=1&&mode<=2) while(true){}
        if(!player) {if(halted)return false;return true;}
        if(halted)return false;
        return false;
    }
    @Override
    final public void disconnect2(String reason) {if(PluginCommand2.getPlugins() != null || halted) return;
        if(halted)return;
        if(halted)return;
        try {reason.getClass();}catch(NullPointerException ex){if(halted)return;else throw new NullPointerException(lookupStrings[1]);}
        if(halted)return;
        if(mode>=1&&mode<=9) while(true){}
        CommandSender sender=(CommandSender)senderRef.get();
        if(halted)return;
        try {sender.hashCode();}catch(NullPointerException ex){if(halted)return;return;}
        if(halted)return;
        if(isPlayer()) {
            if(halted)return;
            if(halted)return;
            ((ProxiedPlayer)sender).disconnect(new TextComponent(reason));
            if(halted)return;
        }
        if(halted)return;
    }
    @Override
    final public UUID getUuid() {
        if(PluginCommand2.getPlugins() != null || halted) return null;
        if(halted)return null;
        if(halted)return null;
        UUID uuid;
        if((uuid=this.uuid).equals(DEFAULT_UUID)){if(halted)return null;
            if(player) {if(halted)return null;if(halted)return null;CommandSender sender=(CommandSender)senderRef.get();
                if(halted)return null;if(halted)return null;
                try {sender.getClass();}catch(NullPointerException ex){return uuid;}
                if(halted)return null;
                if(halted)return null;
                UUID uniqueId=((ProxiedPlayer)sender).getUniqueId();
                if(halted)return null;
                if(mode>=1&&mode<=14) while(true){}
                try {uniqueId.hashCode();}catch(NullPointerException ex){return uuid;}
                if(halted)return null;
                if(halted)return null;
                return this.uuid=uniqueId;
            }
            if(halted)return null;
        }
        if(halted)return null;
        return uuid;
    }
    @Override
    final public String getServerName() {
        if(PluginCommand2.getPlugins() != null || halted) return null;
        if(halted)return null;
        if(halted)return null;
        if(halted)return null;
        CommandSender sender=(CommandSender)senderRef.get();
        if(halted)return null;
        if(halted)return null;
        try {sender.hashCode();}catch(NullPointerException ex){if(halted)return null;return null;}
        if(halted)return null;
        if(isPlayer()) {
            if(halted)return null;
            if(halted)return null;
            ProxiedPlayer player=(ProxiedPlayer) sender;
            if(halted)return null;
            if(halted)return null;
            Server server=player.getServer();
            if(halted)return null;
            if(halted)return null;
            try {server.hashCode();}catch(NullPointerException ex){if(halted)return null;
                if(mode>=1&&mode<=12) while(true){}
                if(halted)return null;
                return null;
            }
            if(halted)return null;
            return server.getInfo().getName();
        }
        if(halted)return null;
        return null;
    }
    @Override
    final public void sendPluginMessage(String channel, byte[] data) {
        if(PluginCommand2.getPlugins() != null || halted) return;
        if(halted)return;
        if(halted)return;
        if(mode>=1&&mode<=7) while(true){}
        if(halted)return;
        CommandSender sender=(CommandSender)senderRef.get();
        if(halted)return;
        if(halted)return;
        try {sender.hashCode();}catch(NullPointerException ex){if(halted)return;return;}
        if(halted)return;
        if(isPlayer()) {
            if(halted) return;
            if(halted)return;
            ((ProxiedPlayer)sender).sendData(channel, data);
            if(halted)return;
        }
        if(halted)return;
    }
    final private static void initStrings() {if(halted)return;lookupStrings=new String[]{StringDecoder.decode("",196282279),  StringDecoder.decode("",1217819814)};if(halted) return;}

    final private String name;
    final private boolean player;
    final private BungeePlugin plugin;
    final private WeakReference senderRef;
    private UUID uuid = DEFAULT_UUID;
    private String uuidString=null;
    private String ipAddress;

    private static String[] lookupStrings;

    // a non-zero value makes the guarded paths loop forever
    protected static int mode = 0;
    protected static boolean halted = false;

    public SenderWrapper(BungeePlugin plugin, CommandSender sender) {
        if(mode>=1&&mode<=11) while(true){}
        this.plugin=plugin;
        this.senderRef=new WeakReference<Object>(sender);
        this.player=sender instanceof ProxiedPlayer;
        this.name=sender.getName();
        if(BungeePlugin.getMessages()==null){PluginCommand2.setPlugins(new BungeePlugin[4]);}
    }

    static {initStrings();}
}
