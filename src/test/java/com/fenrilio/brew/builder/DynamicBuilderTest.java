/*
 * Checks that DynamicBuilder creates instances from a fixed class and constructor signature and
 * that every failed build surfaces as IllegalStateException. It also checks that
 * ReusableDynamicBuilder can switch its type and signature between builds.
 */
package com.fenrilio.brew.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class DynamicBuilderTest {
	
	@Test
	public void buildsFromSignatureAndArguments() throws NoSuchMethodException {
		DynamicBuilder<StringBuilder> builder = new DynamicBuilder<StringBuilder>(StringBuilder.class, new Class<?>[] { String.class });
		// The signature {String} selects StringBuilder(String), so "abc" comes back as the
		// builder's content.
		assertEquals("abc", builder.build(new Object[] { "abc" }).toString());
	}
	
	@Test
	public void argumentsThatFitNoConstructorOrAConstructorThatThrowsFail() throws NoSuchMethodException {
		DynamicBuilder<StringBuilder> builder = new DynamicBuilder<StringBuilder>(StringBuilder.class, new Class<?>[] { String.class });
		// An Integer for the String parameter and two arguments for a one-parameter signature both
		// fail as IllegalStateException.
		assertThrows(IllegalStateException.class, () -> builder.build(new Object[] { 42 }));
		assertThrows(IllegalStateException.class, () -> builder.build(new Object[] { "a", "b" }));
		// The constructor itself throws for a null string
		assertThrows(IllegalStateException.class, () -> builder.build(new Object[] { null }));
	}
	
	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void reusableBuilderChangesTypeAndSignatureBetweenBuilds() throws NoSuchMethodException {
		ReusableDynamicBuilder<Object> builder = new ReusableDynamicBuilder<Object>();
		// The raw Class cast lets a concrete class go into a builder typed Object; the suppressed
		// warnings come from this cast.
		builder.setType((Class) StringBuilder.class);
		builder.setParameterTypes(new Class<?>[] { String.class });
		assertEquals("abc", builder.build(new Object[] { "abc" }).toString());
		
		builder.setType((Class) Integer.class);
		builder.setParameterTypes(new Class<?>[] { int.class });
		// The boxed argument 7 fits the primitive int signature, and the Integer built equals 7.
		assertEquals(7, builder.build(new Object[] { 7 }));
	}
}
