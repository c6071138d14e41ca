package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.ServerRunner;
import stubs.server.StandInServer;

/**
 * The Bukkit listeners BansStartup and the lockdown register, driven through the stand-in
 * server's events. Settings can only be set in-process (the main YAML's name is hidden), so each
 * scenario runs in a loader and server of its own (InServer.Own). The ban look-up at pre-login and the
 * Vault exemption are in PunishmentServiceTest.
 */
@ExtendWith(InServer.Own.class)
class BukkitListenersTest {

    @Test
    void mutedPlayersChatAndMutedCommandsAreCancelled(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            ServiceRegistry host = Environment.getHandler();
            InServer.settings(host, dir, "mutedCommands:\n- /msg\n");
            // a mute in force, stored through a session of the plugin's database service as a mute command stores it
            PunishmentServiceTest.store(PunishmentServiceTest.punishment(PunishmentType.MUTE, PunishmentServiceTest.uuid("Carl"), null, false, 0L, 0L, true));
            ServerRunner.handle(server, "join Carl 10.0.0.3");
            ServerRunner.handle(server, "join Dana 10.0.0.4");
            Player carl = server.getPlayer("Carl");
            Player dana = server.getPlayer("Dana");
            assertNotNull(carl);
            // the mute cache is filled after the login, off the main thread
            PlayerDataCache cache = (PlayerDataCache) host.getModule(PlayerDataCache.class);
            assertTrue(InServer.await(() -> cache.findEntry(carl.getUniqueId(), "10.0.0.3", null) != null));

            assertTrue(chat(server, carl, "hello"), "muted chat went through");
            assertTrue(command(server, carl, "/msg Dana hi"), "muted command went through");
            assertFalse(command(server, carl, "/help"), "a command not muted was cancelled");
            assertFalse(chat(server, dana, "hello"), "chat of a player not muted was cancelled");

            // the chat lock (ToggleCommand): chat and muted commands of players without the bypass (the empty node)
            command(host, ToggleCommand.class).dispatch(host.getConsole2(), new String[0], "");
            assertTrue(cache.active);
            assertTrue(chat(server, dana, "hello"), "chat went through the chat lock");
            assertTrue(command(server, dana, "/msg Carl hi"), "a muted command went through the chat lock");
            assertFalse(command(server, dana, "/help"), "the chat lock cancelled a command not blocked");
            ServerRunner.handle(server, "perm Erin ");
            ServerRunner.handle(server, "join Erin 10.0.0.5");
            assertFalse(chat(server, server.getPlayer("Erin"), "hello"), "the chat lock cancelled a bypassing player's chat");
        } finally {
            server.stop();
        }
    }

    @Test
    void lockdownRefusesLoginsButToTheExempt(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            ServiceRegistry host = Environment.getHandler();
            ServerRunner.handle(server, "join Erin 10.0.0.5");
            assertNotNull(server.getPlayer("Erin"));
            ServerRunner.handle(server, "quit Erin");

            // the lockdown command, run through the framework's dispatch as CommandDispatcher runs it;
            // its first argument is taken as the server scope (the scope prefix is hidden)
            command(host, PunishCommand2.class).dispatch(host.getConsole2(), new String[]{"*", "maintenance"}, "");
            assertNotNull(((PlayerDataCache) host.getModule(PlayerDataCache.class)).description);

            ServerRunner.handle(server, "join Erin 10.0.0.5");
            assertNull(server.getPlayer("Erin"), "a login went through the lockdown");
            // the lockdown's exempt node (hidden: the empty node) lets a player in
            ServerRunner.handle(server, "perm Finn ");
            ServerRunner.handle(server, "join Finn 10.0.0.6");
            assertNotNull(server.getPlayer("Finn"), "an exempt player was refused");
        } finally {
            server.stop();
        }
    }

    @Test
    void joinCheckKicksABannedPlayerOnlyWhenItsSettingIsOn(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            ServiceRegistry host = Environment.getHandler();
            // the pre-login check skipped, so that a banned player gets as far as the join
            InServer.settings(host, dir, "skipLoginCheck: true\n");
            PunishmentServiceTest.store(PunishmentServiceTest.punishment(PunishmentType.BAN, PunishmentServiceTest.uuid("Gina"), null, false, 0L, 0L, true));
            ServerRunner.handle(server, "join Gina 10.0.0.7");
            Thread.sleep(500);
            assertNotNull(server.getPlayer("Gina"), "a join check ran with its setting off");
            ServerRunner.handle(server, "quit Gina");

            // BansStartup reads the setting from the main YAML (its name is hidden: the data store stands in
            // for it) when it starts, so it is stopped and started again with the setting on
            Files.writeString(dir.resolve("main.yml"), "joinEnabled: true\nskipLoginCheck: true\n");
            Field store = BukkitPlugin.class.getDeclaredField("dataStore");
            store.setAccessible(true);
            store.set(host, host.loadDataStore(dir.resolve("main.yml").toFile()));
            BaseTask startup = host.getModule(BansStartup.class);
            startup.onTick();
            startup.execute();
            ServerRunner.handle(server, "join Gina 10.0.0.7");
            assertTrue(InServer.await(() -> server.getPlayer("Gina") == null), "the join check let a banned player in");
        } finally {
            server.stop();
        }
    }

    /** The command of this class among those the scan created. */
    private static BaseCommand command(ServiceRegistry host, Class<?> type) {
        for (Object command : host.getConfigProvider().getCommands()) {
            if (type.isInstance(command)) {
                return (BaseCommand) command;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not created by the scan");
    }

    /** Fires a chat event through the server's plugin manager; true if a listener cancelled it. */
    private static boolean chat(StandInServer server, Player player, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text, new HashSet<>(server.getOnlinePlayers()));
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private static boolean command(StandInServer server, Player player, String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }
}
