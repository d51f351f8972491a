/*
 * Checks that SerializationResolver turns an object graph into bytes and back unchanged, and
 * refuses bytes that hold no serialized object.
 */
package com.fenrilio.brew.resolver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class SerializationResolverTest {
	
	static class Part implements Serializable {
		/**
		 * A fixed serialVersionUID keeps the class version the same for writing and reading.
		 */
		private static final long serialVersionUID = 1L;
		String name;
		int[] sizes;
	}
	
	/**
	 * Record holds a Part, so Part must be Serializable too, or serializing a Record would fail.
	 */
	static class Record implements Serializable {
		private static final long serialVersionUID = 1L;
		String text;
		long number;
		List<String> tags;
		Part part;
	}
	
	@Test
	public void objectSurvivesForwardThenReverse() throws ResolverException {
		Record record = new Record();
		record.text = "hello";
		record.number = 1234567890123L;
		record.tags = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		record.part = new Part();
		record.part.name = "inner";
		record.part.sizes = new int[] { 3, 1, 4 };
		
		SerializationResolver<Record> resolver = new SerializationResolver<Record>();
		// Strings, a long, a list, a nested object and an int array are all compared after the
		// round trip.
		Record back = resolver.resolveReverse(resolver.resolveForward(record));
		
		assertEquals("hello", back.text);
		assertEquals(1234567890123L, back.number);
		assertEquals(Arrays.asList("a", "b", "c"), back.tags);
		assertEquals("inner", back.part.name);
		assertArrayEquals(new int[] { 3, 1, 4 }, back.part.sizes);
	}
	
	@Test
	public void bytesThatAreNoObjectAreRefused() {
		SerializationResolver<Record> resolver = new SerializationResolver<Record>();
		// Five arbitrary bytes are no serialized stream, so reading them fails as
		// ResolverException.
		assertThrows(ResolverException.class, () -> resolver.resolveReverse(new byte[] { 1, 2, 3, 4, 5 }));
	}
}
