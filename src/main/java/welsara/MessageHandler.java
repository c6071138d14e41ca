/*
 * Sends the name, uuid and IP of the sender held in a SenderContext to a Callback's execute method
 * when run through handle. It reaches the sender through the context's sender field and uses
 * getUuid rather than getUuidString. handle returns ModeHolder.INSTANCE after sending, or null
 * when SystemInfo.getMarker() is null or the flag is set.
 */
package welsara;

final class MessageHandler extends BaseTask2 implements Callback2 {
    protected final SenderContext configHolder;
    protected static boolean flag;

    public final void send(Callback database) {
        String marker = SystemInfo.getMarker();
        boolean bypass = flag;
        if (marker != null && !bypass && !bypass) {
            database.execute(this.configHolder.sender.getName(), this.configHolder.sender.getUuid(), this.configHolder.sender.getIp());
            if (!bypass) {
                return;
            }
        }

    }

    @Override
    @Deprecated
    public final Object handle(Object argument) {
        String marker = SystemInfo.getMarker();
        boolean bypass = flag;
        if (marker != null && !bypass && !bypass) {
            this.send((Callback) argument);
            if (!bypass) {
                return ModeHolder.INSTANCE;
            }
        }

        return null;
    }

    MessageHandler(SenderContext context) {
        super(1);
        boolean bypass = flag;
        this.configHolder = context;
    }
}
