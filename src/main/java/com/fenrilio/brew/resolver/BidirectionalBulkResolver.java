package com.fenrilio.brew.resolver;

import java.util.List;

/**
 * Defines the behaviors of a resolver capable of resolving a 
 * bulk amount of objects forward and re-resolving them back.
 * 
 *
 * @param <S> The source object type
 * @param <T> The target object type
 */
public interface BidirectionalBulkResolver<S, T> extends BidirectionalResolver<S, T> {
	
	/**
	 * Resolves all of the specified source objects to the resolved target type.
	 * 
	 * @param sources The objects to resolve
	 * @return The target objects resolved from the source objects
	 * @throws ResolverException If unable to resolve from the certain objects
	 */
	public List<T> resolveAllForward(S... sources) throws ResolverException;
	
	/**
	 * Resolves all of the source objects from the source objects list
	 * to the resolved target type.
	 * 
	 * @param sources The objects to resolve
	 * @return The target objects resolved from the source objects
	 * @throws ResolverException If unable to resolve from the certain objects
	 */
	public List<T> resolveAllForward(List<S> sources) throws ResolverException;
	
	/**
	 * Resolves all of the target objects to the resolved source type.
	 * 
	 * @param targets The objects to resolve
	 * @return The source objects resolved from the target objects
	 * @throws ResolverException If unable to resolve from the certain objects
	 */
	public List<S> resolveAllReverse(T... targets) throws ResolverException;
	
	/**
	 * Resolves all of the target objects from the target objects list
	 * to the resolved source type.
	 * 
	 * @param targets The objects to resolve
	 * @return The source objects resolved from the target objects
	 * @throws ResolverException If unable to resolve from the certain objects
	 */
	public List<S> resolveAllReverse(List<T> targets) throws ResolverException;
}
