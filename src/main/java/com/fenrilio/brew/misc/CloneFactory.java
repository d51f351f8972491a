package com.fenrilio.brew.misc;

/**
 * Interface denoting an object which is can clone another object.
 * 
 *
 * @param <T>
 */
public interface CloneFactory<T> {
	
	/**
	 * Makes a clone of the specified object.
	 * If the object contains object-graphs then the {@link CloneFactory}
	 * should handle making a deep clone as well.
	 * 
	 * @param object The object to clone
	 */
	public T clone(T object);
}
