package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.ServerRunner;
import stubs.server.StandInServer;

/**
 * Two plugin instances on one SQLite file talk through the message rows and the hub
 * (SyncTask and its poller). Settings can only be set in-process (the main YAML's name is hidden),
 * so each instance is a stand-in Bukkit server in a class loader of its own (InServer.newLoader: its own
 * statics, Bukkit.getServer(), HandlerList, Environment.getHandler()). The test reaches each instance
 * through CrossServerNode, loaded by that loader.
 */
class CrossServerMessagesTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Test
    void kickRequestNoticeAndMutedChatReachTheOtherServer(@TempDir Path dir) throws Exception {
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Object a = start(dir.resolve("a"), "a");
            Path db = dir.resolve("a/plugins/welsara/welsara.db");
            Files.createDirectories(dir.resolve("b/plugins/welsara"));
            Files.createSymbolicLink(dir.resolve("b/plugins/welsara/welsara.db"), db);
            Object b = start(dir.resolve("b"), "b");
            try {
                call(a, "mute", PunishmentServiceTest.uuid("Carl"));
                call(a, "line", "join Mod 10.0.0.1");
                call(a, "line", "perm Mod ");
                call(b, "line", "join Bob 10.0.0.2");
                call(b, "line", "join Carl 10.0.0.3");
                call(b, "line", "join Dan 10.0.0.4");
                call(b, "line", "join Eve 10.0.0.5");
                // both pollers have noted where the rows end (the first poll after sync is on)
                Thread.sleep(5000L);

                // kicks from a for players on b, answered in one poll: b answers FOUND, kicks each and stores a KICK row each
                List<String> kicked = List.of("Bob", "Dan", "Eve");
                for (String name : kicked) {
                    call(a, "kick", name, "spam");
                }
                assertEquals(3, (Integer) call(a, "pending"));
                for (String name : kicked) {
                    assertTrue(InServer.await(() -> !(Boolean) call(b, "online", name)), name + " not kicked on b");
                    assertTrue(InServer.await(() -> count(db, "SELECT COUNT(*) FROM kick WHERE name = ?", PunishmentServiceTest.uuid(name)) == 1), "no KICK row of " + name);
                }
                assertTrue(InServer.await(() -> (Integer) call(a, "pending") == 0), "a's requests not answered");
                assertEquals(3, count(db, "SELECT COUNT(*) FROM messages WHERE server = 'b' AND kind = 'FOUND'"));

                // the punishment notice of a kick on b (a PUBLIC row) reaches staff on a
                int seen = lines("[message to Mod]");
                call(b, "notice", "Carl");
                assertTrue(InServer.await(() -> count(db, "SELECT COUNT(*) FROM messages WHERE server = 'b' AND kind = 'PUBLIC'") == 1), "no PUBLIC row");
                assertTrue(InServer.await(() -> lines("[message to Mod]") > seen), "notice of b not shown on a");

                // a muted player's attempted chat on b is cancelled and relayed to staff on a
                int before = lines("[message to Mod]");
                call(b, "line", "chat Carl hello");
                assertTrue(lines("[chat cancelled Carl]") == 1, "muted chat went through");
                assertTrue(InServer.await(() -> count(db, "SELECT COUNT(*) FROM messages WHERE server = 'b' AND kind = 'MESSAGE'") == 1), "no MESSAGE row");
                assertTrue(InServer.await(() -> lines("[message to Mod]") > before), "muted chat of b not shown on a");
            } finally {
                call(b, "stop");
                call(a, "stop");
            }
        } finally {
            System.setOut(console);
            console.print(out.toString(StandardCharsets.UTF_8));
        }
    }

    /** A stand-in server of its own (class loader, plugins folder), sync on, named server. */
    private static Object start(Path home, String server) throws Exception {
        Constructor<?> node = InServer.newLoader().loadClass("welsara.CrossServerNode").getConstructors()[0];
        node.setAccessible(true);
        return node.newInstance(home, server);
    }

    private static Object call(Object node, String name, Object... args) {
        try {
            for (Method method : node.getClass().getMethods()) {
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    return method.invoke(node, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private int lines(String start) {
        return (int) out.toString(StandardCharsets.UTF_8).lines().filter(line -> line.startsWith(start)).count();
    }

    private static int count(Path db, String sql, Object... args) {
        try (Connection connection = new org.sqlite.JDBC().connect("jdbc:sqlite:" + db, new java.util.Properties()); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next() ? rows.getInt(1) : 0;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/** One plugin instance as the test drives it (its folders in home); loaded by the plugin's class loader. */
final class CrossServerNode {
    private final StandInServer server;
    private final BukkitPlugin plugin;

    public CrossServerNode(Path home, String name) throws Exception {
        server = InServer.start(home);
        plugin = (BukkitPlugin) server.getPluginManager().getPlugin("welsara");
        InServer.settings(plugin, home, "syncEnabled: true\nserver: " + name + "\n");
    }

    /** A runner input line (join, chat, ...). */
    public void line(String line) throws Exception {
        ServerRunner.handle(server, line);
    }

    public boolean online(String player) {
        return server.getPlayer(player) != null;
    }

    /**
     * The console's kick of a player not on this server, from the point where PunishCommand.run asks
     * the other servers: its parse step takes every argument for a flag (the flag prefix is hidden).
     */
    public void kick(String player, String reason) {
        CommandSender2 console = plugin.getConsole2();
        GuardState guard = plugin.get(GuardState.class);
        SyncTask hub = plugin.get(SyncTask.class);
        SyncCommand command = null;
        for (Object each : plugin.getConfigProvider().getCommands()) {
            command = each instanceof SyncCommand ? (SyncCommand) each : command;
        }
        MessageHolder issuer = new MessageHolder();
        issuer.value = PermissionUtil.resolveName(console);
        hub.register(new ChatMessageHandler(new PunishCommand(command, plugin, console, new String[]{player, reason}, guard), player, hub, issuer));
        char separator = SyncTask.FORMAT.nextChar();
        try (Callback session = guard.openSession()) {
            session.send(EnumKind.REQUEST, console.name() + separator + issuer.value + separator + player + separator + reason + separator
                    + PunishCommand.string(28) + separator + PunishCommand.string(30));
        }
    }

    /**
     * The notice of a kick of an online player, from the point where PunishCommand.run hands it to
     * the kick command (SyncCommand.handle: BanNotifier), not silent, not hidden.
     */
    public void notice(String name) {
        CommandSender2 console = plugin.getConsole2();
        for (Object each : plugin.getConfigProvider().getCommands()) {
            for (CommandSender2 player : plugin.getSenders()) {
                if (each instanceof SyncCommand && player.getName().equals(name)) {
                    Punishment punishment = new Punishment(PunishmentType.KICK, player.uuid(), player.ip(), "", console.name(), console.name(),
                            PunishCommand.string(35), Checks2.instance.resolveLabel(console, plugin), System.currentTimeMillis(), 0L, false, false, false);
                    ((SyncCommand) each).handle(punishment, false, player, null, console);
                }
            }
        }
    }

    /** Kick requests of this server waiting for their answer (ChatMessageHandler on the hub). */
    public int pending() throws Exception {
        java.lang.reflect.Field field = SyncTask.class.getDeclaredField("listeners");
        field.setAccessible(true);
        return (int) ((List<?>) field.get(plugin.get(SyncTask.class))).stream().filter(l -> l instanceof ChatMessageHandler).count();
    }

    /** A mute in force for a uuid, as a mute command of any server sharing the database stores it. */
    public void mute(String uuid) {
        try (Callback session = plugin.get(GuardState.class).openSession()) {
            session.insert(new Punishment(PunishmentType.MUTE, uuid, null, "", "", "", null, null, session.currentTimeMillis(), 0L, false, false, true));
        }
    }

    public void stop() throws Exception {
        server.stop();
    }
}
