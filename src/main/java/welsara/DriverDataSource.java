/*
 * Serves connections from one Driver with a fixed URL and base properties. Every public method
 * first checks ServerScope.getServerOverride() and the static disabled flag. If the override is
 * null or disabled is set, the method returns a default (null, false, 2018875275 or nothing)
 * instead of working. Otherwise connections come from driver.connect, login timeouts go to
 * DriverManager, and the log writer and unwrap calls go through unsupported().
 */
package welsara;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

import lombok.SneakyThrows;

/**
 * Implementation of <code>javax.sql.DataSource</code> that opens connections
 * directly through a <code>java.sql.Driver</code>.
 **/
public final class DriverDataSource implements DataSource {

    private final String url;
    private final Driver driver;
    private final Properties properties;

    public DriverDataSource(String url, Driver driverRef, Properties prop) {
    	ServerScope.getServerOverride();
        this.url = url;
        this.driver = driverRef;
        this.properties = prop;
        if (Messages2.getState() != null)
        	ServerScope.setServerOverride("");
    }

    /**
     * SneakyThrows lets the checked SQLFeatureNotSupportedException escape without a throws
     * clause.
     */
    @SneakyThrows
    private final Void unsupported() {
        if (ServerScope.getServerOverride() == null || disabled)
        	return null;
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public final Connection getConnection() throws SQLException {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return null;
        return driver.connect(url, properties);
    }

    @Override
    public final Connection getConnection(String u, String p) throws SQLException {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return null;
        // The clone keeps per-call credentials out of the shared properties, and a null argument
        // keeps the base value. Example: base user=a with getConnection(null, "x") connects as
        // user=a, password=x.
        Properties credentials = (Properties) properties.clone();
        if (u != null)
        	credentials.setProperty("user", u);
        if (p != null)
        	credentials.setProperty("password", p);
        return driver.connect(url, credentials);
    }

    @Override
    public final PrintWriter getLogWriter() {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return null;
        unsupported();
        // Reached only if unsupported() returns, and then throws NullPointerException.
        throw null;
    }

    public final Void unsupportedLogWriter(PrintWriter out) {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return null;
        unsupported();
        throw null;
    }

    @Override
    public final void setLogWriter(PrintWriter out) {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return;
        unsupportedLogWriter(out);
    }

    @Override
    public final int getLoginTimeout() {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return 2018875275;
        // This is DriverManager's process-wide timeout, so the setter below changes it for every
        // driver.
        return DriverManager.getLoginTimeout();
    }

    @Override
    public final void setLoginTimeout(int time) {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return;
        DriverManager.setLoginTimeout(time);
    }

    @Override
    public final Logger getParentLogger() {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return null;
    	return null;
    }

    @Override
    public final Object unwrap(Class ifcls) {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return null;
        unsupported();
        throw null;
    }

    @Override
    public final boolean isWrapperFor(Class<?> iface) {
    	if (ServerScope.getServerOverride() == null || disabled)
    		return false;
    	// Reports false in both branches.
    	return false;
    }
    
	protected static int loginTimeout;
	protected static boolean disabled;
}
