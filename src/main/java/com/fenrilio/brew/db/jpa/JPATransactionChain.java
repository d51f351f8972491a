/*
 * Runs its own transaction, then an optional next one, then merges both results in
 * executeTransaction(r, n).
 */
package com.fenrilio.brew.db.jpa;

public abstract class JPATransactionChain<R, N> extends JPATransaction<R> {
	private JPATransaction<N> nextTransaction;

	public JPATransactionChain() {
		this(null);
	}
	
	public JPATransactionChain(JPATransaction<N> nextTransaction) {
		this.setNextTransaction(nextTransaction);
	}

	@Override
	public R execute() {
		// This transaction commits before the next begins, so a failure in the next leaves this
		// one committed.
		R r = super.execute();
		
		N n = null;
		
		if(this.nextTransaction != null) {
			// The next transaction inherits this manager only if it has none.
			if(this.nextTransaction.getEntityManager() == null)
				this.nextTransaction.setEntityManager(this.getEntityManager());
			n = this.nextTransaction.execute();
		}
		
		// n is null when there is no next transaction.
		return this.executeTransaction(r, n);
	}
	
	protected abstract R executeTransaction(R r, N n);
	
	public JPATransaction<N> getNextTransaction() {
		return this.nextTransaction;
	}
	
	public void setNextTransaction(JPATransaction<N> next) {
		this.nextTransaction = next;
	}
}
