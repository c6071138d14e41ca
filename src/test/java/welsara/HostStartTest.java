package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each stand-in host loads the plugin jar, onEnable's scan creates the modules of its
 * platform (the other platform's marked ones filtered out), and end of input runs onDisable, which
 * runs every module's stop hook and drops the modules (the runner lists them once more after it).
 */
class HostStartTest {

    @Test
    void proxyCreatesTheBungeeModulesAndDisablesAtEndOfInput(@TempDir Path dir) throws Exception {
        List<List<String>> listings = listings(HostRun.run(HostRun.PROXY, dir, "modules"));
        List<String> modules = listings.get(0);
        for (String name : new String[]{"StartupTask", "WelsaRaCommand", "DisconnectListener", "PlayerCountCommand",
                "ChatMuteModule", "ConfigHolder", "GuardState", "PlayerDataCache"}) {
            assertTrue(modules.contains("welsara." + name), name + " not created: " + modules);
        }
        for (String bukkitOnly : new String[]{"BansStartup", "CommandDispatcher", "OnlinePlayerCommand", "VaultProviders"}) {
            assertFalse(modules.contains("welsara." + bukkitOnly), bukkitOnly + " created on the proxy");
        }
        assertEquals(List.of(), listings.get(1), "modules left after onDisable");
    }

    @Test
    void serverCreatesTheBukkitModulesAndDisablesAtEndOfInput(@TempDir Path dir) throws Exception {
        List<List<String>> listings = listings(HostRun.run(HostRun.SERVER, dir, "modules"));
        List<String> modules = listings.get(0);
        for (String name : new String[]{"BansStartup", "CommandDispatcher", "OnlinePlayerCommand", "VaultProviders",
                "ConfigHolder", "GuardState", "PlayerDataCache"}) {
            assertTrue(modules.contains("welsara." + name), name + " not created: " + modules);
        }
        for (String bungeeOnly : new String[]{"StartupTask", "WelsaRaCommand", "DisconnectListener", "PlayerCountCommand", "ChatMuteModule"}) {
            assertFalse(modules.contains("welsara." + bungeeOnly), bungeeOnly + " created on the server");
        }
        assertEquals(List.of(), listings.get(1), "modules left after onDisable");
    }

    /** The runner's module listings: the one asked for, then the one after end of input. */
    private static List<List<String>> listings(String output) {
        String[] parts = output.split("\\[modules\\] \\d+\\R", -1);
        assertEquals(3, parts.length, output);
        return List.of(modules(parts[1]), modules(parts[2]));
    }

    private static List<String> modules(String part) {
        return part.lines().filter(line -> line.startsWith("[module] ")).map(line -> line.substring(9)).collect(Collectors.toList());
    }
}
