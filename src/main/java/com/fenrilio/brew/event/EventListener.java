package com.fenrilio.brew.event;

/**
 * Listens for an event(s).
 * 
 * Note - in most cases an event listener will need to be generic 
 * and, furthermore, need to compare the passed class 
 * with the same type as the event it handles.
 * This may be a helpful pattern:
 * 
 *<pre>
 *public class ExampleEventListener<S, T> implements EventListener {
 *   
 *   public void handleEvent(Event<?> event) {
 *       // Verify this event is what we want
 *       if(!(event instanceof ChangeEvent)) {
 *           return;
 *       }
 *       // Now safe to cast the event
 *       ChangeEvent<S, T> changeEvent = (ChangeEvent<S, T>) event;
 *       
 *       // Handle the properly typed event (event dispatchers
 *       // should never allow an incompatible type to be dispatched.)
 *       T oldValue = changeEvent.getOldValue();
 *       T newValue = changeEvent.getNewValue();
 *       
 *       // Do something with the old and new values from the change event...
 *   }
 *}
 *</pre>
 * 
 *
 */
public interface EventListener {
	
	/**
	 * Handles the specified event.
	 * 
	 * Note - in most cases an event listener will need to be generic 
	 * and, furthermore, need to compare the passed class 
	 * with the same type as the event it handles.
	 * 
	 * @param event The event to handle
	 * @see com.fenrilio.brew.event.EventListener
	 */
	public void handleEvent(Event<?> event);
}
