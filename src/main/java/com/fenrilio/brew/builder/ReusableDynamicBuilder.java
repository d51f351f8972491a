/*
 * Makes the type and parameter-type setters public, so one builder can be pointed at another class
 * or constructor.
 */
package com.fenrilio.brew.builder;

public class ReusableDynamicBuilder<T> extends DynamicBuilder<T> {
	
	@Override
	public void setType(Class<T> type) {
		super.setType(type);
	}
	
	@Override
	public void setParameterTypes(Class<?>[] paramTypes) throws NoSuchMethodException {
		super.setParameterTypes(paramTypes);
	}
	
}
