// Stand-in for starting a Bukkit server with one plugin (plugin.yml, onLoad, onEnable); it reads the
// verbs listed in the README from standard input. Usage: ServerRunner <plugin.jar> [plugins folder]
package stubs.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ServerRunner {
    private ServerRunner() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: ServerRunner <plugin.jar> [plugins folder]");
            System.exit(2);
        }
        StandInServer server = start(new File(args[0]), new File(args.length > 1 ? args[1] : "run/server/plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isBlank()) {
                continue;
            }
            try {
                handle(server, line);
            } catch (Exception e) {
                StandInServer.out("[input] line failed: " + line + ": " + e);
                e.printStackTrace();
            }
        }
        server.stop();
        handle(server, "modules");
        System.exit(0);
    }

    /** Loads and enables the plugin; the plugins folder (the data folders' parent) is created if missing. */
    public static StandInServer start(File jar, File pluginsFolder) throws Exception {
        if (!pluginsFolder.isDirectory() && !pluginsFolder.mkdirs()) {
            throw new IOException("cannot create " + pluginsFolder);
        }
        StandInServer server = new StandInServer();
        server.loadPlugin(jar, pluginsFolder);
        server.enablePlugins();
        return server;
    }

    /** One input line: a player verb, or else a console command. */
    public static void handle(StandInServer server, String line) throws Exception {
        String[] words = line.stripLeading().split(" ", 3);
        String verb = words[0];
        switch (verb) {
            case "join":
                if (words.length == 3) {
                    server.join(words[1], new InetSocketAddress(InetAddress.getByName(words[2].trim()), 50000));
                    return;
                }
                break;
            case "chat":
            case "cmd":
                if (words.length >= 2) {
                    StandInPlayer player = player(server, words[1]);
                    String text = words.length == 3 ? words[2] : "";
                    if (player != null) {
                        server.chat(player, verb.equals("cmd") ? "/" + text : text);
                    }
                    return;
                }
                break;
            case "authme":
            case "quit":
                if (words.length == 2) {
                    StandInPlayer player = player(server, words[1]);
                    if (player != null && verb.equals("quit")) {
                        server.quit(player);
                    } else if (player != null) {
                        server.authMeLogin(player);
                    }
                    return;
                }
                break;
            case "group":
                if (words.length == 3) {
                    server.getPermissions().addGroup(words[1], words[2].trim());
                    return;
                }
                break;
            case "perm":
                if (words.length == 3) {
                    server.getPermissions().addNode(words[1], words[2].trim());
                    return;
                }
                break;
            case "prefix":
            case "suffix":
                if (words.length == 3) {
                    if (verb.equals("prefix")) {
                        server.getPermissions().setPrefix(words[1], words[2]);
                    } else {
                        server.getPermissions().setSuffix(words[1], words[2]);
                    }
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
                for (org.bukkit.plugin.Plugin plugin : server.getPluginManager().getPlugins()) {
                    Object[] modules = (Object[]) plugin.getClass().getMethod("getModules").invoke(plugin);
                    StandInServer.out("[modules] " + (modules == null ? 0 : modules.length));
                    for (Object module : modules == null ? new Object[0] : modules) {
                        StandInServer.out("[module] " + module.getClass().getName());
                    }
                }
                return;
            default:
                server.consoleCommand(line.trim());
                return;
        }
        StandInServer.out("[input] wrong form for '" + verb + "': " + line);
    }

    private static StandInPlayer player(StandInServer server, String name) {
        StandInPlayer player = server.getPlayer(name);
        if (player == null) {
            StandInServer.out("[input] " + name + " is not online");
        }
        return player;
    }
}
