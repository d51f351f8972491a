/*
 * Password-based AES in three key sizes. The key is an iterated SHA-256 hash of salt plus
 * password, cut to the constant's key size, and data is encrypted through CryptoUtil in CBC mode.
 * The String methods generate a random salt and IV, Base64-encode the ciphertext, and bundle
 * everything needed for decryption in a PBEAESEncryptionResult.
 */
package com.fenrilio.brew.crypto;

import com.fenrilio.brew.crypto.aes.AES128Processor;
import com.fenrilio.brew.crypto.aes.AES192Processor;
import com.fenrilio.brew.crypto.aes.AES256Processor;
import com.fenrilio.brew.crypto.aes.AESProcessor;

import java.nio.charset.Charset;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.util.encoders.Base64;

public enum PBEAESStandalone {
	
	// supported AES key sizes in bytes; 128=16, 192=24, 256=32
	PBE_AES_128 (AES128Processor.KEY_BYTE_COUNT),
	PBE_AES_192 (AES192Processor.KEY_BYTE_COUNT),
	PBE_AES_256 (AES256Processor.KEY_BYTE_COUNT);
	
	
	// STATIC MEMBERS
	
	// default character set
	private static final Charset UTF8 = Charset.forName("utf-8");
	
	// sha-256 digest is used for hashing, one for each thread
	private static final ThreadLocal<Digest> SHA256 = ThreadLocal.withInitial(SHA256Digest::new);
	
	// configuration 
	private static final int DEFAULT_ITERATION_COUNT = 9999;
	private static final int SALT_SIZE = 8;
	
	
	// ENUM MEMBERS
	
	private final int keySize;
	
	
	/**
	 * keySize is in bytes: 16, 24 or 32.
	 */
	private PBEAESStandalone(int keySize) {
		this.keySize = keySize;
	}

	
	// =========================== ENCRYPTION/DECRYPTION =========================== //
	
	
	public PBEAESEncryptionResult encrypt(String dataStr, char[] password) {
		byte[] data = dataStr.getBytes(UTF8);
		byte[] salt = CryptoUtil.generateRandomBytes(SALT_SIZE);
		byte[] iv = CryptoUtil.generateRandomBytes(AESProcessor.BLOCK_BYTE_COUNT);
		// Password bytes use UTF-8, and the same charset is recorded in the result so that
		// decryption derives the same key.
		byte[] cipherData = encrypt(data, iv, password, salt, DEFAULT_ITERATION_COUNT, UTF8);
		String cipherDataStr = new String(Base64.encode(cipherData), UTF8);
		return new PBEAESEncryptionResult(cipherDataStr, salt, DEFAULT_ITERATION_COUNT, iv, UTF8);
	}
	
	
	public String decrypt(PBEAESEncryptionResult encData, char[] password) {
		byte[] decData = decrypt(Base64.decode(encData.getCipherText()), encData.getIV(),
												password, encData.getSalt(), encData.getCount(), encData.getCharset());
		// The stored charset governs only how the password is encoded; the plaintext is always
		// decoded as UTF-8, matching how encrypt encoded it.
		return new String(decData, UTF8);
	}
	
	
	public byte[] encrypt(byte[] data, byte[] iv, char[] password, byte[] salt, int count, Charset charset) {
		return CryptoUtil.aesEncrypt(data, extractKey(CryptoUtil.hash(password, salt, count, SHA256.get(), charset)), iv);
	}
	
	
	public byte[] decrypt(byte[] data, byte[] iv, char[] password, byte[] salt, int count, Charset charset) {
		return CryptoUtil.aesDecrypt(data, extractKey(CryptoUtil.hash(password, salt, count, SHA256.get(), charset)), iv);
	}
	
	
	// ========== UTILITY ========== //
	
	private byte[] extractKey(byte[] keyBuf) {
		// SHA-256 yields 32 bytes, so a 256-bit key uses the whole hash and the smaller sizes take
		// its leading bytes, e.g. the first 16 for PBE_AES_128.
		if (keySize == AES256Processor.KEY_BYTE_COUNT) {
			return keyBuf;
		}
		else {
			byte[] tmp = new byte[keySize];
			System.arraycopy(keyBuf, 0, tmp, 0, keySize);
			return tmp;
		}
	}

}
