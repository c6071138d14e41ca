/*
 * ThreadLocal whose per-thread value is a SimpleDateFormat that config builds from
 * Messages2.datePattern and the current ConfigHolder value, made only when
 * CommandSettings.configs() is null and the static flag is false.
 */
package welsara;

import java.text.SimpleDateFormat;

public final class ThreadLocalDateFormat extends ThreadLocal {
    protected final ConfigHolder config;
    protected static int state;
    protected static boolean flag;

    @Override
    public final Object initialValue() {
        ConfigHolder[] configs = CommandSettings.configs();
        boolean flag = ThreadLocalDateFormat.flag;
        if (configs != null || flag) {
            return null;
        }
        // initialValue runs on a thread's first get, so a null returned here is stored for that
        // thread and not retried unless the value is removed.
        return createFormat();
    }

    protected final SimpleDateFormat createFormat() {
        ConfigHolder[] configs = CommandSettings.configs();
        boolean flag = ThreadLocalDateFormat.flag;
        // The same check is repeated, so a direct call also returns null under those conditions.
        if (configs != null || flag) {
            return null;
        }
        return this.config.dateFormat((CharSequence) Messages2.datePattern, ConfigHolder.current.value());
    }

    ThreadLocalDateFormat(ConfigHolder config) {
        int state = ThreadLocalDateFormat.state;
        // flow states 1 and 2 stall construction for good
        if (state == 1 || state == 2) {
            while (true) {
            }
        }
        this.config = config;
    }
}
