package com.fenrilio.brew.event;

/**
 * Defines the behaviors required of an event dispatcher. 
 * This is simply an object with the abililty to listen for 
 * and dispatch (broadcast to listeners) events.
 * 
 *
 */
public interface EventDispatcher {
	
	/**
	 * Adds an {@link EventListener} which listens for the 
	 * specified {@link Event} class.
	 * 
	 * @param listener The listener to add
	 * @param eventClass The event class to listen for
	 */
	public void addEventListener(EventListener listener, Class<? extends Event<?>> eventClass);
	
	/**
	 * Removes an {@link EventListener} which listens for the
	 * specified {@link Event} class.
	 * 
	 * @param listener The listener to remove
	 * @param eventClass The event class to listen for
	 */
	public void removeEventListener(EventListener listener, Class<? extends Event<?>> eventClass);
	
	/**
	 * Dispatches the event to listeners.
	 * 
	 * @param event The event to dispatch
	 */
	public void dispatchEvent(Event<?> event);
	
	/**
	 * Dispatches the event to listeners.
	 * 
	 * @param event The event to dispatch
	 * @param cloneEvent Cloning the event will ensure sequential 
	 *   dispatches are completely separate (no side affects)
	 */
	public void dispatchEvent(Event<?> event, boolean cloneEvent);
}
