/*
 * Base for query helpers that keep the EntityManager given at construction and expose it to
 * subclasses.
 */
package com.fenrilio.brew.db.jpa;

import javax.persistence.EntityManager;

public abstract class JPAQueryAdapter {
	private EntityManager entityManager;
	
	public JPAQueryAdapter(EntityManager entityManager) {
		this.entityManager = entityManager;
	}
	
	protected EntityManager getEntityManager() {
		return this.entityManager;
	}
}
