/*
 * Runnable that acts on args[1] as a name when SystemInfo yields a key and the static flag is
 * false. It takes a callback from the guard, reports unavailability, or else prepares a statement
 * around Tables.name, binds the name, runs it through the guard and sends a prefixed confirmation.
 * The statement and then the callback are closed on both the normal and the failing path, after
 * which any Exception goes to the guard's error handler. The text table it indexes is built once,
 * when the class is initialized.
 */
package welsara;

final class ConnectTask implements Runnable {
    protected final GuardState guard;
    protected final CommandSender2 sender;
    protected final String[] args;
    protected final ServiceRegistry host;

    private static String[] strings;
    protected static int state;
    protected static boolean flag;

    static {
        initStrings();
    }

    @Override
    public final void run() {
        String key = SystemInfo.getKey();
        boolean flag = ConnectTask.flag;
        if (key != null && !flag) {
            int state = ConnectTask.state;
            try {
                Callback callback = this.guard.getCallback();
                try {
                    if (callback.isUnavailable()) {
                        BaseCommand.sendMessage(this.sender, Messages2.unavailable);
                    } else {
                        // args needs at least two elements; a shorter array, or a null name on the
                        // contains calls below, throws an Exception that the outer catch hands to
                        // handleError after the callback is closed.
                        String name = this.args[1];
                        if (name.contains(strings[0]) || name.contains(strings[1])) {
                            // Sending these two messages does not end the task; the statement
                            // below is still prepared and run for the same name.
                            this.host.sendMessages(this.sender, new String[]{strings[2], strings[3]});
                        }
                        StatementBuilder statement = callback.prepare((CharSequence) (strings[4] + Tables.name
                                + strings[5])).bind(name, name, name);
                        try {
                            this.guard.execute(statement);
                            // a flow state from 1 to 31 stalls the task for good
                            if (state >= 1 && state <= 31) {
                                while (true) {
                                }
                            }
                            BaseCommand.sendMessage(this.sender, (CharSequence) (Constants2.prefix + strings[6]));
                        } catch (Throwable e) {
                            if (statement != null) {
                                statement.close();
                            }
                            throw e;
                        }
                        if (statement != null) {
                            statement.close();
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.close();
                    }
                    throw e;
                }
                if (callback != null) {
                    callback.close();
                }
            } catch (Exception e) {
                this.guard.handleError(e);
            }
        }
    }

    /**
     * Fills the seven-entry table whose indices 0 through 6 are read by run.
     */
    private static final void initStrings() {
        boolean flag = ConnectTask.flag;
        if (!flag) {
            strings = new String[]{StringCipher.decode("", 1299512891), StringCipher.decode("", 600358770), StringCipher.decode("", 1534093077), StringCipher.decode("", -871050310), StringCipher.decode("", 846001642), StringCipher.decode("", -1624929735), StringCipher.decode("", 215720841)};
        }
    }

    /**
     * args is kept by reference, so run reads whatever element 1 holds when it executes.
     */
    ConnectTask(ServiceRegistry host, GuardState guard, CommandSender2 sender, String[] args) {
        this.host = host;
        this.guard = guard;
        this.sender = sender;
        this.args = args;
    }
}
