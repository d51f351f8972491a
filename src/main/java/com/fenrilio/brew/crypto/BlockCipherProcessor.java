/*
 * Contract for a component that encrypts or decrypts a complete byte array in one call.
 */
package com.fenrilio.brew.crypto;

public interface BlockCipherProcessor {
	byte[] encrypt(byte[] data);
	byte[] decrypt(byte[] data);
}
