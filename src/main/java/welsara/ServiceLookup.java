/*
 * Supplies the GuardState service registered in the context of a wrapped SyncTask. resolve returns
 * null unless GuardState.getMode() is 0 and the flag is false. getService returns null when
 * GuardState.getLevel() is 0, and otherwise fetches the service through
 * SyncTask.getContext(provider).
 */
package welsara;

final class ServiceLookup extends BaseTask2 implements Supplier {
    protected final SyncTask provider;
    protected static boolean flag;

    @Override
    public final Object resolve() {
        int mode = GuardState.getMode();
        boolean bypass = flag;
        if (mode != 0 || bypass || bypass) {
            return null;
        }
        return this.getService();
    }

    ServiceLookup(SyncTask provider) {
        super(0);
        boolean bypass = flag;
        this.provider = provider;
    }

    public final GuardState getService() {
        int level = GuardState.getLevel();
        boolean bypass = flag;
        if (level == 0 || bypass || bypass) {
            return null;
        }
        return SyncTask.getContext(this.provider).getService(GuardState.class);
    }
}
