/*
 * Checks RSA processors built from one shared 2048-bit key. A full processor encrypts long data
 * block by block and signs, and a processor made from the public modulus and exponent verifies and
 * encrypts but refuses private-key work.
 */
package com.fenrilio.brew.crypto.rsa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class RSAProcessorTest {
	
	private static RSABuilder builder;
	private static RSAProcessor full;
	
	@BeforeAll
	public static void buildKey() {
		builder = new RSABuilder();
		full = builder.buildRSA2048();
	}
	
	@Test
	public void encryptsInBlocksAndDecryptsBack() {
		assertEquals(2048, builder.getModulus().bitLength());
		byte[] data = new byte[300];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		byte[] cipherText = full.encrypt(data);
		// The 300 bytes become 768 = 3 × 256 bytes, which is three blocks the size of the 2048-bit
		// modulus.
		assertEquals(768, cipherText.length);
		assertArrayEquals(data, full.decrypt(cipherText));
		// Empty input gives no blocks and so empty output.
		assertEquals(0, full.encrypt(new byte[0]).length);
	}
	
	@Test
	public void publicKeyOnlyProcessorVerifiesButRefusesDecryptAndSign() {
		byte[] message = "message".getBytes(StandardCharsets.UTF_8);
		RSAProcessor publicOnly = new RSAProcessor(builder.getModulus(), builder.getPublicExponent());
		byte[] signature = full.sign(message);
		
		assertTrue(publicOnly.verify(message, signature));
		assertTrue(full.verify(message, signature));
		// Changing one letter of the message makes verification fail.
		assertFalse(publicOnly.verify("messagf".getBytes(StandardCharsets.UTF_8), signature));
		// Data encrypted with the public key alone decrypts with the full processor.
		assertArrayEquals(message, full.decrypt(publicOnly.encrypt(message)));
		
		// Decrypting and signing need the private exponent, so the public-only processor throws
		// UnsupportedOperationException.
		assertThrows(UnsupportedOperationException.class, () -> publicOnly.decrypt(new byte[256]));
		assertThrows(UnsupportedOperationException.class, () -> publicOnly.sign(message));
	}
}
