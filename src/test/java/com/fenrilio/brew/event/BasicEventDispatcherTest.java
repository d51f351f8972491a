/*
 * Checks that BasicEventDispatcher delivers an event only to listeners registered for its class,
 * and stops once the listener is removed. It also checks that dispatching with copying gives each
 * listener its own clone, made through the event's clone factory, while the source stays shared.
 */
package com.fenrilio.brew.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class BasicEventDispatcherTest {
	
	/**
	 * A second event class whose listener must receive nothing when a ChangeEvent is dispatched.
	 */
	static class OtherEvent extends BasicEvent<Object> {
		OtherEvent(Object source) {
			super(source);
		}
		
		@Override
		public Event<Object> clone() {
			return new OtherEvent(getSource());
		}
	}
	
	@SuppressWarnings("unchecked")
	private static Class<? extends Event<?>> changeEventClass() {
		// ChangeEvent.class has a raw type, so the cast passes through Class<?> to reach Class<?
		// extends Event<?>>.
		return (Class<? extends Event<?>>) (Class<?>) ChangeEvent.class;
	}
	
	@Test
	public void eventsGoOnlyToListenersOfTheirClassUntilRemoved() {
		BasicEventDispatcher dispatcher = new BasicEventDispatcher();
		List<Event<?>> changes = new ArrayList<Event<?>>();
		List<Event<?>> others = new ArrayList<Event<?>>();
		// The listener is kept in a variable because removal needs this same object; writing
		// changes::add again would create another one.
		EventListener changeListener = changes::add;
		dispatcher.addEventListener(changeListener, changeEventClass());
		dispatcher.addEventListener(others::add, OtherEvent.class);
		
		// With no clone factory and a plain dispatch, the listener receives the very same
		// instance.
		ChangeEvent<String, String> event = new ChangeEvent<String, String>("source", "old", "new", null);
		dispatcher.dispatchEvent(event);
		assertEquals(1, changes.size());
		assertSame(event, changes.get(0));
		assertTrue(others.isEmpty());
		
		dispatcher.removeEventListener(changeListener, changeEventClass());
		dispatcher.dispatchEvent(event);
		// After removal the count stays at 1, so the second dispatch reached no listener.
		assertEquals(1, changes.size());
	}
	
	@Test
	public void eachListenerGetsACloneMadeByTheCloneFactory() {
		BasicEventDispatcher dispatcher = new BasicEventDispatcher();
		List<Event<?>> received = new ArrayList<Event<?>>();
		dispatcher.addEventListener(received::add, changeEventClass());
		// These are two listeners for the same class, each its own object.
		dispatcher.addEventListener(e -> received.add(e), changeEventClass());
		
		StringBuilder oldValue = new StringBuilder("old");
		ChangeEvent<String, StringBuilder> event = new ChangeEvent<String, StringBuilder>(
				"source", oldValue, new StringBuilder("new"), value -> new StringBuilder(value));
		// The true flag makes each listener receive a clone; the factory copies each
		// StringBuilder, so the old value is a new object with the same text.
		dispatcher.dispatchEvent(event, true);
		
		assertEquals(2, received.size());
		assertNotSame(received.get(0), received.get(1));
		@SuppressWarnings("unchecked")
		ChangeEvent<String, StringBuilder> copy = (ChangeEvent<String, StringBuilder>) received.get(0);
		assertNotSame(event, copy);
		assertNotSame(oldValue, copy.getOldValue());
		assertEquals("old", copy.getOldValue().toString());
		assertEquals("new", copy.getNewValue().toString());
		// The source is not copied, so the clone shares the same String.
		assertSame("source", copy.getSource());
	}
}
