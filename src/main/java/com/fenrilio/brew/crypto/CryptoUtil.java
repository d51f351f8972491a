/*
 * Static helpers for random bytes, salted iterated hashing over BouncyCastle digests, and AES-CBC
 * with PKCS7 padding. Text is encoded with a charset (UTF-8 unless one is given), and every hash
 * overload funnels into the byte-array form, filling in a null salt and an iteration count of one
 * when they are omitted. Both AES entry points share one private routine that checks the IV and
 * key lengths, builds a fresh cipher per call and joins the bulk and final output.
 */
package com.fenrilio.brew.crypto;

import com.fenrilio.brew.crypto.aes.AES128Processor;
import com.fenrilio.brew.crypto.aes.AES192Processor;
import com.fenrilio.brew.crypto.aes.AES256Processor;
import com.fenrilio.brew.crypto.aes.AESProcessor;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class CryptoUtil {
	
	public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
	/**
	 * With one iteration the result is a single digest of salt followed by data; each extra
	 * iteration hashes the previous result again.
	 */
	public static final int DEFAULT_ITERATION_COUNT = 1;
	
	public static byte[] generateRandomBytes(int size) {
		byte[] ret = new byte[size];
		SecureRandom sr = new SecureRandom();
		sr.nextBytes(ret);
		return ret;
	}
	
	public static byte[] generateRandomBytes(int size, SecureRandom sr) {
		byte[] ret = new byte[size];
		sr.nextBytes(ret);
		return ret;
	}
    
	public static void generateRandomBytes(byte[] buf) {
		SecureRandom sr = new SecureRandom();
		sr.nextBytes(buf);
    }
    
    public static void generateRandomBytes(byte[] buf, SecureRandom sr) {
		sr.nextBytes(buf);
    }
    
    
    // ========== Hashing ========== //
	
	public static byte[] hash(String str, Digest digest) {
		return hash(str, digest, DEFAULT_CHARSET);
	}
	
	
	public static byte[] hash(String str, Digest digest, Charset charset) {
		// The string is copied into a char array and hashed with no salt.
		return hash(str.toCharArray(), null, DEFAULT_ITERATION_COUNT, digest, charset);
	}
    
	
	public static byte[] hash(char[] chars, Digest digest) {
		return hash(chars, null, DEFAULT_ITERATION_COUNT, digest, DEFAULT_CHARSET);
	}
	
	
    public static byte[] hash(char[] chars, int iterationCount, Digest digest) {
    	return hash(chars, null, iterationCount, digest, DEFAULT_CHARSET);
	}
    
    
    public static byte[] hash(char[] chars, byte[] salt, Digest digest) {
    	return hash(chars, salt, DEFAULT_ITERATION_COUNT, digest, DEFAULT_CHARSET);
    }
    
    
    public static byte[] hash(char[] chars, byte[] salt, int iterationCount, Digest digest) {
    	return hash(chars, salt, iterationCount, digest, DEFAULT_CHARSET);
    }
    
    
    public static byte[] hash(char[] chars, Digest digest, Charset charset) {
    	return hash(chars, null, DEFAULT_ITERATION_COUNT, digest, charset);
    }
    
    
    public static byte[] hash(char[] chars, int iterationCount, Digest digest, Charset charset) {
    	return hash(chars, null, iterationCount, digest, charset);
	}
    
    
    public static byte[] hash(char[] chars, byte[] salt, Digest digest, Charset charset) {
    	return hash(chars, salt, DEFAULT_ITERATION_COUNT, digest, charset);
    }
    
    
    public static byte[] hash(char[] chars, byte[] salt, int iterationCount, Digest digestFunc, Charset charset) {
    	// The backing array of the encoded buffer can be longer than the encoded text, so it is
    	// cut at the buffer limit; e.g. with capacity 11 and limit 5, only the first 5 bytes are
    	// hashed.
    	ByteBuffer encoded = charset.encode(CharBuffer.wrap(chars));
    	return hash(Arrays.copyOf(encoded.array(), encoded.limit()), salt, iterationCount, digestFunc);
    }
    
    
    public static byte[] hash(byte[] data, Digest digest) {
        return hash(data, null, DEFAULT_ITERATION_COUNT, digest);
    }
    
    
    public static byte[] hash(byte[] data, int iterationCount, Digest digest) {
    	return hash(data, null, iterationCount, digest);
    }
    
    
    public static byte[] hash(byte[] data, byte[] salt, Digest digest) {
    	return hash(data, salt, DEFAULT_ITERATION_COUNT, digest);
    }
    
    
    public static byte[] hash(byte[] data, byte[] salt, int iterationCount, Digest digestFunc) {
    	final int hashSize = digestFunc.getDigestSize();
    	byte[] lastHash = new byte[hashSize];
    	// The digest object may be reused between calls, so any leftover input is discarded before
    	// the salt is fed in.
    	digestFunc.reset();
    	
    	if (salt != null) {
    		digestFunc.update(salt, 0, salt.length);
    	}
        
    	digestFunc.update(data, 0, data.length);
    	
    	// Each round writes the current digest into lastHash and then primes the digest with that
    	// hash, so a count of 3 gives H(H(H(salt + data))). The input primed after the last round
    	// is never finalized; the reset at the start of the next call drops it.
    	for (int i=0; i<iterationCount; i++) {
    		digestFunc.doFinal(lastHash, 0);
    		digestFunc.reset();
    		digestFunc.update(lastHash, 0, hashSize);
    	}
    	
    	return lastHash;
    }
    

    // ========== Block Ciphering ========== //
    
    public static byte[] aesEncrypt(byte[] data, byte[] key, byte[] iv) {
    	return cipher(true, data, key, iv);
    }
    
    public static byte[] aesDecrypt(byte[] data, byte[] key, byte[] iv) {
    	return cipher(false, data, key, iv);
    }
    
    /**
     * Shared by both AES entry points; forEncryption selects the direction passed to the cipher's
     * init.
     */
    private static byte[] cipher(boolean forEncryption, byte[] data, byte[] key, byte[] iv) {
    	
        // AES has a 128 bit block, so the IV must be 16 bytes long
        if (iv.length != AESProcessor.BLOCK_BYTE_COUNT) {
            throw new IllegalArgumentException("Initialization vector (IV) must be 128[16] bits[bytes] long, but was " + iv.length + " bytes");
        }
        
        // the key length must be 128 bits, 192 bits, or 256 bits
        else if (key.length != AES128Processor.KEY_BYTE_COUNT && key.length != AES192Processor.KEY_BYTE_COUNT && key.length != AES256Processor.KEY_BYTE_COUNT) {
        	throw new IllegalArgumentException("Key length must be 128[16], 192[24], or 256[32] bits[bytes], " +
                        	            	        	  "but was " + key.length + " bytes");
        }
        
        // checks done, setup the cipher
        KeyParameter keyParam = new KeyParameter(key);

        ParametersWithIV params = new ParametersWithIV(keyParam, iv);

        AESFastEngine blockCipher = new AESFastEngine();
        CBCBlockCipher mode = new CBCBlockCipher(blockCipher);
        PKCS7Padding blockPadding = new PKCS7Padding();
        // The padded wrapper adds PKCS7 padding when encrypting and checks and strips it when
        // decrypting.
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(mode, blockPadding);

        cipher.init(forEncryption, params);
        
        byte[] result = null;
        
        // setup the initial parts for the cipher text result
        byte[] buf = new byte[cipher.getOutputSize(data.length)];
        
        // processBytes writes only whole blocks and may hold back the last one, so offset can be
        // less than data.length; e.g. encrypting 20 bytes writes 16 here and keeps 4 buffered.
        int offset = cipher.processBytes(data, 0, data.length, buf, 0);
        
        // Two blocks (32 bytes) are reserved because doFinal can emit both a held-back block and a
        // full padding block; e.g. encrypting exactly 16 bytes writes 0 bytes in processBytes and
        // 32 in doFinal.
        byte[] finalBuf = new byte[cipher.getBlockSize() * 2];
                
        
    	try {
			int offset2 = cipher.doFinal(finalBuf, 0);
			
			// The result is the bulk output followed by the final output, so its length is the
			// exact ciphertext length, or the plaintext length once padding is removed.
			result = new byte[offset + offset2];
			
			System.arraycopy(buf,  0, result, 0, offset);
			System.arraycopy(finalBuf, 0, result, offset, offset2);
		} catch (DataLengthException | IllegalStateException | InvalidCipherTextException e) {
			e.printStackTrace();
			// Bad padding, or a ciphertext length that is not a multiple of 16, ends here during
			// decryption and is reported as IllegalArgumentException with the cause attached.
			throw new IllegalArgumentException(forEncryption ? "Failed to encrypt" : "Failed to decrypt", e);
		}
        
        return result;
    }
   
}
