/*
 * Holds a CommandSender2 and, when run through handle with a Callback, passes that sender's name,
 * uuid string and IP to the callback's execute method. handle returns ModeHolder.INSTANCE after
 * sending, or null when SystemInfo.getMarker() returns null or the static flag is set.
 */
package welsara;

@Deprecated
final class LegacyMessageHandler extends BaseTask2 implements Callback2 {
    protected final CommandSender2 sender;
    protected static boolean flag;

    public final void send(Callback database) {
        String marker = SystemInfo.getMarker();
        boolean bypass = flag;
        if (marker != null && !bypass && !bypass) {
            database.execute(this.sender.getName(), this.sender.getUuidString(), this.sender.getIp());
            if (!bypass) {
                return;
            }
        }
    }

    LegacyMessageHandler(CommandSender2 sender) {
        super(1);
        boolean bypass = flag;
        this.sender = sender;
    }

    @Override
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
}
