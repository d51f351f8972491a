/*
 * AES processor that accepts only 16-byte keys, since 128 bits divided by 8 gives 16.
 */
package com.fenrilio.brew.crypto.aes;

public class AES128Processor extends AESProcessor {
	
	public static final int KEY_BIT_COUNT = 128;
	public static final int KEY_BYTE_COUNT = KEY_BIT_COUNT/8;
	
	public AES128Processor(byte[] iv, byte[] key) {
		super(iv, key);
	}
	
	@Override
	protected boolean isValidKeySize(int size) {
		return size == KEY_BYTE_COUNT;
	}

}
