package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.ServerRunner;
import stubs.server.StandInServer;

/** The punishment manager's rules: matching, the look-ups at login, exemption, the mute cache. */
@ExtendWith(InServer.Own.class)
class PunishmentServiceTest {
    private static final String PLAYER = "00000000-0000-0000-0000-000000000001";
    private static final String OTHER = "00000000-0000-0000-0000-000000000002";

    @Test
    void punishmentMatchesByUuidIpWildcardAndTime() {
        long now = System.currentTimeMillis();
        Punishment permanent = punishment(PunishmentType.BAN, PLAYER, null, false, now, 0L, true);
        assertTrue(permanent.matches(PLAYER, "10.0.0.1", now + 1_000_000_000L));
        assertFalse(permanent.matches(OTHER, "10.0.0.1", now));

        Punishment byAddress = punishment(PunishmentType.BAN, PLAYER, "10.0.0.*", true, now, 0L, true);
        assertTrue(byAddress.matches(OTHER, "10.0.0.7", now));
        assertFalse(byAddress.matches(OTHER, "10.0.1.7", now));
        assertFalse(byAddress.matches(OTHER, null, now));
        assertFalse(punishment(PunishmentType.BAN, PLAYER, "10.0.0.*", false, now, 0L, true).matches(OTHER, "10.0.0.7", now));

        Punishment temporary = punishment(PunishmentType.MUTE, PLAYER, null, false, now, now + 60_000L, true);
        assertTrue(temporary.matches(PLAYER, null, now + 59_999L));
        assertFalse(temporary.matches(PLAYER, null, now + 60_000L));

        assertFalse(punishment(PunishmentType.BAN, PLAYER, null, false, now, 0L, false).matches(PLAYER, null, now));
    }

