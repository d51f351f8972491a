/*
 * Creates a JPA EntityManagerFactory for the named persistence unit plus one EntityManager, and
 * runs JPATransaction objects against that shared manager. open must be called before execute and
 * close. queryAdapters maps an adapter class to an instance, and getQueryAdapter returns null for
 * a class with no entry.
 */
package com.fenrilio.brew.db.jpa;

import com.fenrilio.brew.db.DatabaseConnection;
import com.fenrilio.brew.db.DatabaseTransaction;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class JPADatabaseConnection implements DatabaseConnection {
	protected String puName;
	
	protected EntityManagerFactory factory;
	protected EntityManager manager;
	/**
	 * Lookup uses the exact class object as key, so an instance stored under a subclass is not
	 * found under its parent.
	 */
	protected Map<Class<? extends JPAQueryAdapter>, JPAQueryAdapter> queryAdapters;
	
	public JPADatabaseConnection(String puName) {
		this.setPuName(puName);
		this.queryAdapters = new HashMap<Class<? extends JPAQueryAdapter>, JPAQueryAdapter>();
	}
	
	@Override
	public void open() {
		this.factory = Persistence.createEntityManagerFactory(this.puName);
		this.manager = this.factory.createEntityManager();
	}

	@Override
	public <R> R execute(DatabaseTransaction<R> transaction) {
		// Only JPATransaction is accepted; any other type gets IllegalArgumentException.
		if(transaction instanceof JPATransaction<?>) {
			return this.execute((JPATransaction<R>) transaction);
		} else {
			throw new IllegalArgumentException("Unable to execute transaction of type: "+transaction.getClass().getName());
		}
	}
	
	public <R> R execute(JPATransaction<R> jpaTransaction) {
		// Every transaction run here shares this manager, so its persistence context carries over
		// between calls until close.
		jpaTransaction.setEntityManager(this.manager);
		return jpaTransaction.execute();
	}

	@Override
	public void close() {
		// Manager is closed before the factory that created it.
		this.manager.close();
		this.factory.close();
	}

	@SuppressWarnings("unchecked")
	public <A extends JPAQueryAdapter> A getQueryAdapter(Class<A> queryAdapterClass) {
		return (A) this.queryAdapters.get(queryAdapterClass);
	}
	
	protected void setPuName(String puName) {
		this.puName = puName;
	}
	
}
