/*
 * Derives an AES key and IV from a password, salt and iteration count using PKCS#5 scheme 1 over
 * SHA-512, and wraps them in the AESProcessor subclass for the chosen key size. The setters copy
 * the password and salt. build checks the count and salt, creates the processor and then wipes the
 * builder, so each build needs its inputs set again.
 */
package com.fenrilio.brew.crypto.aes;

import com.fenrilio.brew.builder.Builder;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.PKCS5S1ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public final class PBEAESBuilder implements Builder<AESProcessor> {
	
	private static final ThreadLocal<Digest> DIGEST = ThreadLocal.withInitial(SHA512Digest::new);
	private static final int MIN_COUNT = 4096;
	private static final int MAX_COUNT = 8192;
	private static final int SALT_SIZE = 32;

	
	private char[] password;
	private byte[] salt;
	private int iterationCount;
	private int keySize;
	
	
	public PBEAESBuilder setPassword(char[] password) {
		// Cloned so the caller can wipe its own array; reset zeroes only this copy.
		this.password = password.clone();
		return this;
	}

	public PBEAESBuilder setIterationCount(int iterationCount) {
		this.iterationCount = iterationCount;
		return this;
	}

	public PBEAESBuilder setSalt(byte[] salt) {
		this.salt = salt.clone();
		return this;
	}

	/**
	 * Takes the key length in bits (128, 192 or 256); build passes it to the generator and matches
	 * it against the processor constants.
	 */
	public PBEAESBuilder setKeyBitCount(int keySize) {
		this.keySize = keySize;
		return this;
	}
	
	
	// ========== UTILITY ========== //
	
	public void randomizeSaltAndIterationCount() {
		SecureRandom r = null;
		
		try {
			r = SecureRandom.getInstance("SHA1PRNG");
			// nextInt(4097) returns 0 to 4096, so the count falls between 4096 and 8192 inclusive.
			iterationCount = MIN_COUNT + r.nextInt(MAX_COUNT - MIN_COUNT + 1);
			salt = new byte[SALT_SIZE];
			r.nextBytes(salt);
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to inialize PRNG");
		}
	}
	
	// ========== BUILDING ========== //
	
	public AES128Processor buildAES128() {
		// The cast holds because build chooses the subclass from the key size set on the line
		// before.
		setKeyBitCount(AES128Processor.KEY_BIT_COUNT);
		return (AES128Processor) build();
	}
	
	public AES192Processor buildAES192() {
		setKeyBitCount(AES192Processor.KEY_BIT_COUNT);
		return (AES192Processor) build();
	}
	
	public AES256Processor buildAES256() {
		setKeyBitCount(AES256Processor.KEY_BIT_COUNT);
		return (AES256Processor) build();
	}
	
	@Override
	public AESProcessor build() {
		// -1 is the value reset leaves, so a second build without a new count is rejected here.
		if (iterationCount == 0 || iterationCount == -1) {
			throw new IllegalArgumentException("Invalid iteration count");
		}
		if (salt == null || salt.length == 0) {
			throw new IllegalArgumentException("Invalid salt");
		}
		
		PBEParametersGenerator gen = new PKCS5S1ParametersGenerator(DIGEST.get());
		gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password), salt, iterationCount);
	    // Both lengths are in bits; a 256-bit key needs 256 + 128 = 384 bits in total, within the
	    // 512 bits one SHA-512 output supplies.
	    ParametersWithIV pparam = (ParametersWithIV)gen.generateDerivedParameters(keySize, AESProcessor.BLOCK_BIT_COUNT);
	    
	    byte[] iv = pparam.getIV();
	    byte[] key = ((KeyParameter)pparam.getParameters()).getKey();
	    
	    AESProcessor processor = null;
	    
		switch (keySize) {
		case AES128Processor.KEY_BIT_COUNT:
			processor = new AES128Processor(iv, key);
			break;
		case AES192Processor.KEY_BIT_COUNT:
			processor = new AES192Processor(iv, key);
			break;
		case AES256Processor.KEY_BIT_COUNT:
			processor = new AES256Processor(iv, key);
			break;
		default:
			throw new IllegalArgumentException("Invalid key size");
		}
		
		// Wiping happens only after a successful build; when an exception is thrown above, the
		// password and salt stay in place.
		reset();
		
		return processor;
	}

	@Override
	public void reset() {
		Arrays.fill(password, (char)0x00);
		Arrays.fill(salt, (byte)0x00);
		iterationCount = -1;
		keySize = -1;
	}

}
