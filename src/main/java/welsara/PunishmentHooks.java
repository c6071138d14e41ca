package welsara;

/**
 * Tells the API listeners (welsara.api.Events) about a stored punishment.
 */
final class PunishmentHooks {
    static final PunishmentHooks instance = new PunishmentHooks();

    void onPunish(ServiceRegistry host, Punishment punishment) {
        EntryEventDispatcher.INSTANCE.dispatchAdded(host, punishment);
    }
}
