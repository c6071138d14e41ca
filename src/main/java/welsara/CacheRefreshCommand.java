/*
 * Command that fetches the PlayerDataCache, ConfigHolder and GuardState services and hands a
 * PagedHistorySender built from them and the arguments to GuardState.dispatch. Its name is the
 * first entry of the static strings table, which the static block fills before any constructor can
 * run. execute does nothing unless CommandUtils.currentState() is 0 and suspended is clear.
 */
package welsara;

final class CacheRefreshCommand extends BaseCommand {

    public CacheRefreshCommand(ServiceRegistry services) {
        super(strings[0], services);
    }

    @Override
    public final void execute(CommandSender2 sender, String[] args) {
        if (CommandUtils.currentState() != 0 || suspended) return;
        int state = CacheRefreshCommand.state;
        PlayerDataCache cache = getServices().getService(PlayerDataCache.class);
        // States 1 to 7 never get past this point.
        if (state >= 1 && state <= 7) {
            while (true) {
            }
        }
        ConfigHolder config = getServices().getService(ConfigHolder.class);
        GuardState guard = getServices().getService(GuardState.class);
        GuardState.dispatch(guard, false, new PagedHistorySender(this, config, args, cache), 1, null);
    }

    private static final void initStrings() {
        if (suspended) return;
        strings = new String[]{StringDecoder.decode("", -1582709001)};
    }

    static {
        initStrings();
    }

    private static String[] strings;
    protected static int state;
    protected static boolean suspended;
}
