package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The history and look-up commands run through BaseCommand.dispatch in the stand-in server (by the
 * console), each reading back rows stored here; also the paging of the paged lists and the duration units.
 */
@ExtendWith(InServer.class)
class HistoryCommandsTest {

    private static String uuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes()).toString();
    }

    /** Stores a login record of the player and, per type given, one punishment in force. */
    private static void store(String name, String ip, PunishmentType... types) throws Exception {
        try (Callback session = InServer.session()) {
            session.record(name, uuid(name), ip);
            for (PunishmentType type : types) {
                session.insert(new Punishment(type, uuid(name), ip, "r", null, "Op", null, null,
                        System.currentTimeMillis() - 1000, 0L, false, false, true));
            }
        }
    }

    private static List<String> run(Class<? extends BaseCommand> type, String... args) throws Exception {
        return InServer.replies(type, args);
    }

    private static boolean reply(List<String> sent, Object message) {
        return sent.size() == 1 && InServer.is(sent.get(0), message);
    }

    @Test
    void banCheckFindsTheStoredBan() throws Exception {
        store("BanChecked", "10.2.0.1", PunishmentType.BAN);
        store("BanClean", "10.2.0.2", PunishmentType.MUTE);
        assertTrue(reply(run(ConsoleCommand.class, "BanChecked"), Messages2.prefix));
        assertTrue(reply(run(ConsoleCommand.class, "BanClean"), Messages2.missing));
        assertTrue(reply(run(ConsoleCommand.class, "NeverSeen"), Messages2.DEFAULT_VALUE));
    }

    @Test
    void muteCheckFindsTheStoredMute() throws Exception {
        store("MuteChecked", "10.2.1.1", PunishmentType.MUTE);
        store("MuteClean", "10.2.1.2", PunishmentType.BAN);
        assertTrue(reply(run(ReplyCommand.class, "MuteChecked"), Messages2.punishmentFound));
        assertTrue(reply(run(ReplyCommand.class, "MuteClean"), Messages2.punishmentNotFound));
    }

    @Test
    void ownListSendsAHeaderAndALinePerWarning() throws Exception {
        store("Listed", "10.2.2.1", PunishmentType.WARNING, PunishmentType.WARNING, PunishmentType.BAN);
        assertEquals(3, run(PlayerCommand.class, "Listed").size());
    }

    @Test
    void historySendsEveryTypeAndPagesByTen() throws Exception {
        store("Paged", "10.2.3.1", PunishmentType.BAN, PunishmentType.MUTE, PunishmentType.KICK, PunishmentType.WARNING);
        assertEquals(5, run(ExecuteAndCheckCommand.class, "Paged").size());
        assertEquals(5, run(CommandExecutorWithPlayer.class, "Paged").size());
        for (int i = 0; i < 8; i++) {
            store("Paged", "10.2.3.1", PunishmentType.WARNING);
        }
        // 12 rows: page 1 holds ten, page 2 the other two, each after the header
        assertEquals(11, run(ExecuteAndCheckCommand.class, "Paged").size());
        assertEquals(3, run(ExecuteAndCheckCommand.class, "Paged", "2").size());
        assertEquals(3, run(CommandExecutorWithPlayer.class, "Paged", "2").size());
        // a page keeps the newest rows
        try (Callback session = InServer.session()) {
            Punishment newest = new Punishment(PunishmentType.WARNING, uuid("Paged"), null, "r", null, "Op", null, null,
                    System.currentTimeMillis(), 0L, false, false, true);
            session.insert(newest);
            assertEquals(newest.id, session.lookup(uuid("Paged"), null, null, null, true, 1).get(0).id);
        }
    }

    @Test
    void recordInfoReadsTheLoginRecord() throws Exception {
        store("Recorded", "10.2.4.1");
        assertTrue(reply(run(MessageCommand.class, "Recorded"), Messages2.entryMessage));
        assertTrue(reply(run(MessageCommand.class, "NeverSeen"), Messages2.DEFAULT_VALUE));
    }

    @Test
    void loginHistoryStopsAtTheHiddenAddressFilter() throws Exception {
        store("Joined", "10.2.5.1");
        // the header only: every entry's address starts with the hidden prefix the list skips
        assertEquals(1, run(JoinCommand.class, "Joined").size());
    }

    @Test
    void altListNamesTheAccountsOfAnAddress() throws Exception {
        store("AltOne", "10.2.6.1");
        store("AltTwo", "10.2.6.1");
        store("AltOther", "10.2.6.2");
        // by address (a name, too, reads as an address: the address test's texts are hidden)
        String list = run(LegacyCommand.class, "10.2.6.1").get(1);
        assertTrue(list.contains("AltOne") && list.contains("AltTwo") && !list.contains("AltOther"), list);
        assertTrue(reply(run(LegacyCommand.class, "10.2.6.9"), Messages2.emptyMessage));
    }

    @Test
    void deleteHistoryRemovesThePlayersRows() throws Exception {
        store("Deleted", "10.2.7.1", PunishmentType.BAN, PunishmentType.WARNING);
        assertTrue(reply(run(HelpCommand.class, "Deleted"), Messages2.COMPLETED));
        try (Callback session = InServer.session()) {
            assertEquals(0, session.lookup(uuid("Deleted"), null, null, null, true, 0).size());
        }
        // a duration argument stops at the hidden amount and unit patterns
        assertTrue(reply(run(HelpCommand.class, "Deleted", "1hours"), Messages2.INVALID_ARGUMENTS));
    }

    @Test
    void countCountsThePlayersRows() throws Exception {
        store("Counted", "10.2.8.1", PunishmentType.BAN, PunishmentType.MUTE, PunishmentType.WARNING);
        List<String> sent = run(CommandWithTargetTask.class, "Counted");
        // the count fills the hidden placeholder
        assertTrue(reply(List.of(sent.get(0).replace("3", "")), Messages2.resultMessage) && sent.get(0).contains("3"));
        assertTrue(reply(run(CommandWithTargetTask.class, "Counted", "1hours"), Messages2.invalidUsage));
    }

    @Test
    void activeListPagesThePunishmentsInForce() throws Exception {
        for (int i = 0; i < 11; i++) {
            store("Active" + i, "10.2.9." + i, PunishmentType.MUTE);
        }
        assertEquals(10, run(CacheRefreshCommand.class).size());
        assertTrue(run(CacheRefreshCommand.class, "2").size() >= 1);
    }

    @Test
    void addressLookupWithoutResolverAndDisabled() throws Exception {
        assertTrue(reply(run(LookupCommand.class, "Anyone"), Messages2.prefix));
        ConfigHolder config = InServer.plugin().getService(ConfigHolder.class);
        CommandSettings before = config.getSettings();
        InServer.settings(InServer.plugin(), Files.createTempDirectory("settings"), "enabled: true\n");
        try {
            InServer.input("join Located 10.2.10.1");
            // no address resolver (its data is hidden): the result line with an empty location
            List<String> sent = run(LookupCommand.class, "Located");
            assertTrue(reply(List.of(sent.get(0).replace("/", "").replace("Located", "")), Messages2.lookupResult), sent.toString());
        } finally {
            config.setValue(before);
        }
    }

    @Test
    void durationUnitsParse() {
        assertEquals(DatabaseType.HOURS, DatabaseType.parser.parse("hours"));
        assertNull(DatabaseType.parser.parse("h"));
        assertEquals(5_400_000L, DatabaseType.HOURS.toMillis(1.5));
        assertEquals(604_800_000L, DatabaseType.WEEKS.toMillis(1.0));
    }
}
