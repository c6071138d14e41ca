package welsara;

final class ConnectionRunnable implements Runnable
{
    protected final PlayerDataCache session;
    
    @Override
    public final void run() {
        if (GuardState.enabledState() != 0) {
            final Callback database = this.session.databaseFactory.create();
            try {
                this.session.bind(database.prepare(), true);
                database.complete();
            }
            finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }
    
    ConnectionRunnable(final PlayerDataCache session) {
        super();
        this.session = session;
    }
}
