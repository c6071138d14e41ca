/*
 * Wraps JDBC statement execution for the host's service registry, giving back an empty result set
 * instead of null and retrying failed updates. Each public method except the constructor first
 * checks ServerScope's server override and the shared static halted flag, and returns a fixed
 * fallback value when the override is absent or halted is set. executeUpdate2 hands each exception
 * to shouldRetry, which matches the message against messages[0], logs through the registry's
 * ConfigHolder and sleeps before the loop tries again. Checked exceptions leave the query and
 * update methods undeclared through sneakyThrow.
 */
package welsara;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

class SqlRetryExecutor
{
    @Deprecated
    private static String[] messages;
    private final ServiceRegistry host;
    protected static int branchKey;
    /**
     * Static, so it is shared by every instance; it is checked again between the steps of a retry,
     * so setting it ends a wait-and-retry cycle at the next check.
     */
    protected static boolean halted;
    
    public final ServiceRegistry getHost() {
        if (ServerScope.getServerOverride() == null || SqlRetryExecutor.halted) {
            return null;
        }
        return this.host;
    }
    
    /**
     * Uses execute(), so a statement that yields an update count instead of rows, or one that is
     * already closed, ends in EmptyResults.create() rather than null.
     */
    public ResultSet executeAndGetResult(final StatementBuilder allParamsBuilder) {
        try {
            if (ServerScope.getServerOverride() == null || SqlRetryExecutor.halted) {
                return null;
            }
            final ResultSet resultSet;
            if (!allParamsBuilder.getStatement().isClosed()) {
                resultSet = ((allParamsBuilder.getStatement().execute()) ? allParamsBuilder.getStatement().getResultSet() : null);
            }
            else {
                resultSet = null;
            }
            if (resultSet != null) {
                return resultSet;
            }
            return (ResultSet)EmptyResults.create();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * A closed statement gives an empty count array; a SQLException from the driver propagates as
     * declared.
     */
    public int[] executeBatch(final Statement statement) throws SQLException {
        if (ServerScope.getServerOverride() == null || SqlRetryExecutor.halted) {
            return null;
        }
        if (!statement.isClosed()) {
            return statement.executeBatch();
        }
        return new int[0];
    }
    
    public SqlRetryExecutor(final ServiceRegistry registry) {
        this.host = registry;
    }
    
    /**
     * Any exception whose message does not equal messages[0] returns false, and the caller
     * rethrows it. For attempts 1, 2 and 3 the sleep is 1, 4 and 9 seconds, 14 seconds in all. An
     * InterruptedException from the sleep escapes into executeUpdate2's catch block and reaches
     * its outer handler.
     */
    private boolean shouldRetry(final int currentRetry, final Throwable t) throws InterruptedException {
        if (ServerScope.getServerOverride() == null || SqlRetryExecutor.halted) {
            return false;
        }
        final ConfigHolder errorReporter = this.host.getService(ConfigHolder.class);
        if (!SqlRetryExecutor.halted) {
            if (!ErrorUtils.safeEquals((Object)SqlRetryExecutor.messages[0], (Object)t.getMessage())) {
                return false;
            }
            if (SqlRetryExecutor.halted) {
                return false;
            }
            // Wait time grows with the square of the attempt number
            final int delaySeconds = currentRetry * currentRetry;
            if (SqlRetryExecutor.halted) {
                return false;
            }
            errorReporter.log((Object)(SqlRetryExecutor.messages[1] + currentRetry + SqlRetryExecutor.messages[2] + delaySeconds + SqlRetryExecutor.messages[3]));
            if (SqlRetryExecutor.halted) {
                return false;
            }
            Thread.sleep(delaySeconds * 1000);
            if (SqlRetryExecutor.halted) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Both a null from executeQuery and a closed statement map to EmptyResults.create().
     */
    public ResultSet executeQuery2(final StatementBuilder allParamsBuilder) {
        try {
            if (ServerScope.getServerOverride() == null || SqlRetryExecutor.halted) {
                return null;
            }
            ResultSet set;
            if (!allParamsBuilder.getStatement().isClosed()) {
                set = allParamsBuilder.getStatement().executeQuery();
                if (set == null) {
                    set = (ResultSet)EmptyResults.create();
                }
            }
            else {
                set = null;
            }
            if (set != null) {
                return set;
            }
            return (ResultSet)EmptyResults.create();
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    public String validate(final String str) {
        if (ServerScope.getServerOverride() == null || SqlRetryExecutor.halted) {
            return null;
        }
        return str;
    }
    
    /**
     * Returns the driver's update count, or -1 when the statement is closed. Failures 1 to 3 may
     * retry if shouldRetry agrees; a fourth failure, or a message that does not match, is
     * rethrown, so the statement runs at most four times.
     */
    public int executeUpdate2(final StatementBuilder allParamsBuilder) {
        try {
            if (ServerScope.getServerOverride() == null || SqlRetryExecutor.halted) {
                return 682177140;
            }
            int n = 0;
            while (!SqlRetryExecutor.halted) {
                if (!allParamsBuilder.getStatement().isClosed()) {
                    try {
                        return allParamsBuilder.getStatement().executeUpdate();
                    }
                    catch (Exception cause) {
                        ++n;
                        if (n <= 3) {
                            if (SqlRetryExecutor.halted) {
                                return 682177140;
                            }
                            if (this.shouldRetry(n, (Throwable)cause)) {
                                if (!SqlRetryExecutor.halted) {
                                    continue;
                                }
                                return 682177140;
                            }
                        }
                        if (!SqlRetryExecutor.halted) {
                            // Thrown from inside the outer try, so the outer catch passes it to
                            // sneakyThrow and a checked SQLException leaves undeclared.
                            throw cause;
                        }
                        return 682177140;
                    }
                }
                if (!SqlRetryExecutor.halted) {
                    return -1;
                }
                return 682177140;
            }
            return 682177140;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    static {
        initMessages();
    }
    
    private static void initMessages() {
        if (!SqlRetryExecutor.halted) {
            messages = new String[] { StringDecoder.decode("", -367683864), StringDecoder.decode("", 2146953162), StringDecoder.decode("", 816035355), StringDecoder.decode("", -2004513819) };
        }
    }
    
    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as itself; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T)thrown;
    }
}
