package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Bungee listeners through the stand-in proxy's events, up to where hidden strings stop
 * them. ProxyHelper's class-init probe stops StartupTask (ConnectionListener is never built, the modules
 * after it never run execute(): WelsaRaCommand, whose commands would turn on chat lock and lockdown,
 * and, by jar order, DisconnectListener, whose peak counter reads ProxyHelper too). ChatMuteModule's
 * ChatMuteListener is registered; with no chat lock and no mute cache it lets chat and commands pass.
 */
class BungeeListenersTest {

    @Test
    void chatCommandsSwitchAndQuitPassTheListeners(@TempDir Path dir) throws Exception {
        String out = HostRun.run(HostRun.PROXY, dir, "join Alice 10.0.0.5", "chat Alice hello", "cmd Alice msg Bob hi",
                "switch Alice survival", "quit Alice");
        assertTrue(out.contains("[chat Alice -> lobby] hello\n"), out);
        assertTrue(out.contains("[chat Alice -> lobby] /msg Bob hi\n"), out);
        assertTrue(out.contains("[connect Alice] now on survival\n"), out);
        assertTrue(out.contains("[quit Alice]\n"), out);
        assertFalse(out.contains("Error dispatching event"), out);
    }
}
