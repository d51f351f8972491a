package com.fenrilio.brew.resolver;

/**
 * Defines the behaviors of a resolver capable of resolving an object forward.
 * 
 *
 * @param <S> The source object type
 * @param <T> The target object type
 */
public interface UnidirectionalResolver<S, T> {
	
	/**
	 * Resolves any compatible object to the resolved target type.
	 * 
	 * @param source The object to resolve from
	 * @return The target object resolved from the source object
	 * @throws ResolverException If unable to resolve from the certain object
	 */
	public T resolve(S source) throws ResolverException;
}
