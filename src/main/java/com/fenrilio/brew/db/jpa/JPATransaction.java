package com.fenrilio.brew.db.jpa;

import com.fenrilio.brew.db.DatabaseTransaction;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

public abstract class JPATransaction<R> implements DatabaseTransaction<R> {
	private EntityManager entityManager;
	
	public JPATransaction() {
		this.setEntityManager(null);
	}
	
	public EntityManager getEntityManager() {
		return this.entityManager;
	}
	
	public void setEntityManager(EntityManager manager) {
		this.entityManager = manager;
	}
	
	@Override
	public R execute() {
		// The entity manager must be set first, or this throws NullPointerException. An exception
		// from executeTransaction rolls the transaction back and propagates.
		EntityTransaction trx = this.getEntityManager().getTransaction();
		trx.begin();
		R r;
		try {
			r = this.executeTransaction();
		} catch (RuntimeException e) {
			trx.rollback();
			throw e;
		}
		trx.commit();
		return r;
	}
	
	protected abstract R executeTransaction();
	
}
