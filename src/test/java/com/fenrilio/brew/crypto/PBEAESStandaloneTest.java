package com.fenrilio.brew.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

public class PBEAESStandaloneTest {
	
	@Test
	public void encryptedTextDecryptsBackAtEveryKeySize() {
		for (PBEAESStandalone pbe : PBEAESStandalone.values()) {
			PBEAESEncryptionResult result = pbe.encrypt("hello world", "pw".toCharArray());
			assertNotEquals("hello world", result.getCipherText());
			assertEquals("hello world", pbe.decrypt(result, "pw".toCharArray()));
		}
	}
}
