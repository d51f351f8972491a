package com.fenrilio.brew.resolver;

import java.util.List;

/**
 * Defines the behaviors of a resolver capable of resolving a 
 * bulk amount of objects forward.
 * 
 *
 * @param <S> The source object type
 * @param <T> The target object type
 */
public interface UnidirectionalBulkResolver<S, T> extends UnidirectionalResolver<S, T> {
	
	/**
	 * Resolves all of the specified source objects to the resolved target type.
	 * 
	 * @param sources The objects to resolve
	 * @return The target objects resolved from the source objects
	 * @throws ResolverException If unable to resolve from the certain objects
	 */
	public List<T> resolveAll(S... sources) throws ResolverException;
	
	/**
	 * Resolves all of the source objects from the source objects list
	 * to the resolved target type.
	 * 
	 * @param sources The objects to resolve
	 * @return The target objects resolved from the source objects
	 * @throws ResolverException If unable to resolve from the certain objects
	 */
	public List<T> resolveAll(List<S> sources) throws ResolverException;
}
