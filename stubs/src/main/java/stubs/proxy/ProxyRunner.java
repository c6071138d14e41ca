// Stand-in for starting a BungeeCord proxy with one plugin (bungee.yml, onLoad, onEnable); it reads the
// verbs listed in the README from standard input. Usage: ProxyRunner <plugin.jar> [plugins folder]
package stubs.proxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public final class ProxyRunner {
    private ProxyRunner() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: ProxyRunner <plugin.jar> [plugins folder]");
            System.exit(2);
        }
        File jar = new File(args[0]);
        File pluginsFolder = new File(args.length > 1 ? args[1] : "run/proxy/plugins");
        StandInProxy proxy = start(jar, pluginsFolder);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                handle(proxy, line);
            } catch (Exception e) {
                proxy.getLogger().log(java.util.logging.Level.WARNING, "Input line failed: " + line, e);
            }
        }
        proxy.stop();
        handle(proxy, "modules");
        System.exit(0);
    }

    /** Puts the jar into the plugins folder and loads and enables it through the proxy's plugin manager. */
    public static StandInProxy start(File jar, File pluginsFolder) throws IOException {
        if (!pluginsFolder.isDirectory() && !pluginsFolder.mkdirs()) {
            throw new IOException("cannot create " + pluginsFolder);
        }
        Files.copy(jar.toPath(), new File(pluginsFolder, jar.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        StandInProxy proxy = new StandInProxy(pluginsFolder);
        ProxyServer.setInstance(proxy);
        PluginManager plugins = proxy.getPluginManager();
        plugins.detectPlugins(pluginsFolder);
        plugins.loadPlugins();
        plugins.enablePlugins();
        return proxy;
    }

    /** One input line: a player verb, or else a console command. */
    public static void handle(StandInProxy proxy, String line) throws Exception {
        String[] words = line.split(" ", 3);
        String verb = words[0];
        switch (verb) {
            case "join":
                if (words.length == 3) {
                    proxy.join(words[1], new InetSocketAddress(InetAddress.getByName(words[2].trim()), 50000));
                    return;
                }
                break;
            case "chat":
            case "cmd":
                if (words.length >= 2) {
                    StandInPlayer player = player(proxy, words[1]);
                    String text = words.length == 3 ? words[2] : "";
                    if (player != null) {
                        proxy.chat(player, verb.equals("cmd") ? "/" + text : text);
                    }
                    return;
                }
                break;
            case "switch":
                if (words.length == 3) {
                    StandInPlayer player = player(proxy, words[1]);
                    ServerInfo target = proxy.getServerInfo(words[2].trim());
                    if (target == null) {
                        StandInProxy.out("[switch] no server " + words[2] + "; servers: " + proxy.getServers().keySet());
                    } else if (player != null) {
                        proxy.switchServer(player, target, ServerConnectEvent.Reason.COMMAND);
                    }
                    return;
                }
                break;
            case "quit":
                if (words.length == 2) {
                    StandInPlayer player = player(proxy, words[1]);
                    if (player != null) {
                        proxy.playerLeft(player);
                    }
                    return;
                }
                break;
            case "group":
                if (words.length == 3) {
                    proxy.grantGroup(words[1], words[2].trim());
                    return;
                }
                break;
            case "perm":
                if (words.length == 3) {
                    proxy.grantPermission(words[1], words[2].trim());
                    return;
                }
                break;
            case "sleep":
                if (words.length == 2) {
                    Thread.sleep(Long.parseLong(words[1].trim()));
                    return;
                }
                break;
            case "modules":
                for (net.md_5.bungee.api.plugin.Plugin plugin : proxy.getPluginManager().getPlugins()) {
                    Object[] modules = (Object[]) plugin.getClass().getMethod("getModules").invoke(plugin);
                    StandInProxy.out("[modules] " + (modules == null ? 0 : modules.length));
                    for (Object module : modules == null ? new Object[0] : modules) {
                        StandInProxy.out("[module] " + module.getClass().getName());
                    }
                }
                return;
            default:
                if (!proxy.getPluginManager().dispatchCommand(proxy.getConsole(), line)) {
                    StandInProxy.out("[console] no such command: " + line);
                }
                return;
        }
        StandInProxy.out("[input] wrong form for '" + verb + "': " + line);
    }

    private static StandInPlayer player(StandInProxy proxy, String name) {
        StandInPlayer player = (StandInPlayer) proxy.getPlayer(name);
        if (player == null) {
            StandInProxy.out("[input] " + name + " is not online");
        }
        return player;
    }
}
