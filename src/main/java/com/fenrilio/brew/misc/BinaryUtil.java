package com.fenrilio.brew.misc;

import java.nio.ByteBuffer;

/**
 * Utility for converting primitives to and from binary formats.
 * 
 *
 */
public class BinaryUtil {


	/** 
	 * Converts byte array to a long.
	 * 
	 * @param bytes The bytes to convert to a long
	 * @return The long value read from the bytes
	 */
	public static long bytesToLong(byte[] bytes) {
		return ByteBuffer.wrap(bytes).getLong();
	}
	
	/** 
	 * Converts long to a byte array.
	 * 
	 * @param longVal The long value to convert to bytes
	 * @return A byte array containing the long bytes
	 */
	public static byte[] longToBytes(long longVal) {
		return ByteBuffer.allocate(Long.BYTES).putLong(longVal).array();
	}
	
	/** 
	 * Converts long to a byte array, storing the results 
	 * in the passed output array.
	 * 
	 * @param longVal The long value to convert to bytes
	 * @param outputArray The destination byte array to store output
	 */
	public static void longToBytes(long longVal, byte[] outputArray) throws IllegalArgumentException {
		if(outputArray.length != Long.BYTES) {
			throw new IllegalArgumentException("The length of the output array must be exactly 8");
		}
		ByteBuffer.wrap(outputArray).putLong(longVal);
	}
	
	/** 
	 * Converts byte array to an integer.
	 * 
	 * @param intBytes The bytes to convert to an integer
	 * @return The integer value read from the bytes
	 */
	public static int bytesToInt(byte[] intBytes) {
		return ByteBuffer.wrap(intBytes).getInt();
	}
	
	/** 
	 * Converts int to a byte array.
	 * 
	 * @param intVal The int value to convert to bytes
	 * @return A byte array containing the int bytes
	 */
	public static byte[] intToBytes(int intVal) {
		return ByteBuffer.allocate(Integer.BYTES).putInt(intVal).array();
	}
	
	/** 
	 * Converts int to a byte array, storing the results 
	 * in the passed output array.
	 * 
	 * @param intVal The int value to convert to bytes
	 * @param outputArray The destination byte array to store output
	 */
	public static void intToBytes(int intVal, byte[] outputArray) throws IllegalArgumentException {
		if(outputArray.length != Integer.BYTES) {
			throw new IllegalArgumentException("The length of the output array must be exactly 4");
		}
		ByteBuffer.wrap(outputArray).putInt(intVal);
	}
}
