/*
 * One unit of database work whose execute returns a result of type R.
 */
package com.fenrilio.brew.db;

public interface DatabaseTransaction<R> {
	R execute();
}
