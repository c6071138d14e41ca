package welsara;

/**
 * Shows staff on this server the notices that other servers put on the message rows: punishment
 * broadcasts, muted players' attempted messages and join notices. SyncTask registers it.
 */
final class StaffNoticeListener implements Listener2 {
    private final ServiceRegistry owner;

    StaffNoticeListener(ServiceRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handle(Endpoint source, EnumKind type, String payload) {
        boolean notice = type == EnumKind.PUBLIC || type == EnumKind.SILENT || type == EnumKind.MESSAGE
                || type == EnumKind.NOTIFY;
        // this server's own rows were shown here when they were written
        if (notice && !source.equals(owner.get(GuardState.class).getEndpoint())) {
            owner.get(PlayerDataCache.class).notifyStaff(null, payload, false);
        }
        return true;
    }
}
