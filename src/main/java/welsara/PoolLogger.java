package welsara;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The connection pool's logger: printf-style messages on java.util.logging; a Throwable after the
 * format arguments is logged as the cause.
 */
final class PoolLogger {
    private final Logger logger;

    private PoolLogger(Logger logger) {
        this.logger = logger;
    }

    static PoolLogger getLogger(Class type) {
        return new PoolLogger(Logger.getLogger(type.getName()));
    }

    void log(String format, Object[] args) {
        write(Level.FINE, format, args);
    }

    void info(String format, Object[] args) {
        write(Level.INFO, format, args);
    }

    void warn(String format, Object[] args) {
        write(Level.WARNING, format, args);
    }

    void error(String format, Object[] args) {
        write(Level.SEVERE, format, args);
    }

    private void write(Level level, String format, Object[] args) {
        if (!logger.isLoggable(level)) {
            return;
        }
        Throwable cause = null;
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            cause = (Throwable) args[args.length - 1];
            args = Arrays.copyOf(args, args.length - 1);
        }
        logger.log(level, String.format(format, args), cause);
    }
}
