package com.fenrilio.brew.event;

/**
 * Base implementation of an event all events will typically extend from.
 * 
 *
 * @param <T>
 */
public abstract class BasicEvent<T> implements Event<T> {
	
	/** The source of the event */
	private T source;
	
	/**
	 * Constructs an event (using the passed source).
	 * 
	 * @param source The source to use for the event
	 */
	public BasicEvent(T source) {
		this.source = source;
	}
	
	/**
	 * Gets the source from the event.
	 * 
	 * @return The source of the event
	 */
	@Override
	public T getSource() {
		return source;
	}

	/**
	 * Makes a clone of the event.
	 * Warning - this method may not make a proper object level clone of the event.
	 * 
	 * @return A clone of the event
	 */
	@Override
	public abstract Event<T> clone();
}
