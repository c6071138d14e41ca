package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The moderation commands (kick, lockdown, chat lock, clear chat, toggle) run through BaseCommand.dispatch in the stand-in server. */
@ExtendWith(InServer.class)
class ModerationCommandsTest {

    private static List<Punishment> kicks(String uuid) throws Exception {
        try (Callback session = InServer.session()) {
            return session.lookup(uuid, null, PunishmentType.KICK, null, true, 0);
        }
    }

    /** The reply to a sender, waited for. */
    private static String reply(String name, int from) throws Exception {
        assertTrue(InServer.await(() -> !InServer.messages(name, from).isEmpty()), "no reply to " + name);
        return InServer.messages(name, from).get(0);
    }

    @Test
    void kickReachesTheReasonCheck() throws Exception {
        InServer.input("join KickStaff 10.0.0.1");
        InServer.input("join Kicked 10.0.0.2");
        int from = InServer.output().size();
        InServer.dispatch(SyncCommand.class, "KickStaff", "Kicked", "spam");
        // every reason holds the hidden text that needs the hidden permission
        assertTrue(InServer.is(reply("KickStaff", from), Messages2.reasonNotAllowed));
        assertTrue(InServer.sender("Kicked").isOnline());
        assertEquals(0, kicks(InServer.sender("Kicked").uuid()).size());
    }

    @Test
    void hiddenKickNoticeReachesTheConsoleFilledIn() throws Exception {
        InServer.input("join HiddenKick 10.0.0.9");
        CommandSender2 player = InServer.sender("HiddenKick");
        CommandSender2 console = InServer.sender(null);
        ConfigHolder config = InServer.plugin().getService(ConfigHolder.class);
        CommandSettings before = config.getSettings();
        CharSequence text = Messages2.BROADCAST_NO_REASON.value;
        InServer.settings(InServer.plugin(), Files.createTempDirectory("settings"), "enabled: true\n");
        // a text as the messages file holds it: filling in the placeholders also turns '&' codes into colours
        Messages2.BROADCAST_NO_REASON.value = "&aHidden";
        try {
            int from = InServer.output().size();
            Punishment kick = new Punishment(PunishmentType.KICK, player.uuid(), player.ip(), "", console.name(), console.name(),
                    null, null, System.currentTimeMillis(), 0L, false, false, false);
            // a hidden kick, as PunishCommand.run hands it to the kick command: its notice goes to the console alone
            InServer.command(SyncCommand.class).handle(kick, true, player, null, console);
            assertEquals("\u00a7aHidden", reply(null, from));
        } finally {
            config.setValue(before);
            Messages2.BROADCAST_NO_REASON.value = text;
        }
    }

    @Test
    void kickFlagRules() throws Exception {
        InServer.input("join FlagStaff 10.0.0.3");
        // a one-character argument is a flag, never the target: nothing is left
        int from = InServer.output().size();
        InServer.dispatch(SyncCommand.class, "FlagStaff", "x");
        assertTrue(InServer.is(reply("FlagStaff", from), Messages2.usageMessage));
        // with the hidden permission (the console), every argument is the sender-name flag
        from = InServer.output().size();
        InServer.dispatch(SyncCommand.class, null, "Kicked", "spam");
        assertTrue(InServer.is(reply(null, from), Messages2.usageMessage));
    }

    @Test
    void lockdownRefusesJoinsOfPlayersWithoutBypass() throws Exception {
        PlayerDataCache cache = InServer.plugin().getService(PlayerDataCache.class);
        InServer.input("join LockStaff 10.0.0.4");
        try {
            InServer.dispatch(PunishCommand2.class, "LockStaff", "scope", "maintenance");
            assertTrue(InServer.await(() -> cache.description != null));
            InServer.input("join LockedOut 10.0.0.5");
            assertEquals(1, InServer.count("[login disallowed LockedOut]"));
            InServer.input("perm LockBypass ");
            InServer.input("join LockBypass 10.0.0.6");
            assertEquals(0, InServer.count("[login disallowed LockBypass]"));
        } finally {
            // the off words are hidden: the lockdown can't be lifted by the command
            cache.setPending(null, null);
        }
        InServer.input("join LockedOut 10.0.0.5");
        assertEquals(1, InServer.count("[login disallowed LockedOut]"));
    }

    @Test
    void chatLockFlipsTheFlag() throws Exception {
        PlayerDataCache cache = InServer.plugin().getService(PlayerDataCache.class);
        boolean before = cache.active;
        InServer.dispatch(ToggleCommand.class, null);
        assertTrue(InServer.await(() -> cache.active != before));
        InServer.dispatch(ToggleCommand.class, null);
        assertTrue(InServer.await(() -> cache.active == before));
    }

    @Test
    void clearChatSendsBlankLinesToEveryPlayer() throws Exception {
        InServer.input("join ClearA 10.0.0.7");
        InServer.input("join ClearB 10.0.0.8");
        int from = InServer.output().size();
        InServer.dispatch(BroadcastCommand.class, "ClearA");
        assertTrue(InServer.await(() -> InServer.messages("ClearB", from).size() >= 101));
        assertTrue(InServer.await(() -> InServer.messages("ClearA", from).size() >= 101));
    }

    @Test
    void toggleAddsThenRemovesThePlayer() throws Exception {
        PlayerDataCache cache = InServer.plugin().getService(PlayerDataCache.class);
        InServer.input("join Toggler 10.0.0.9");
        String id = InServer.sender("Toggler").getId();
        InServer.dispatch(KeyedCommand.class, "Toggler");
        assertTrue(InServer.await(() -> cache.players.contains(id)));
        InServer.dispatch(KeyedCommand.class, "Toggler");
        assertTrue(InServer.await(() -> !cache.players.contains(id)));
    }
}
