package com.fenrilio.brew.event;

/**
 * Base event interface all events will extend from.
 * Events are capable of managing their source and can make deep clones of themselves.
 * 
 *
 * @param <T>
 */
public interface Event<T> extends Cloneable {
	
	/**
	 * Gets the source from the event.
	 * The source of the event is expected to be a handle 
	 * to the object which raised the event.
	 * 
	 * @return The source of the event
	 */
	public T getSource();
	
	/**
	 * Clones the event.
	 * In general, the entire event object graph should be deep cloned.
	 * 
	 * @return A clone of the event
	 */
	public Event<T> clone();
}
