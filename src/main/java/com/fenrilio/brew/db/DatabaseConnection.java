/*
 * Contract for a database session: open, run transactions with execute, then close.
 */
package com.fenrilio.brew.db;

public interface DatabaseConnection {
	void open();
	<R> R execute(DatabaseTransaction<R> transaction);
	void close();
}
