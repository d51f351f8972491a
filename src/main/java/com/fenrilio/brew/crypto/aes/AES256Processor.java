/*
 * AES processor that accepts only 32-byte keys, since 256 bits divided by 8 gives 32.
 */
package com.fenrilio.brew.crypto.aes;

public class AES256Processor extends AESProcessor {
	
	public static final int KEY_BIT_COUNT = 256;
	public static final int KEY_BYTE_COUNT = KEY_BIT_COUNT/8;
	
	public AES256Processor(byte[] iv, byte[] key) {
		super(iv, key);
	}
	
	@Override
	protected boolean isValidKeySize(int size) {
		return size == KEY_BYTE_COUNT;
	}

}
