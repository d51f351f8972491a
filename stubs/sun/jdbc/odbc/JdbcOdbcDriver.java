/*
 * Stand-in for the JDBC-ODBC bridge driver, which left the JDK with Java 8, and for Microsoft
 * Access's ODBC driver, which exists on Windows only. It accepts jdbc:odbc: URLs, takes the
 * Access file from DBQ= and hands the connection on to the pure-Java UCanAccess driver.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {
	private static final String PREFIX = "jdbc:odbc:";
	private static final String FILE_KEY = "DBQ=";
	
	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
	
	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}
	
	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!this.acceptsURL(url)) {
			return null;
		}
		int start = url.indexOf(FILE_KEY);
		if (start < 0) {
			throw new SQLException("No " + FILE_KEY + " in " + url);
		}
		start += FILE_KEY.length();
		int end = url.indexOf(';', start);
		String file = end < 0 ? url.substring(start) : url.substring(start, end);
		// The caller's empty user and password are not handed on: UCanAccess refuses an empty user.
		return DriverManager.getConnection("jdbc:ucanaccess://" + file);
	}
	
	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}
	
	@Override
	public int getMajorVersion() {
		return 1;
	}
	
	@Override
	public int getMinorVersion() {
		return 0;
	}
	
	@Override
	public boolean jdbcCompliant() {
		return false;
	}
	
	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
