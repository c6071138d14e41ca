/*
 * Runnable that sends the text of a MessageHolder to a CommandSender2 when run. It skips the send
 * when Environment supplies no token or the shared halted flag is set.
 */
package welsara;

final class CallbackTask
implements Runnable {
    protected final MessageHolder message;
    protected final CommandSender2 sender;
    protected static boolean halted;

    @Override
    public final void run() {
        String string = Environment.getToken();
        boolean bl = halted;
        if (string == null || bl) return;
        CommandSender2 commandSender2 = this.sender;
        if (commandSender2 == null) {
            ErrorUtils.abort();
        }
        // The held value is cast to CharSequence, so a value of any other type throws
        // ClassCastException here.
        commandSender2.sendMessage(((CharSequence) this.message.value).toString());
    }

    CallbackTask(CommandSender2 callback, MessageHolder message) {
        this.sender = callback;
        this.message = message;
    }
}
