package com.fenrilio.brew.event;

import com.fenrilio.brew.misc.CloneFactory;

/**
 * Notifies an event listener a value changed in the source 
 * and also contains the old and new values.
 * 
 *
 * @param <S> The source type
 * @param <T> The value type
 */
public class ChangeEvent<S, T> extends BasicEvent<S> {
	
	/** The old value */
	private T oldValue;
	
	/** The new value */
	private T newValue;
	
	/** A factory implementation capable of supporting generic cloning of the payload */
	protected CloneFactory<T> factory;
	
	/**
	 * Constructs a {@link ChangeEvent} with the specified {@link CloneFactory} capable
	 * of cloning the payload.
	 * 
	 * @param source The source of the event
	 * @param oldValue The old value
	 * @param newValue The new value
	 * @param factory Capable of cloning the payload
	 */
	public ChangeEvent(S source, T oldValue, T newValue, CloneFactory<T> factory) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.factory = factory;
	}
	
	/**
	 * Returns the old value.
	 * 
	 * @return The old value
	 */
	public T getOldValue() {
		return oldValue;
	}
	
	/**
	 * Returns the new value.
	 * 
	 * @return The new value
	 */
	public T getNewValue() {
		return newValue;
	}

	/**
	 * Clones this object; using the {@link CloneFactory}, if specified, to
	 * clone the payload.
	 * 
	 * @return A clone of this object
	 */
	@Override
	public Event<S> clone() {
		T cloneOldValue = oldValue;
		T cloneNewValue = newValue;
		if(factory != null) {
			cloneOldValue = factory.clone(cloneOldValue);
			cloneNewValue = factory.clone(cloneNewValue);
		}
		return new ChangeEvent<S, T>(getSource(), cloneOldValue, cloneNewValue, factory);
	}
}
