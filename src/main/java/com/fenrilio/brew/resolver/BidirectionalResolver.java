package com.fenrilio.brew.resolver;

/**
 * Defines the behaviors of a resolver capable of resolving an object forward and re-resolving it 
 * back.
 * 
 *
 * @param <S> The source object type
 * @param <T> The target object type
 */
public interface BidirectionalResolver<S, T> {
	
	/**
	 * Resolves any compatible object to the resolved target type.
	 * 
	 * @param source The object to resolve from
	 * @return The target object resolved from the source object
	 * @throws ResolverException If unable to resolve from the certain object
	 */
	public T resolveForward(S source) throws ResolverException;
	
	/**
	 * Resolves any compatible object to the resolved source type.
	 * 
	 * @param source The target object to resolve from
	 * @return The source object resolved from the target object
	 * @throws ResolverException If unable to resolve from the certain object
	 */
	public S resolveReverse(T source) throws ResolverException;
}
