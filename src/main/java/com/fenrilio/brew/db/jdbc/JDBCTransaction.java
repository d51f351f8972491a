/*
 * Runs a subclass's executeTransaction as one JDBC unit with autocommit off: commit on success,
 * rollback on failure, with any SQLException ending as IllegalStateException.
 */
package com.fenrilio.brew.db.jdbc;

import com.fenrilio.brew.db.DatabaseTransaction;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class JDBCTransaction<R> implements DatabaseTransaction<R> {
	private Connection connection;
	
	public Connection getConnection() {
		return this.connection;
	}
	
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	
	@Override
	public R execute() {
		// The connection must be set first. An exception from executeTransaction rolls back.
		try {
			this.getConnection().setAutoCommit(false);
			try {
				R r = this.executeTransaction();
				this.getConnection().commit();
				return r;
			} catch (SQLException | RuntimeException e) {
				this.getConnection().rollback();
				throw e;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to execute transaction", e);
		}
	}
	
	protected abstract R executeTransaction() throws SQLException;
	
}
