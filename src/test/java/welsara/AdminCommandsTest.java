package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The admin jobs RootCommand starts (named by their class), run through BaseCommand.dispatch in the stand-in server. */
@ExtendWith(InServer.class)
class AdminCommandsTest {

    private static long bans() throws Exception {
        try (Callback session = InServer.session()) {
            return session.getLong(ConfigKeys.BAN, false);
        }
    }

    private static List<String> run(String... args) throws Exception {
        return InServer.replies(RootCommand.class, args);
    }

    @Test
    void importPicksTheImporterWhichStopsAtTheHiddenBanListName() throws Exception {
        long before = bans();
        // the storage type (default) needs no source connection; the importer opens its file, whose name is hidden
        List<String> sent = run("ConnectionTask2");
        assertEquals(2, sent.size());
        assertTrue(InServer.is(sent.get(0), Messages2.messageFormat) && InServer.is(sent.get(1), Messages2.errorOccurred), sent.toString());
        assertEquals(before, bans());
        assertTrue(InServer.command(RootCommand.class).entries.isEmpty());
    }

    @Test
    void testDataStoresTheBansAskedFor() throws Exception {
        long before = bans();
        run("BatchSyncTask", "3", "0", "0");
        assertEquals(before + 3, bans());
    }

    @Test
    void purgeDeletesThePunishmentsNoLongerInForce() throws Exception {
        long now = System.currentTimeMillis();
        Punishment expired = new Punishment(PunishmentType.BAN, "purged", null, "r", null, "Op", null, null, now - 2000, now - 1000, false, false, true);
        Punishment inForce = new Punishment(PunishmentType.BAN, "kept", null, "r", null, "Op", null, null, now - 2000, 0L, false, false, true);
        try (Callback session = InServer.session()) {
            session.insert(expired);
            session.insert(inForce);
        }
        run("CleanupTask2");
        try (Callback session = InServer.session()) {
            assertEquals(0, session.lookup("purged", null, PunishmentType.BAN, null, true, 0).size());
            assertEquals(1, session.lookup("kept", null, PunishmentType.BAN, null, true, 0).size());
        }
    }

    @Test
    void unknownJobIsRefused() throws Exception {
        List<String> sent = run("NoSuchJob");
        assertTrue(sent.size() == 1 && InServer.is(sent.get(0), Messages2.UNKNOWN_COMMAND), sent.toString());
    }
}
