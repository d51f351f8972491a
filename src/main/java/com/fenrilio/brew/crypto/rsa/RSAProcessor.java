/*
 * Wraps an RSA key in Bouncy Castle primitives: OAEP with SHA-512 for encryption by default and an
 * RSA signer over SHA-512. Constructors given only modulus and public exponent make an
 * encryption-only instance, where decrypt and sign throw through validateMode; the full
 * constructors also build a CRT private key. The cipher and signer are fields shared by all calls
 * and are re-initialised for the needed direction at the start of each operation. process cuts
 * input into cipher-sized blocks and joins the outputs.
 */
package com.fenrilio.brew.crypto.rsa;

import com.fenrilio.brew.crypto.BlockCipherProcessor;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.encodings.OAEPEncoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.crypto.signers.RSADigestSigner;

public class RSAProcessor implements BlockCipherProcessor {
	
	protected RSAKeyParameters publicKey;
	protected RSAPrivateCrtKeyParameters privateKey;
	protected AsymmetricBlockCipher cipher;
	protected RSADigestSigner signer;
	/**
	 * True when no private key exists; set once by the protected constructor.
	 */
	protected boolean isEncryptionOnly;
	
	public RSAProcessor(BigInteger modulus, BigInteger publicExponent) {
		this(null, modulus, publicExponent, null, null, null, null, null, null, null, true);
	}
	
	public RSAProcessor(BigInteger modulus, BigInteger publicExponent, RSADigestSigner signer) {
		this(null, modulus, publicExponent, null, null, null, null, null, null, signer, true);
	}
	
	public RSAProcessor(
		BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger p,
		BigInteger q, BigInteger dp, BigInteger dq, BigInteger qInv
	) {
		this(null, modulus, publicExponent, privateExponent, p, q, dp, dq, qInv, null, false);
	}
	
	public RSAProcessor(
		BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger p,
		BigInteger q, BigInteger dp, BigInteger dq, BigInteger qInv, RSADigestSigner signer
	) {
		this(null, modulus, publicExponent, privateExponent, p, q, dp, dq, qInv, signer, false);
	}
	
	protected RSAProcessor(
		AsymmetricBlockCipher cipher, BigInteger modulus, BigInteger publicExponent,
		BigInteger privateExponent, BigInteger p, BigInteger q, BigInteger dp, BigInteger dq, BigInteger qInv,
		RSADigestSigner signer, boolean isEncryptionOnly
	) {
		this.isEncryptionOnly = isEncryptionOnly;
		
		// Built in both modes, since encrypt and verify use it.
		this.publicKey = new RSAKeyParameters(false, modulus, publicExponent);
		
		// In encryption-only mode privateKey stays null.
		if(!this.isEncryptionOnly)
			this.privateKey = new RSAPrivateCrtKeyParameters(modulus, publicExponent, privateExponent, p, q, dp, dq, qInv);
		
		// Default is OAEP using SHA-512 for both the label hash and mask generation, with no
		// label.
		if(cipher == null)
			cipher = new OAEPEncoding(new RSAEngine(), new SHA512Digest(), new SHA512Digest(), null);
		
		this.cipher = cipher;
		
		if(signer == null)
			signer = new RSADigestSigner(new SHA512Digest());
		
		this.setSigner(signer);
	}
	
	protected void setSigner(RSADigestSigner signer) {
		this.signer = signer;
	}
	
	@Override
	public byte[] encrypt(byte[] bytes) {
		try {
			// A new SHA1PRNG instance per call feeds the random OAEP padding, so encrypting the
			// same bytes twice gives different output.
			this.cipher.init(true, new ParametersWithRandom(this.publicKey, SecureRandom.getInstance("SHA1PRNG")));
			return this.process(bytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to encrypt");
		}
	}
	
	@Override
	public byte[] decrypt(byte[] bytes) {
		validateMode();
		// OAEP decoding needs no randomness, so the private key is passed without a random source.
		this.cipher.init(false, this.privateKey);
		return this.process(bytes);
	}
	
	public byte[] sign(byte[] bytes) {
		// Checked before init so a null private key is never handed to the signer.
		validateMode();
		this.signer.init(true, this.privateKey);
	    this.signer.update(bytes, 0, bytes.length);
	    
	    try {
	    	byte[] signature = this.signer.generateSignature();
	    	// Clears the signer for the next sign or verify; skipped when generateSignature
	    	// throws.
	    	this.signer.reset();
	    	return signature;
	    } catch(CryptoException e) {
	    	e.printStackTrace();
	    	throw new IllegalStateException("Failed to sign");
	    }
	}
	
	public boolean verify(byte[] bytes, byte[] signature) {
		// No validateMode here: verifying needs only the public key, so it works in
		// encryption-only mode.
		this.signer.init(false, this.publicKey);
		this.signer.update(bytes, 0, bytes.length);
		// A mismatch returns false rather than throwing.
		boolean result = this.signer.verifySignature(signature);
		this.signer.reset();
		
		return result;
	}
	
	protected byte[] process(byte[] bytes) {
		// Block size depends on the direction set by init: with a 2048-bit key and OAEP-SHA-512,
		// encrypting takes 255 - 1 - 2*64 = 126 bytes per block and emits 256, so 300 bytes become
		// blocks of 126, 126 and 48 and yield 768 bytes; decrypting reads 256-byte blocks and gets
		// the 300 bytes back.
		int inputBlockSize = this.cipher.getInputBlockSize();
		List<Byte> byteList = new LinkedList<Byte>();
		
		try {
			for(int byteIndex = 0; byteIndex < bytes.length; byteIndex += inputBlockSize) {
				// The last block may be shorter; empty input skips the loop and returns an empty
				// array.
				int length = Math.min(inputBlockSize, bytes.length - byteIndex);
				byte[] block = this.cipher.processBlock(bytes, byteIndex, length);
				
				for(byte b : block) {
					byteList.add(b);
				}
			}
		} catch (InvalidCipherTextException e) {
			// Raised for example when decrypting with the wrong key or corrupted ciphertext, then
			// rethrown unchecked.
			e.printStackTrace();
			throw new IllegalStateException("RSA failed");
		}
		
		byte[] output = new byte[byteList.size()];
		
		for(int byteIndex = 0; byteIndex < byteList.size(); ++byteIndex) {
			output[byteIndex] = byteList.get(byteIndex).byteValue();
		}
		
		return output;
	}
	
	protected void validateMode() {
		// Guards every use of the private key.
		if(this.isEncryptionOnly)
			throw new UnsupportedOperationException("Decrypting and signing are not supported. The cipher was initialized in the encryption-only mode");
	}
}
