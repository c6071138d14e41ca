// Stand-in for a Bukkit server (no registry serves one): loads plugins from jars with a plugin.yml,
// dispatches events to @EventHandler methods, offers services, a scheduler, players and a console.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;

public final class StandInServer implements Server {
    private final Map<String, StandInPlayer> online = new ConcurrentHashMap<>();
    private final Map<UUID, StandInPlayer> known = new ConcurrentHashMap<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new ConcurrentHashMap<>();
    private final Set<String> outgoingChannels = ConcurrentHashMap.newKeySet();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInConsole console = new StandInConsole();
    private final StandInPermissions permissions = new StandInPermissions();

    private final PluginManager pluginManager = new PluginManager() {
        @Override
        public Plugin getPlugin(String name) {
            for (JavaPlugin plugin : plugins) {
                if (plugin.getName().equals(name)) {
                    return plugin;
                }
            }
            return null;
        }

        @Override
        public Plugin[] getPlugins() {
            return plugins.toArray(new Plugin[0]);
        }

        @Override
        public void registerEvents(Listener listener, Plugin plugin) {
            HandlerList.register(listener, plugin);
        }

        @Override
        public void callEvent(Event event) {
            HandlerList.call(event);
        }
    };

    private final ServicesManager servicesManager = new ServicesManager() {
        @Override
        public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
            services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
            return (RegisteredServiceProvider<T>) services.get(service);
        }
    };

    private final Messenger messenger = new Messenger() {
        @Override
        public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
            return outgoingChannels.contains(channel);
        }

        @Override
        public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
            outgoingChannels.add(channel);
        }
    };

    public StandInServer() {
        Bukkit.setServer(this);
        // Vault's providers, as a permission plugin registers them
        servicesManager.register(net.milkbowl.vault.permission.Permission.class, permissions.permission, null,
                ServicePriority.Normal);
        servicesManager.register(net.milkbowl.vault.chat.Chat.class, permissions.chat, null, ServicePriority.Normal);
    }

    static void out(String line) {
        System.out.println(line);
        System.out.flush();
    }

    StandInPermissions getPermissions() {
        return permissions;
    }

    // ---- plugins

    /** Loads a plugin jar as the server does: its plugin.yml, its main class, its commands, onLoad. */
    public JavaPlugin loadPlugin(File jar, File pluginsFolder) throws Exception {
        PluginDescriptionFile description;
        try (JarFile file = new JarFile(jar)) {
            if (file.getEntry("plugin.yml") == null) {
                throw new IOException(jar + " has no plugin.yml");
            }
            try (InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
                description = new PluginDescriptionFile(in);
            }
        }
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        for (String label : description.getCommands().keySet()) {
            commands.put(label.toLowerCase(Locale.ROOT), new PluginCommand(label, plugin));
        }
        plugins.add(plugin);
        plugin.onLoad();
        return plugin;
    }

    public void enablePlugins() throws Exception {
        scheduler.onMain(() -> {
            for (JavaPlugin plugin : plugins) {
                out("[server] enabling " + plugin.getName() + " " + plugin.getDescription().getVersion());
                try {
                    plugin.setEnabled(true);
                } catch (Throwable t) {
                    out("[server] error enabling " + plugin.getName() + ": " + t);
                    t.printStackTrace();
                }
            }
            pluginManager.callEvent(new org.bukkit.event.server.ServerLoadEvent(
                    org.bukkit.event.server.ServerLoadEvent.LoadType.STARTUP));
            return null;
        });
    }

    /** Disables every plugin (onDisable), then stops the scheduler. */
    public void stop() throws Exception {
        scheduler.onMain(() -> {
            for (JavaPlugin plugin : plugins) {
                out("[server] disabling " + plugin.getName());
                try {
                    plugin.setEnabled(false);
                } catch (Throwable t) {
                    out("[server] error disabling " + plugin.getName() + ": " + t);
                    t.printStackTrace();
                }
                scheduler.cancelTasks(plugin);
                HandlerList.unregisterAll(plugin);
            }
            return null;
        });
        scheduler.shutdown();
    }

    // ---- players

    /** Pre-login (async), login and join, as a server runs them; prints a disallowed login. */
    public StandInPlayer join(String name, InetSocketAddress address) throws Exception {
        UUID uuid = StandInPlayer.offlineUuid(name);
        org.bukkit.event.player.AsyncPlayerPreLoginEvent preLogin =
                new org.bukkit.event.player.AsyncPlayerPreLoginEvent(name, address.getAddress(), uuid);
        pluginManager.callEvent(preLogin);
        if (preLogin.getLoginResult() != org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            out("[login disallowed " + name + "] " + preLogin.getLoginResult() + ": " + preLogin.getKickMessage());
            return null;
        }
        return scheduler.onMain(() -> {
            StandInPlayer player = new StandInPlayer(this, name, uuid, address);
            known.put(uuid, player);
            org.bukkit.event.player.PlayerLoginEvent login =
                    new org.bukkit.event.player.PlayerLoginEvent(player, address.getAddress());
            pluginManager.callEvent(login);
            if (login.getResult() != org.bukkit.event.player.PlayerLoginEvent.Result.ALLOWED) {
                out("[login disallowed " + name + "] " + login.getResult() + ": " + login.getKickMessage());
                return null;
            }
            player.setOnline(true);
            online.put(name.toLowerCase(Locale.ROOT), player);
            out("[joined] " + name + " " + uuid + " from " + address.getAddress().getHostAddress());
            pluginManager.callEvent(new org.bukkit.event.player.PlayerJoinEvent(player));
            return player;
        });
    }

    /** Chat (async) or, for a text starting with '/', a command (preprocess on the main thread, then dispatch). */
    public void chat(StandInPlayer player, String text) throws Exception {
        if (text.startsWith("/")) {
            scheduler.onMain(() -> {
                org.bukkit.event.player.PlayerCommandPreprocessEvent event =
                        new org.bukkit.event.player.PlayerCommandPreprocessEvent(player, text);
                pluginManager.callEvent(event);
                if (event.isCancelled()) {
                    out("[command cancelled " + player.getName() + "] " + event.getMessage());
                } else {
                    dispatchCommand(player, event.getMessage().substring(1));
                }
                return null;
            });
            return;
        }
        Set<Player> recipients = new HashSet<>(online.values());
        org.bukkit.event.player.AsyncPlayerChatEvent event =
                new org.bukkit.event.player.AsyncPlayerChatEvent(true, player, text, recipients);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            out("[chat cancelled " + player.getName() + "] " + event.getMessage());
            return;
        }
        for (Player recipient : event.getRecipients()) {
            out("[chat to " + recipient.getName() + "] <" + player.getDisplayName() + "> " + event.getMessage());
        }
    }

    /** AuthMe's login event for a joined player, as AuthMe fires it on the main thread. */
    public void authMeLogin(StandInPlayer player) throws Exception {
        scheduler.onMain(() -> {
            pluginManager.callEvent(new fr.xephi.authme.events.LoginEvent(player));
            return null;
        });
    }

    public void quit(StandInPlayer player) throws Exception {
        scheduler.onMain(() -> {
            pluginManager.callEvent(new org.bukkit.event.player.PlayerQuitEvent(player));
            playerLeft(player);
            return null;
        });
    }

    void playerLeft(StandInPlayer player) {
        player.setOnline(false);
        if (online.remove(player.getName().toLowerCase(Locale.ROOT)) != null) {
            out("[left] " + player.getName());
        }
    }

    public StandInPlayer getPlayer(String name) {
        return online.get(name.toLowerCase(Locale.ROOT));
    }

    /** A console command line, run on the main thread. */
    public void consoleCommand(String line) throws Exception {
        scheduler.onMain(() -> dispatchCommand(console, line));
    }

    // ---- Server

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(online.values());
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        StandInPlayer player = known.get(uuid);
        return player != null ? player : new StandInPlayer(this, null, uuid, null);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            out("[unknown command from " + sender.getName() + "] " + commandLine);
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        try {
            return command.execute(sender, words[0], args);
        } catch (Throwable t) {
            out("[command error] " + commandLine + ": " + t);
            t.printStackTrace();
            return false;
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean isPrimaryThread() {
        return scheduler.isMainThread();
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public int getPort() {
        return 25565;
    }
}
