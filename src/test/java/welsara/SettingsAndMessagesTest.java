package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import stubs.server.StandInServer;

/**
 * Settings read from YAML (both YAML classes), the messages file sync, reload. The main and messages
 * files' names are hidden (""), so the last two run in a TestHost that holds a main file of its own.
 */
class SettingsAndMessagesTest {
    @TempDir
    Path dir;

    @AfterEach
    void restoreGlobals() {
        Environment.setHandler(null);
        ConfigKeys.setPrefix("");
        for (Messages2 entry : Messages2.all()) {
            entry.value = entry.key;
        }
    }

    private File write(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text, StandardCharsets.UTF_8).toFile();
    }

    /**
     * In the stand-in Bukkit server (in-process), a setting written by hand into a YAML file (the Bungee and the
     * Bukkit YAML class) is read back by the modules that use it; a missing one gives its default.
     */
    @Test
    @ExtendWith(InServer.Own.class)
    void handWrittenSettingIsUsedAndMissingOneTakesItsDefault(@TempDir Path dir) throws Exception {
        StandInServer server = InServer.start(dir);
        try {
            File written = Files.writeString(dir.resolve("config.yml"),
                    "tablePrefix: x_\nsyncEnabled: true\nblockedAddresses:\n- 10.0.0.*\ndebug:\n- 2\n").toFile();
            File other = Files.writeString(dir.resolve("other.yml"), "unrelated: 1\n").toFile();
            ServiceRegistry host = Environment.getHandler();
            ConfigHolder config = (ConfigHolder) host.getModule(ConfigHolder.class);
            GuardState database = (GuardState) host.getModule(GuardState.class);
            for (ConfigBase file : new ConfigBase[] {new YamlConfigFile(host).loadFile(written), new BukkitYamlConfigFile(host).loadFile(written)}) {
                config.setValue(new CommandSettings(host, file));
                String yaml = file.getClass().getSimpleName();
                assertEquals("x_ban", ConfigKeys.BAN.toString(), yaml);
                assertTrue(database.syncEnabled(), yaml);
                assertNotNull(config.getIpFilter(), yaml);
                assertTrue(config.isDebug(2), yaml);
                assertFalse(config.isDebug(1), yaml);
            }
            for (ConfigBase file : new ConfigBase[] {new YamlConfigFile(host).loadFile(other), new BukkitYamlConfigFile(host).loadFile(other)}) {
                config.setValue(new CommandSettings(host, file));
                String yaml = file.getClass().getSimpleName();
                assertEquals("ban", ConfigKeys.BAN.toString(), yaml);
                assertFalse(database.syncEnabled(), yaml);
                assertNull(config.getIpFilter(), yaml);
                assertFalse(config.isDebug(), yaml);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * DatabaseLoader's sync, through each host's YAML class (Bungee, Bukkit): stored texts are read with '&' codes
     * translated; missing keys are written back, with colour codes as '&'.
     */
    @Test
    void messagesSyncReadsStoredTextsAndWritesMissingKeysBack() throws Exception {
        for (boolean bukkit : new boolean[] {false, true}) {
            // the messages file's name is hidden (""), so its path is the data folder's own path
            File messages = write(bukkit + ".yml", "SUCCESS: '&aok &zno'\nFAILURE: ''\n");
            TestHost host = !bukkit ? new TestHost(messages, null) : new TestHost(messages, null) {
                @Override
                public ConfigBase loadConfig(File file) {
                    return new BukkitYamlConfigFile(this).loadFile(file);
                }
            };
            ConfigHolder config = new ConfigHolder(host);
            host.start(config);
            Messages2.CHAT_CLEARED.value = "\u00a7bx";
            config.init();
            assertTrue(host.errors.isEmpty());
            assertEquals("\u00a7aok &zno", Messages2.SUCCESS.toString());
            assertEquals("", Messages2.FAILURE.toString());
            ConfigBase file = host.loadConfig(messages);
            for (Messages2 entry : Messages2.all()) {
                assertNotNull(file.getString(entry.key, null), entry.key);
            }
            assertEquals("&aok &zno", file.getString("SUCCESS", null));
            assertEquals("", file.getString("FAILURE", null));
            assertEquals("&bx", file.getString("CHAT_CLEARED", null));
            restoreGlobals();
        }
    }

    /** Reload (ScheduledTask2, as RootCommand creates it) re-reads the main file and restarts the database. */
    @Test
    void reloadRereadsTheMainFileAndRestartsTheDatabase() throws Exception {
        File main = write("config.yml", "syncEnabled: false\ntablePrefix: r1_\n");
        TestHost host = new TestHost(dir.toFile(), main);
        ConfigHolder config = new ConfigHolder(host);
        GuardState database = new GuardState(host);
        host.start(config, database);
        assertFalse(database.syncEnabled());
        write("config.yml", "syncEnabled: true\ntablePrefix: r2_\n");
        List<String> sent = new ArrayList<>();
        CommandSender2 sender = (CommandSender2) Proxy.newProxyInstance(CommandSender2.class.getClassLoader(),
                new Class<?>[] {CommandSender2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendMessage")) {
                        sent.add(String.valueOf(args[0]));
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        try {
            new ScheduledTask2(host, config.getSettings(), config.getSettings(), config, host, database, sender).run();
            assertTrue(database.syncEnabled());
            assertEquals(List.of(Messages2.SUCCESS.toString()), sent);
            // one reload restarts the database with the new table prefix
            try (Callback session = database.openSession()) {
                assertFalse(session.isClosed());
                assertEquals("r2_ban", ConfigKeys.BAN.toString());
                assertEquals(0, session.getLong(ConfigKeys.BAN, false));
            }
        } finally {
            host.unload();
        }
    }
}
