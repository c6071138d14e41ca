package welsara;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Answers the kick requests (REQUEST rows) of another server's kick command: when the player is online
 * here, replies FOUND with the name and kicks the player in the issuer's name.
 */
final class KickRequestListener implements Listener2 {
    private final ServiceRegistry owner;

    KickRequestListener(ServiceRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handle(Endpoint source, EnumKind type, String payload) {
        if (type != EnumKind.REQUEST) {
            return true;
        }
        // issuer uuid, issuer name, target name, reason, silent field, hidden field
        String[] fields = payload.split(Pattern.quote(String.valueOf(SyncTask.getMarker())), -1);
        if (fields.length < 6) {
            return true;
        }
        for (CommandSender2 player : owner.getSenders()) {
            if (player.isOnline() && fields[2].equalsIgnoreCase(player.getName())) {
                owner.get(GuardState.class).submit(new Callback2() {
                    @Override
                    public Object apply(Object session) {
                        kick((Callback) session, player, fields);
                        return NamedObject.INSTANCE;
                    }
                });
                break;
            }
        }
        return true;
    }

    /** One answer at a time, so that each new KICK row gets its own id. */
    private synchronized void kick(Callback session, CommandSender2 player, String[] fields) {
        PlayerDataCache cache = owner.get(PlayerDataCache.class);
        ConfigHolder config = owner.get(ConfigHolder.class);
        CommandSender2 console = owner.getConsole2();
        boolean silent = fields[4].equals(PunishCommand.string(27));
        boolean hidden = fields[5].equals(PunishCommand.string(29));
        session.send(EnumKind.FOUND, fields[2]);
        long time = session.currentTimeMillis();
        Punishment punishment = new Punishment(PunishmentType.KICK, player.uuid(), player.ip(), fields[3], fields[0], fields[1],
                PunishCommand.string(35), Checks2.instance.resolveLabel(console, owner), time, 0L, silent, false, false);
        punishment.id = session.maxId(PunishmentType.KICK.table()) + 1L;
        cache.apply(player, cache.formatMessage(punishment, player, time, session));
        // the broadcast, as SyncCommand.handle sends it
        owner.get(GuardState.class).submit(new BanNotifier(punishment, punishment.live, hidden, config, null, player, cache, console));
        String reason = fields[3].toLowerCase(Locale.ENGLISH);
        for (String word : config.settings().blockedReasonWords()) {
            if (reason.contains(word)) {
                return;
            }
        }
        session.insert(punishment);
        PunishmentHooks.instance.onPunish(owner, punishment);
    }
}