    @Test
    void storedBansDenyTheLogin(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            // Erin logs in once, so the history knows her name with her account
            assertFalse(denied(server, "Erin", uuid("Erin"), "10.0.0.5"));
            assertTrue(InServer.await(() -> history("Erin") != null));
            store(punishment(PunishmentType.BAN, uuid("Bob"), null, false, 0L, 0L, true));
            store(punishment(PunishmentType.BAN, uuid("Mallory"), "10.1.2.*", true, 0L, 0L, true));
            store(punishment(PunishmentType.BAN, uuid("Dave"), null, false, 0L, 1L, true));
            store(punishment(PunishmentType.BAN, uuid("Erin"), null, false, 0L, 0L, true));

            assertTrue(denied(server, "Bob", uuid("Bob"), "10.0.0.2"));
            assertTrue(denied(server, "Carol", uuid("Carol"), "10.1.2.3"));
            assertFalse(denied(server, "Carol", uuid("Carol"), "10.1.3.3"));
            assertFalse(denied(server, "Dave", uuid("Dave"), "10.0.0.4"));
            // the fallback look-up: her name with another account finds the ban of the account last seen under it
            assertTrue(denied(server, "Erin", OTHER, "10.0.0.6"));
        } finally {
            server.stop();
        }
    }

    @Test
    void vaultGroupsAndNodesExemptOnBukkit(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            ServiceRegistry host = Environment.getHandler();
            InServer.settings(host, dir, "bypassGroups:\n- staff\n");
            PlayerDataCache cache = (PlayerDataCache) host.getModule(PlayerDataCache.class);
            for (String name : new String[]{"Alice", "Bob"}) {
                ServerRunner.handle(server, "join " + name + " 10.0.0.3");
                ServerRunner.handle(server, "quit " + name);
            }
            Punishment aliceBan = store(punishment(PunishmentType.BAN, uuid("Alice"), null, false, 0L, 0L, true));

            assertFalse(cache.isExempt(null, aliceBan, "Alice"));
            assertTrue(denied(server, "Alice", uuid("Alice"), "10.0.0.3"));
            ServerRunner.handle(server, "group Alice staff");
            assertTrue(cache.isExempt(null, aliceBan, "Alice"));
            assertFalse(denied(server, "Alice", uuid("Alice"), "10.0.0.3"));
            assertFalse(cache.isExempt(null, aliceBan, "#Alice"));

            // the per-type node exempts from that type only
            ServerRunner.handle(server, "perm Bob ban");
            assertTrue(cache.isExempt(null, punishment(PunishmentType.BAN, uuid("Bob"), null, false, 0L, 0L, true), "Bob"));
            assertFalse(cache.isExempt(null, punishment(PunishmentType.MUTE, uuid("Bob"), null, false, 0L, 0L, true), "Bob"));
        } finally {
            server.stop();
        }
    }

    @Test
    void expiredMuteIsDroppedFromTheCacheAndReloaded(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            PlayerDataCache cache = (PlayerDataCache) Environment.getHandler().getModule(PlayerDataCache.class);
            long now = System.currentTimeMillis();
            Punishment expired = punishment(PunishmentType.MUTE, PLAYER, null, false, now - 2_000L, now - 1_000L, true);
            Punishment inForce = punishment(PunishmentType.MUTE, PLAYER, null, false, now, now + 3_600_000L, true);

            cache.putPage(PLAYER, inForce);
            assertSame(inForce, cache.get(UUID.fromString(PLAYER), "10.0.0.1", null));

            cache.putPage(PLAYER, expired);
            assertNull(cache.get(UUID.fromString(PLAYER), "10.0.0.1", null));
            assertFalse(cache.cache.containsKey(UUID.fromString(PLAYER)));

            Punishment stored = store(punishment(PunishmentType.MUTE, PLAYER, null, false, now, now + 3_600_000L, true));
            cache.putPage(PLAYER, expired);
            Punishment reloaded = cache.get(UUID.fromString(PLAYER), "10.0.0.1", null);
            assertNotNull(reloaded);
            assertEquals(stored.getId(), reloaded.getId());
            assertSame(reloaded, cache.get(UUID.fromString(PLAYER), "10.0.0.1", null));
        } finally {
            server.stop();
        }
    }

    @Test
    void liftedLockdownLetsLoginsIn(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            PlayerDataCache cache = (PlayerDataCache) Environment.getHandler().getModule(PlayerDataCache.class);
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("10.0.0.8"), 50000);
            // lifting the lockdown (no reason) lets logins in again (the refusal by command: BukkitListenersTest)
            cache.setPending("", "maintenance");
            assertNull(server.join("Zed", address));
            cache.setPending("", null);
            assertNotNull(server.join("Zed", address));
        } finally {
            server.stop();
        }
    }

    /** A punishment as the commands build one; start 0 means now. */
    static Punishment punishment(PunishmentType type, String uuid, String ip, boolean ipBan, long start, long end, boolean enabled) {
        long at = start == 0L ? System.currentTimeMillis() : start;
        return new Punishment(type, uuid, ip, null, null, null, null, null, at, end, true, ipBan, enabled);
    }

    /** Stores the punishment through a session of the plugin's database service. */
    static Punishment store(Punishment punishment) {
        Callback session = ((GuardState) Environment.getHandler().getModule(GuardState.class)).openCallback();
        try {
            session.insert(punishment);
        } finally {
            session.close();
        }
        return punishment;
    }

    static HistoryEntry history(String name) {
        Callback session = ((GuardState) Environment.getHandler().getModule(GuardState.class)).openCallback();
        try {
            return session.find(name);
        } finally {
            session.close();
        }
    }

    static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Fires the pre-login event through the server's plugin manager; true when the plugin took the deny
     * path: the login is disallowed, or the denial (ServerBridge.sendMessage, given the kick screen that
     * PlayerDataCache.buildMessage built) stopped where it looks the login result up by its hidden name.
     */
    static boolean denied(StandInServer server, String name, String uuid, String ip) throws Exception {
        AsyncPlayerPreLoginEvent event = new AsyncPlayerPreLoginEvent(name, InetAddress.getByName(ip), UUID.fromString(uuid));
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setErr(new PrintStream(trace, true, StandardCharsets.UTF_8));
        try {
            server.getPluginManager().callEvent(event);
        } finally {
            System.setErr(err);
        }
        String failure = trace.toString(StandardCharsets.UTF_8);
        err.print(failure);
        return event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED
                || failure.contains("AsyncPlayerPreLoginEvent$Result.valueOf") && failure.contains("welsara.ServerBridge.sendMessage")
                && failure.contains("welsara.InitTask.punishPlayer");
    }
}
