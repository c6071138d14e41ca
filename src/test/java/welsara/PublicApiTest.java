package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StandInServer;
import welsara.api.Database;
import welsara.api.Entry;
import welsara.api.Events;
import welsara.api.PlayerProvider;

/** The public API, used by an example plugin loaded beside this one in the stand-in server. */
@ExtendWith(InServer.Own.class)
class PublicApiTest {

    /** The example plugin: it uses nothing but welsara.api. */
    public static final class ExamplePlugin extends JavaPlugin implements Events.Listener {
        final List<Entry> added = new CopyOnWriteArrayList<>();

        @Override
        public void onEnable() {
            Events.get().register(this);
        }

        @Override
        public void entryAdded(Entry entry) {
            added.add(entry);
        }

        boolean isBanned(UUID uuid, String ip) throws Exception {
            return CompletableFuture.supplyAsync(() -> Database.get().isPlayerBanned(uuid, ip)).get();
        }
    }

    @Test
    void examplePluginSeesTheKickAndAsksTheDatabase(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            Path jar = dir.resolve("example.jar");
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
                out.putNextEntry(new JarEntry("plugin.yml"));
                out.write(("name: example\nversion: 1\nmain: " + ExamplePlugin.class.getName() + "\n").getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            ExamplePlugin example = (ExamplePlugin) server.loadPlugin(jar.toFile(), dir.resolve("plugins").toFile());
            server.enablePlugins();
            ServiceRegistry host = Environment.getHandler();

            Player bob = server.join("Bob", new InetSocketAddress(InetAddress.getByName("10.0.0.2"), 50000));

            // the mapping commands ask for a name they are given (their own call stops earlier: every name
            // counts as an address, the address markers being hidden)
            assertEquals("Bob", PlayerProvider.get().provide("Bob"));

            // a kick stored as the kick command stores it (its own path stops earlier, at the hidden reason filter)
            long now = System.currentTimeMillis();
            Punishment kick = new Punishment(PunishmentType.KICK, bob.getUniqueId().toString(), "10.0.0.2", null, null, null,
                    null, null, now, 0L, false, false, false);
            PunishmentServiceTest.store(kick);
            PunishmentHooks.instance.onPunish(host, kick);
            assertTrue(InServer.await(() -> !example.added.isEmpty()));
            assertEquals(now, example.added.get(0).getDateStart());
            assertTrue(example.added.get(0).isPermanent());

            PunishmentServiceTest.store(PunishmentServiceTest.punishment(PunishmentType.BAN,
                    PunishmentServiceTest.uuid("Mallory"), null, false, 0L, 0L, true));
            assertTrue(example.isBanned(UUID.fromString(PunishmentServiceTest.uuid("Mallory")), null));
            assertFalse(example.isBanned(bob.getUniqueId(), "10.0.0.2"));
            // on the main thread the database refuses
            ExecutionException onMain = assertThrows(ExecutionException.class, () -> example.getServer().getScheduler()
                    .callSyncMethod(example, () -> Database.get().isPlayerBanned(bob.getUniqueId(), null)).get());
            assertTrue(onMain.getCause() instanceof IllegalStateException);
        } finally {
            server.stop();
        }
    }
}
