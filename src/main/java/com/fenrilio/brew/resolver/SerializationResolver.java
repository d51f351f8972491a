package com.fenrilio.brew.resolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.jboss.serial.io.JBossObjectInputStream;
import org.jboss.serial.io.JBossObjectOutputStream;

/**
 * Serialization {@link BidirectionalResolver} implementation.
 * This resolver can be used with any serializable (marker interface) POJO.
 * Serializes/de-serializes objects to and from byte array using
 * the JBoss serialization streams.
 * 
 *
 * @param <T> Any POJO supporting Java serialization
 */
public class SerializationResolver<T> implements BidirectionalResolver<T, byte[]> {

	public static final int DEFAULT_BUFFER_SIZE = 512;
	
	/**
	 * Resolves the source object into a byte array
	 * using serialization.
	 * 
	 * @param sourceObject The object to resolve
	 * @return The serialized version of the source object
	 * @throws ResolverException If the source object cannot be serialized
	 */
	@Override
	public byte[] resolveForward(T sourceObject) throws ResolverException {
		ObjectOutputStream out = null;
		try {
			ByteArrayOutputStream bb = new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);
			out = wrap(bb);
			out.writeObject(sourceObject);
			return bb.toByteArray();
		}
		catch(IOException e) {
			throw new ResolverException("Failed to forward-resolve", e);
		}
	}

	/**
	 * Resolves the byte array into the source object using
	 * de-serialization.
	 * 
	 * @param source The serialized bytes to resolve
	 * @return The de-serialized object
	 * @throws ResolverException If the bytes cannot be de-serialized
	 */
	@Override
	@SuppressWarnings({ "cast", "unchecked" })
	public T resolveReverse(byte[] source) throws ResolverException {
		try {
			ByteArrayInputStream bb = new ByteArrayInputStream(source);
			return (T) new JBossObjectInputStream(bb).readObject();
		}
		catch(Exception e) {
			throw new ResolverException("Failed to reverse-resolve", e);
		}
	}
	
	/**
	 * Wraps a byte array with a {@link ByteArrayInputStream}.
	 * 
	 * @param source The bytes to read from
	 * @return An input stream over the passed bytes
	 */
	protected InputStream wrap(byte[] source) {
		return new ByteArrayInputStream(source);
	}
	
	/**
	 * Wraps an {@link InputStream} with
	 * a {@link ObjectInputStream} using the JBoss object
	 * de-serialization scheme.
	 * 
	 * @param in The stream to de-serialize from
	 * @return An object input stream over the passed stream, null if it cannot be created
	 */
	protected ObjectInputStream wrap(InputStream in) {
		JBossObjectInputStream objectIn = null;
		try {
			objectIn = new JBossObjectInputStream(in);
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		return objectIn;
	}
	
	/**
	 * Wraps an {@link OutputStream} with
	 * a {@link ObjectOutputStream} using the JBoss object
	 * serialization scheme.
	 * 
	 * @param bb The stream to serialize to
	 * @return An object output stream over the passed stream, null if it cannot be created
	 */
	protected ObjectOutputStream wrap(OutputStream bb) {
		JBossObjectOutputStream out = null;
		try {
			out = new JBossObjectOutputStream(bb);
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		return out;
	}
}
