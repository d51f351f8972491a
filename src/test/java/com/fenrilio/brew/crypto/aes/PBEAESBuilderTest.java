/*
 * Checks that PBEAESBuilder turns a password, salt and iteration count into AES processors. The
 * same inputs must give processors that read each other's output, a changed count must change the
 * output, and missing inputs must be refused. It also checks the size rules of the processor
 * constructors.
 */
package com.fenrilio.brew.crypto.aes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

public class PBEAESBuilderTest {
	
	private static final byte[] TEXT = "some text to protect".getBytes(StandardCharsets.UTF_8);
	
	/**
	 * The password is always "pw"; only the salt and the iteration count vary between cases.
	 */
	private static PBEAESBuilder builder(byte[] salt, int count) {
		return new PBEAESBuilder().setPassword("pw".toCharArray()).setSalt(salt).setIterationCount(count);
	}
	
	@Test
	public void sameInputsMakeProcessorsThatReadEachOther() {
		byte[] salt = { 9, 8, 7, 6, 5, 4, 3, 2 };
		// Processors built separately from equal inputs decrypt each other's output, so the
		// derived key material depends only on those inputs.
		assertArrayEquals(TEXT, builder(salt, 1000).buildAES128().decrypt(builder(salt, 1000).buildAES128().encrypt(TEXT)));
		assertArrayEquals(TEXT, builder(salt, 1000).buildAES192().decrypt(builder(salt, 1000).buildAES192().encrypt(TEXT)));
		AES256Processor aes256 = builder(salt, 1000).buildAES256();
		assertArrayEquals(TEXT, builder(salt, 1000).buildAES256().decrypt(aes256.encrypt(TEXT)));
		
		// Counts of 1000 and 1001 give different cipher text, so the iteration count enters the
		// derivation.
		assertFalse(Arrays.equals(aes256.encrypt(TEXT), builder(salt, 1001).buildAES256().encrypt(TEXT)));
	}
	
	@Test
	public void buildersOnSeveralThreadsDeriveTheSameKey() throws Exception {
		byte[] salt = { 1, 2, 3, 4, 5, 6, 7, 8 };
		// The expected bytes come from a build on the main thread; all 16 builds on 4 threads must
		// match them byte for byte.
		byte[] expected = builder(salt, 1000).buildAES256().encrypt(TEXT);
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<byte[]>> results = new ArrayList<Future<byte[]>>();
		for (int i = 0; i < 16; i++) {
			results.add(pool.submit(() -> builder(salt, 1000).buildAES256().encrypt(TEXT)));
		}
		for (Future<byte[]> result : results) {
			assertArrayEquals(expected, result.get());
		}
		pool.shutdown();
	}
	
	@Test
	public void randomSaltAndCountBuild() {
		PBEAESBuilder builder = new PBEAESBuilder().setPassword("pw".toCharArray());
		// This sets both the salt and the count, and a build needs both of them.
		builder.randomizeSaltAndIterationCount();
		AES256Processor aes256 = builder.buildAES256();
		assertArrayEquals(TEXT, aes256.decrypt(aes256.encrypt(TEXT)));
	}
	
	@Test
	public void missingSaltOrCountIsRefused() {
		// The first builder has no salt; the second has a salt but no count.
		assertThrows(IllegalArgumentException.class,
				() -> new PBEAESBuilder().setPassword("pw".toCharArray()).setIterationCount(10).buildAES128());
		assertThrows(IllegalArgumentException.class,
				() -> new PBEAESBuilder().setPassword("pw".toCharArray()).setSalt(new byte[] { 1 }).buildAES128());
	}
	
	@Test
	public void processorsRefuseWrongKeyOrIVSize() {
		assertThrows(IllegalArgumentException.class, () -> new AES128Processor(new byte[16], new byte[32]));
		assertThrows(IllegalArgumentException.class, () -> new AES192Processor(new byte[16], new byte[16]));
		assertThrows(IllegalArgumentException.class, () -> new AES256Processor(new byte[12], new byte[32]));
		// Empty input still encrypts to 16 bytes, which is one whole padding block.
		assertEquals(16, new AES256Processor(new byte[16], new byte[32]).encrypt(new byte[0]).length);
	}
}
