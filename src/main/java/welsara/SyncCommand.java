/*
 * Command that hands its work to GuardState in two stages. execute submits a PunishCommand built
 * from this command, the registry, the sender, the args and the guard. handle later submits a
 * BanNotifier carrying the punishment, its live flag, the success result, the config, the history
 * and both senders. Both methods stop early when the CommandError tag is null.
 */
package welsara;

@Deprecated
final class SyncCommand extends BaseCommand {
    private static String[] strings;

    static {
        initStrings();
    }

    public SyncCommand(ServiceRegistry registry) {
        super(strings[0], registry);
    }

    @Override
    public final void execute(final CommandSender2 sender, final String[] args) {
        if (CommandError.getTag() == null) {
            return;
        }
        final ServiceRegistry registry = getService();
        final GuardState guard = registry.get(GuardState.class);
        GuardState.request(guard, false, new PunishCommand(this, registry, sender, args, guard), 1, null);
    }

    public final void handle(final Punishment punishment, final boolean finalSuccess, final CommandSender2 executor, final HistoryEntry history, final CommandSender2 sender) {
        if (CommandError.getTag() == null) {
            return;
        }
        final PlayerDataCache punishmentService = getService().get(PlayerDataCache.class);
        final ConfigHolder config = getService().get(ConfigHolder.class);
        final GuardState guard = getService().get(GuardState.class);
        // The live flag is read once here and passed separately alongside the punishment.
        final boolean isLive = punishment.live;
        guard.submit(new BanNotifier(punishment, isLive, finalSuccess, config, history, executor, punishmentService, sender));
    }

    private static void initStrings() {
        strings = new String[]{StringDecoder.decode("", 773611146)};
    }
}
