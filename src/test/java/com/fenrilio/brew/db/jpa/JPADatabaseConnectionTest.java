/*
 * Checks JPADatabaseConnection on the persistence unit "test" with the Note entity. Statements,
 * transactions and a chain of two transactions run through execute, and a failed transaction rolls
 * back without blocking the next one. Only JPA transaction types are accepted. Each test gets a
 * newly opened connection, and NoteConnection adds a query adapter that later steps fetch by
 * class.
 */
package com.fenrilio.brew.db.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenrilio.brew.db.DatabaseTransaction;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class JPADatabaseConnectionTest {
	
	static class NoteQueries extends JPAQueryAdapter {
		NoteQueries(EntityManager entityManager) {
			super(entityManager);
		}
		
		long count() {
			// COUNT returns a Long, so getSingleResult unboxes to the long that the count checks
			// compare with 1.
			return this.getEntityManager().createQuery("SELECT COUNT(n) FROM Note n", Long.class).getSingleResult();
		}
	}
	
	static class NoteConnection extends JPADatabaseConnection {
		NoteConnection() {
			super("test");
		}
		
		@Override
		public void open() {
			super.open();
			// The adapter is made after super.open, so it receives this.manager as open leaves it.
			this.queryAdapters.put(NoteQueries.class, new NoteQueries(this.manager));
		}
	}
	
	static class Store extends JPAStatement {
		private final long id;
		
		Store(long id) {
			this.id = id;
		}
		
		@Override
		protected void executeStatement() {
			Note note = new Note();
			note.id = this.id;
			note.body = "note " + this.id;
			this.getEntityManager().persist(note);
		}
	}
	
	static class Find extends JPATransaction<String> {
		private final long id;
		
		Find(long id) {
			this.id = id;
		}
		
		@Override
		protected String executeTransaction() {
			// JPA's find returns null for an absent id, so reading body would then throw
			// NullPointerException.
			return this.getEntityManager().find(Note.class, this.id).body;
		}
	}
	
	private NoteConnection connection;
	
	@BeforeEach
	public void open() {
		this.connection = new NoteConnection();
		this.connection.open();
	}
	
	@AfterEach
	public void close() {
		this.connection.close();
	}
	
	@Test
	public void statementsAndTransactionsRun() {
		assertNull(this.connection.execute(new Store(1)));
		assertEquals("note 1", this.connection.execute((DatabaseTransaction<String>) new Find(1)));
	}
	
	@Test
	public void chainedTransactionRunsAfterAndResultsAreCombined() {
		// The anonymous executeTransaction runs first and persists note 2, returning "stored".
		// Find(2) then reads "note 2", and the two-argument method joins both results into
		// "stored, then found note 2".
		JPATransactionChain<String, String> chain = new JPATransactionChain<String, String>(new Find(2)) {
			@Override
			protected String executeTransaction() {
				Note note = new Note();
				note.id = 2;
				note.body = "note 2";
				this.getEntityManager().persist(note);
				return "stored";
			}
			
			@Override
			protected String executeTransaction(String r, String n) {
				return r + ", then found " + n;
			}
		};
		assertEquals("stored, then found note 2", this.connection.execute(chain));
	}
	
	@Test
	public void aFailedTransactionIsRolledBackAndLaterOnesRun() {
		// Note 4 is persisted before the throw, yet the later count is 1 (only note 5), so the
		// failed transaction was rolled back.
		assertThrows(IllegalStateException.class, () -> this.connection.execute(new Store(4) {
			@Override
			protected void executeStatement() {
				super.executeStatement();
				throw new IllegalStateException("failed after storing");
			}
		}));
		this.connection.execute(new Store(5));
		assertEquals(1, this.connection.getQueryAdapter(NoteQueries.class).count());
	}
	
	@Test
	public void otherTransactionTypesAreRefused() {
		// The lambda is a DatabaseTransaction but no JPA one, so execute refuses it with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> this.connection.execute(() -> "not JPA"));
	}
	
	@Test
	public void queryAdaptersRegisteredBySubclassAreHandedOut() {
		this.connection.execute(new Store(3));
		NoteQueries queries = this.connection.getQueryAdapter(NoteQueries.class);
		assertEquals(1, queries.count());
		assertSame(queries, this.connection.getQueryAdapter(NoteQueries.class));
		// Adapters are handed out by the class they were registered under; an unregistered class
		// gives null, not a search for subclasses.
		assertNull(this.connection.getQueryAdapter(JPAQueryAdapter.class));
	}
}
