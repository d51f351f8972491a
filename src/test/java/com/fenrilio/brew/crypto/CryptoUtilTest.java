/*
 * Checks CryptoUtil's random bytes, its digests over bytes, String and char[] input with optional
 * salt and rounds, and its raw-key AES round trip together with the ways that round trip fails.
 */
package com.fenrilio.brew.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.Test;

public class CryptoUtilTest {
	
	/**
	 * This SHA-256 hex digest of "hello world!" is the one expected value shared by the byte,
	 * String and char[] hash checks.
	 */
	private static final String HELLO_SHA256 = "7509e5bda0c762d2bac7f90d758b5b2263fa01ccbc542ab5e3df163be08e6ca9";
	
	@Test
	public void randomBytesAndHashes() {
		assertEquals(32, CryptoUtil.generateRandomBytes(32).length);
		// Two 16-byte draws match only with odds of 2^-128, so the two arrays are expected to
		// differ.
		assertFalse(Arrays.equals(CryptoUtil.generateRandomBytes(16), CryptoUtil.generateRandomBytes(16)));
		
		byte[] hello = "hello world!".getBytes(StandardCharsets.UTF_8);
		assertEquals(HELLO_SHA256, Hex.toHexString(CryptoUtil.hash(hello, new SHA256Digest())));
	}
	
	@Test
	public void charsAndStringsHashOnlyTheirEncodedText() {
		// For this ASCII text, the String and char[] overloads equal the byte digest, so nothing
		// but the text's bytes enters the hash.
		assertEquals(HELLO_SHA256, Hex.toHexString(CryptoUtil.hash("hello world!", new SHA256Digest())));
		assertEquals(HELLO_SHA256, Hex.toHexString(CryptoUtil.hash("hello world!".toCharArray(), new SHA256Digest())));
	}
	
	@Test
	public void saltAndIterationsAreHashedInOrder() {
		byte[] salt = "salt".getBytes(StandardCharsets.UTF_8);
		byte[] data = "data".getBytes(StandardCharsets.UTF_8);
		// The salt goes in before the data: hash(data, salt) equals SHA-256("saltdata"). A count
		// of 2 means two rounds in total, so the result is SHA-256(SHA-256("saltdata")).
		byte[] once = CryptoUtil.hash("saltdata".getBytes(StandardCharsets.UTF_8), new SHA256Digest());
		byte[] twice = CryptoUtil.hash(once, new SHA256Digest());
		
		assertArrayEquals(once, CryptoUtil.hash(data, salt, new SHA256Digest()));
		assertArrayEquals(twice, CryptoUtil.hash(data, salt, 2, new SHA256Digest()));
		assertArrayEquals(twice, CryptoUtil.hash("data".toCharArray(), salt, 2, new SHA256Digest()));
	}
	
	@Test
	public void aDigestIsCleanForEachHash() {
		SHA256Digest digest = new SHA256Digest();
		byte[] first = CryptoUtil.hash("pw".toCharArray(), new byte[] { 1, 2 }, 3, digest);
		// Reusing one digest object gives the same output, so each call starts from a reset digest
		// state.
		assertArrayEquals(first, CryptoUtil.hash("pw".toCharArray(), new byte[] { 1, 2 }, 3, digest));
	}
	
	@Test
	public void aesEncryptsAndDecryptsWithRawKeyAndIV() {
		byte[] data = "sixteen or more bytes of text".getBytes(StandardCharsets.UTF_8);
		byte[] iv = CryptoUtil.generateRandomBytes(16);
		// Key sizes 16, 24 and 32 bytes select AES-128, AES-192 and AES-256. The 29-byte text is
		// padded up to two 16-byte blocks, which gives 32 bytes.
		for (int keySize : new int[] { 16, 24, 32 }) {
			byte[] key = CryptoUtil.generateRandomBytes(keySize);
			byte[] cipherText = CryptoUtil.aesEncrypt(data, key, iv);
			assertEquals(32, cipherText.length);
			assertArrayEquals(data, CryptoUtil.aesDecrypt(cipherText, key, iv));
		}
	}
	
	@Test
	public void aesRefusesWrongKeyOrIVSize() {
		byte[] data = new byte[4];
		// A 20-byte key is no AES size, and an 8-byte IV is not the 16-byte block size.
		assertThrows(IllegalArgumentException.class, () -> CryptoUtil.aesEncrypt(data, new byte[20], new byte[16]));
		assertThrows(IllegalArgumentException.class, () -> CryptoUtil.aesDecrypt(data, new byte[16], new byte[8]));
	}
	
	@Test
	public void decryptingWithAnotherKeyFails() {
		byte[] cipherText = CryptoUtil.aesEncrypt("secret".getBytes(StandardCharsets.UTF_8), new byte[16], new byte[16]);
		byte[] otherKey = new byte[16];
		Arrays.fill(otherKey, (byte) 1);
		// A key other than the one used to encrypt makes decryption throw IllegalArgumentException
		// instead of returning other bytes.
		assertThrows(IllegalArgumentException.class, () -> CryptoUtil.aesDecrypt(cipherText, otherKey, new byte[16]));
	}
}
