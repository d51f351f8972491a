/*
 * Holds a Base64 ciphertext together with the salt, IV, iteration count and charset needed to
 * decrypt it.
 */
package com.fenrilio.brew.crypto;

import java.nio.charset.Charset;
import java.util.Arrays;

public class PBEAESEncryptionResult {
	
	private String cipherText;
	private final byte[] salt;
	private final byte[] iv;
	private int count;
	private Charset charset;
	
	
	public PBEAESEncryptionResult(String cipherText, byte[] salt, int count, byte[] iv, Charset charset) {
		this.cipherText = cipherText;
		// The salt and IV arrays are stored by reference, so the getters return those same arrays,
		// and clear also zeroes the arrays the caller passed in.
		this.salt = salt;
		this.iv = iv;
		this.count = count;
		this.charset = charset;
	}
	
	
	public String getCipherText() {
		return cipherText;
	}
	
	public byte[] getIV() {
		return iv;
	}
	
	public byte[] getSalt() {
		return salt;
	}
	
	public int getCount() {
		return count;
	}
	
	public Charset getCharset() {
		return charset;
	}
	
	public void clear() {
		this.cipherText = null;
		Arrays.fill(this.salt, (byte)0x00);
		Arrays.fill(this.iv, (byte)0x00);
		this.count = -1;
		this.charset = null;
	}
	
}
