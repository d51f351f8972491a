/*
 * Connects to a Microsoft Access file through the JDBC-ODBC bridge and runs JDBCTransaction
 * objects on the one java.sql.Connection it stores. open must come before execute and close, since
 * both use that connection. The generic execute casts any DatabaseTransaction to JDBCTransaction,
 * so another kind fails with ClassCastException.
 */
package com.fenrilio.brew.db.acc;

import com.fenrilio.brew.db.DatabaseConnection;
import com.fenrilio.brew.db.DatabaseTransaction;
import com.fenrilio.brew.db.jdbc.JDBCTransaction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class AccessConnection implements DatabaseConnection {
	private String accessFilepath;
	private Connection accessConnection;
	
	public AccessConnection(String accessFilepath) {
		this.setAccessFilepath(accessFilepath);
	}

	@Override
	public void open() {
		this.accessConnection = null;
		
		try {
			// Loads the JDBC-ODBC bridge driver so DriverManager can resolve the URL. Failures are
			// printed and thrown, and the connection stays null.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// The path fills the DBQ attribute of the ODBC connection string, with empty user name
			// and password.
			this.accessConnection = DriverManager.getConnection(
					"jdbc:odbc:Driver={Microsoft Access Driver (*.mdb, *.accdb)};DBQ="+this.accessFilepath+";DriverID=22;READONLY=false}", "", ""
			);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to load the Access driver", e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to open "+this.accessFilepath, e);
		}
	}
	
	@Override
	public <R> R execute(DatabaseTransaction<R> transaction) {
		// Unchecked cast that routes to the JDBC overload below.
		return this.execute((JDBCTransaction<R>) transaction);
	}

	public <R> R execute(JDBCTransaction<R> jdbcTransaction) {
		// The transaction gets the stored connection, which is null if open was never called or
		// failed.
		jdbcTransaction.setConnection(this.accessConnection);
		return jdbcTransaction.execute();
	}

	@Override
	public void close() {
		try {
			// Throws NullPointerException if open never succeeded; a SQLException is only printed,
			// so close does not report it.
			this.accessConnection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void setAccessFilepath(String accessFilepath) {
		this.accessFilepath = accessFilepath;
	}
}
