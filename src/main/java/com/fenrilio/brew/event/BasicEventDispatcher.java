package com.fenrilio.brew.event;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Default (reference) implementation of an event dispatcher.
 * Allows listeners to be added and removed and dispatches
 * events to registered listeners.
 * Separates dispatchable events to each of the listeners which
 * are registered to receive it specifically.
 * 
 *
 */
public class BasicEventDispatcher implements EventDispatcher {
	
	/** Map of all event listeners, registered */
	private Map<Class<? extends Event<?>>, Collection<EventListener>> listenerRegistry;
	
	/**
	 * Constructs an {@link BasicEventDispatcher}.
	 */
	public BasicEventDispatcher() {
		listenerRegistry = new HashMap<Class<? extends Event<?>>, Collection<EventListener>>();
	}
	
	/**
	 * Adds an {@link EventListener} to this {@link EventDispatcher}, 
	 * specifying the event class to listen for.
	 * 
	 * @param listener The listener to add
	 * @param eventClass The event class to listen to
	 */
	@Override
	public void addEventListener(EventListener listener, Class<? extends Event<?>> eventClass) {
		Collection<EventListener> listenerCollection = listenerRegistry.get(eventClass);
		if(listenerCollection == null) {
			listenerCollection = new ConcurrentLinkedQueue<EventListener>();
			listenerRegistry.put(eventClass, listenerCollection);
		}
		if(!listenerCollection.contains(listener)) {
			listenerCollection.add(listener);
		}
	}

	/**
	 * Removes an {@link EventListener} from this {@link EventDispatcher}, 
	 * specifying the event class it was listening for.
	 * 
	 * @param listener The listener to remove
	 * @param eventClass The event class the listener listened to
	 */
	@Override
	public void removeEventListener(EventListener listener, Class<? extends Event<?>> eventClass) {
		Collection<EventListener> listeners = listenerRegistry.get(eventClass);
		if(listeners != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * Dispatches the passed {@link Event}.
	 * 
	 * @param event The event to dispatch
	 */
	@Override
	public void dispatchEvent(Event<?> event) {
		dispatchEvent(event, false);
	}
	
	/**
	 * Dispatches the passed {@link Event}, cloning if specified.
	 * 
	 * @param event The event to dispatch
	 * @param cloneEvent Indicates whether each listener receives
	 *   its own clone of the event instead of the passed event.
	 */
	@Override
	public void dispatchEvent(Event<?> event, boolean cloneEvent) {
		Collection<EventListener> listeners = listenerRegistry.get(event.getClass());
		if(listeners != null) {
			dispatchEvent(listeners, event, cloneEvent);
		}
	}
	
	/**
	 * Dispatches the event to each of the passed listeners.
	 * 
	 * @param listeners The listeners to which the event is to be dispatched
	 * @param event The event to dispatch to the listeners
	 * @param cloneEvent Indicates whether each listener receives
	 *   its own clone of the event instead of the passed event.
	 */
	protected void dispatchEvent(Collection<EventListener> listeners, Event<?> event, boolean cloneEvent) {
		for(EventListener listener : listeners) {
    		dispatchEvent(listener, event, cloneEvent);
    	}
	}
	
	/**
	 * Dispatches event to {@link EventListener}.
	 * 
	 * @param listener The listener to handle the event
	 * @param event The event to dispatch to the listener
	 * @param cloneEvent Indicates whether the listener receives
	 *   a clone of the event instead of the passed event.
	 */
	protected void dispatchEvent(EventListener listener, Event<?> event, boolean cloneEvent) {
		if(cloneEvent) {
			event = event.clone();
		}
		listener.handleEvent(event);
	}
}
