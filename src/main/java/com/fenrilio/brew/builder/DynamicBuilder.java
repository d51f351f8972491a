/*
 * Creates instances of a class through reflection: setType picks the class, setParameterTypes
 * looks up the matching public constructor, and build invokes it with the stored arguments. Each
 * setter clears the state that depends on it, so the calls must come in that order.
 */
package com.fenrilio.brew.builder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class DynamicBuilder<T> implements Builder<T> {
	
	protected Class<T> type;
	protected Class<?>[] signature;
	protected Object[] arguments;
	protected Constructor<T> constructor;
	
	
	protected DynamicBuilder() { }
	
	/**
	 * Throws NoSuchMethodException when the class has no public constructor with exactly these
	 * parameter types.
	 */
	public DynamicBuilder(Class<T> type, Class<?>[] parameterTypes) throws NoSuchMethodException {
		setType(type);
		setParameterTypes(parameterTypes);
	}
	
	protected void setType(Class<T> type) {
		this.type = type;
		this.signature = null;
		this.constructor = null;
		this.arguments = null;
	}
	
	protected void setParameterTypes(Class<?>[] paramTypes) throws NoSuchMethodException {
		this.signature = paramTypes;
		this.constructor = type.getConstructor(signature);
		this.arguments = null;
	}
	
	public void setArguments(Object[] args) {
		arguments = args;
	}

	public T build(Object[] args) {
		setArguments(args);
		return build();
	}
	
	@Override
	public T build() {
		try {
			// Reflection accepts a null arguments array only when the constructor takes no
			// parameters.
			return constructor.newInstance(arguments);
		} catch (IllegalArgumentException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to build "+type.getName(), e);
		}
	}
	
	
	@Override
	public void reset() {
		this.type = null;
		this.signature = null;
		this.constructor = null;
		this.arguments = null;
	}
	
}
