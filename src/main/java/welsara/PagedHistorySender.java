package welsara;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CacheRefreshCommand's database lambda: sends one page (CommandUtils' paging rules, the page being
 * any argument) of the punishments in force of every type and player, newest first.
 */
final class PagedHistorySender extends BaseTask2 implements Callback2 {
    private final CacheRefreshCommand command;
    private final ConfigHolder config;
    private final String[] args;
    private final PlayerDataCache cache;

    PagedHistorySender(CacheRefreshCommand command, ConfigHolder config, String[] args, PlayerDataCache cache) {
        super(1);
        this.command = command;
        this.config = config;
        this.args = args;
        this.cache = cache;
    }

    @Override
    public final Object apply(Object value) {
        Callback session = (Callback) value;
        int page = CommandUtils.page(this.args, 0, Collections.emptyList());
        String server = this.config.getConfig().getServer();
        List list = new ArrayList();
        for (PunishmentType type : PunishmentType.all()) {
            // null player and address: every player
            list.addAll(session.query(null, null, type, server, false, page * CommandUtils.PAGE_SIZE));
        }
        Collections.sort(list);
        int to = Math.min(list.size(), page * CommandUtils.PAGE_SIZE);
        for (int index = (page - 1) * CommandUtils.PAGE_SIZE; index < to; index++) {
            Punishment punishment = (Punishment) list.get(index);
            CharSequence line = Messages2.typePrefix(punishment.getType()).toString()
                    + String.valueOf((CharSequence) (punishment.isActive() ? Messages2.ACTIVE_SUFFIX : Messages2.INACTIVE_SUFFIX));
            this.command.send(PlaceholderFormatter.applyPunishment(line, punishment));
        }
        return NamedObject.INSTANCE;
    }
}
