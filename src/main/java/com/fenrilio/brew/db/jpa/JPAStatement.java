/*
 * Transaction with no result: executeStatement runs inside it and execute returns null.
 */
package com.fenrilio.brew.db.jpa;

public abstract class JPAStatement extends JPATransaction<Void> {
	@Override
	protected Void executeTransaction() {
		this.executeStatement();
		return null;
	}
	
	protected abstract void executeStatement();
}
