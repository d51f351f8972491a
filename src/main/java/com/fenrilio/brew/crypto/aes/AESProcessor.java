/*
 * AES-CBC with PKCS7 padding, bound to one key and IV fixed at construction; subclasses decide
 * which key lengths are legal. Encrypt and decrypt reinitialize the same buffered cipher in the
 * requested direction and pass the data through process, which runs the bulk and final steps into
 * one buffer.
 */
package com.fenrilio.brew.crypto.aes;

import com.fenrilio.brew.crypto.BlockCipherProcessor;

import java.util.Arrays;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public abstract class AESProcessor implements BlockCipherProcessor {
	
	public static final int BLOCK_BIT_COUNT = 128;
	public static final int BLOCK_BYTE_COUNT = BLOCK_BIT_COUNT/8;
	
	/**
	 * One cipher object serves every call and both directions, and its state belongs to the
	 * instance, so calls on one instance must not overlap.
	 */
	private final BufferedBlockCipher cipher;
	private final CipherParameters params;
   
   
   
    protected AESProcessor(byte[] iv, byte[] key) {
    	// isValidKeySize runs from this constructor before any subclass fields are set, so
    	// overrides may rely only on static values.
    	validateKeySize(key.length);
    	validateIVSize(iv.length);
    	KeyParameter keyParam = new KeyParameter(key);
        params = new ParametersWithIV(keyParam, iv);
        AESFastEngine blockCipher = new AESFastEngine();
        CBCBlockCipher mode = new CBCBlockCipher(blockCipher);
        PKCS7Padding blockPadding = new PKCS7Padding();
        cipher = new PaddedBufferedBlockCipher(mode, blockPadding);
    }
    
    
    @Override
    public byte[] encrypt(byte[] data) {
        cipher.init(true, params);
        try {
        	return process(data);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Failed to encrypt");
		}
    }
    
    @Override
    public byte[] decrypt(byte[] data) {
        cipher.init(false, params);
        try {
        	return process(data);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Failed to decrypt");
		}
    }
    
    
    // ========== LEGALITY CHECKS ========== //
    
    protected abstract boolean isValidKeySize(int size);

    protected boolean isValidIVSize(int size) {
        return size == BLOCK_BYTE_COUNT;
    }
    
    
    // ========== VALIDATION ========== //
    
    protected void validateKeySize(int size) {
        if (!isValidKeySize(size))
            throw new IllegalArgumentException("The key size of " + size + " bytes is illegal");
    }

    protected void validateIVSize(int size) {
        if (!isValidIVSize(size))
            throw new IllegalArgumentException("The IV size of " + size + " bytes is illegal");
    }
    
    
    // ========== PROCESSING ========== //
    
    protected byte[] process(byte[] data) throws InvalidCipherTextException {
        // getOutputSize gives an upper bound, so when decryption strips padding fewer bytes are
        // written and the buffer is trimmed; e.g. decrypting 32 bytes that carry 20 bytes of
        // plaintext writes 20 and returns a 20-byte copy.
        int outputSize = cipher.getOutputSize(data.length);
        byte[] buf = new byte[outputSize];
        int bytesWritten = cipher.processBytes(data, 0, data.length, buf, 0);
        // doFinal writes after the bulk output in the same buffer, flushing any held-back block
        // and adding or stripping padding.
        int finalWritten = cipher.doFinal(buf, bytesWritten);
        if (outputSize > bytesWritten + finalWritten)
            buf = Arrays.copyOfRange(buf, 0, bytesWritten + finalWritten);
        return buf;
    }
    
}
