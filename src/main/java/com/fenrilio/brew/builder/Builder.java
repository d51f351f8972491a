/*
 * Contract for objects that assemble an instance of T and can be cleared.
 */
package com.fenrilio.brew.builder;

public interface Builder<T> {
	
	void reset();
	T build();
	
}
