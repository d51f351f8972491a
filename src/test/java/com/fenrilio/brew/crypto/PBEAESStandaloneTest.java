/*
 * Checks that each PBEAESStandalone constant round-trips text through its encryption result and
 * that one constant can be shared by several threads at once.
 */
package com.fenrilio.brew.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

public class PBEAESStandaloneTest {
	
	@Test
	public void encryptedTextDecryptsBackAtEveryKeySize() {
		// Each enum constant is one key size, so the loop covers every key size.
		for (PBEAESStandalone pbe : PBEAESStandalone.values()) {
			PBEAESEncryptionResult result = pbe.encrypt("hello world", "pw".toCharArray());
			assertNotEquals("hello world", result.getCipherText());
			assertEquals("hello world", pbe.decrypt(result, "pw".toCharArray()));
		}
	}
	
	@Test
	public void threadsEncryptAndDecryptAtOnce() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<String>> results = new ArrayList<Future<String>>();
		// There are 16 round trips on 4 threads, each with its own text; checking the results by
		// index exposes any text that crosses between threads.
		for (int i = 0; i < 16; i++) {
			String text = "text " + i;
			results.add(pool.submit(() -> PBEAESStandalone.PBE_AES_128.decrypt(
					PBEAESStandalone.PBE_AES_128.encrypt(text, "pw".toCharArray()), "pw".toCharArray())));
		}
		for (int i = 0; i < 16; i++) {
			assertEquals("text " + i, results.get(i).get());
		}
		pool.shutdown();
	}
}
