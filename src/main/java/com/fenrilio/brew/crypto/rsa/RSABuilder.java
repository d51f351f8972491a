/*
 * Generates a fresh RSA key pair of 2048, 3072 or 4096 bits with Bouncy Castle and wraps it in an
 * RSAProcessor that can encrypt, decrypt, sign and verify. The public exponent and certainty are
 * set first through chained setters. Each build method fixes the bit count, generates a new key
 * and copies every CRT component into the builder's fields, so the getters return the most recent
 * key and, except for the public exponent, null before any build.
 */
package com.fenrilio.brew.crypto.rsa;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

public final class RSABuilder {
	/**
	 * Certainty passed to the generator's prime tests; larger values make a composite factor less
	 * likely but slow generation.
	 */
	public static final int DEFAULT_CERTAINTY = 80;
	/**
	 * 0x10001 is 65537, installed by the constructor unless setPublicExponent replaces it.
	 */
	public static final BigInteger DEFAULT_PUBLIC_EXPONENT = new BigInteger("10001", 16);
	
	private BigInteger modulus;
	/**
	 * Apart from publicExponent these are written only by buildRSA.
	 */
	private BigInteger publicExponent, privateExponent, p, q, dp, dq, qInv;
	private int keyBitCount, certainty;
	
	public RSABuilder() {
		setCertainty(DEFAULT_CERTAINTY);
		setPublicExponent(DEFAULT_PUBLIC_EXPONENT);
	}
	
	public BigInteger getModulus() {
		return this.modulus;
	}
	
	public BigInteger getPublicExponent() {
		return this.publicExponent;
	}
	
	public BigInteger getPrivateExponent() {
		return this.privateExponent;
	}
	
	public BigInteger getP() {
		return this.p;
	}
	
	public BigInteger getQ() {
		return this.q;
	}
	
	public BigInteger getDP() {
		return this.dp;
	}
	
	public BigInteger getDQ() {
		return this.dq;
	}
	
	public BigInteger getQInv() {
		return this.qInv;
	}
	
	public RSABuilder setPublicExponent(BigInteger pubExp) {
		this.publicExponent = pubExp;
		return this;
	}
	
	/**
	 * Private so that only the build methods choose the key size.
	 */
	private void setKeyBitCount(int bitCount) {
		this.keyBitCount = bitCount;
	}
	
	public RSABuilder setCertainty(int cert) {
		this.certainty = cert;
		return this;
	}
	
	public RSAProcessor buildRSA2048() {
		this.setKeyBitCount(2048);
		return this.buildRSA();
	}
	
	public RSAProcessor buildRSA3072() {
		this.setKeyBitCount(3072);
		return this.buildRSA();
	}
	
	public RSAProcessor buildRSA4096() {
		this.setKeyBitCount(4096);
		return this.buildRSA();
	}
	
	protected RSAProcessor buildRSA() {
		RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
		
		try {
			generator.init(
				new RSAKeyGenerationParameters(
					this.publicExponent,
					SecureRandom.getInstance("SHA1PRNG"),
					this.keyBitCount,
					this.certainty
				)
			);
			
			// The Bouncy Castle RSA generator returns CRT private parameters, so the cast exposes
			// p, q and the CRT exponents; the public half is not read because modulus and
			// publicExponent already define it.
			RSAPrivateCrtKeyParameters privateKey = (RSAPrivateCrtKeyParameters) generator.generateKeyPair().getPrivate();
			this.modulus = privateKey.getModulus();
			this.privateExponent = privateKey.getExponent();
			this.p = privateKey.getP();
			this.q = privateKey.getQ();
			this.dp = privateKey.getDP();
			this.dq = privateKey.getDQ();
			this.qInv = privateKey.getQInv();
			
			// This processor holds both keys, so decrypt and sign are allowed on it.
			return new RSAProcessor(this.modulus, this.publicExponent, this.privateExponent, this.p, this.q, this.dp, this.dq, this.qInv);
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// A missing SHA1PRNG provider becomes an unchecked exception, so callers handle no
			// checked exception.
			throw new IllegalStateException("Failed to initialize PRNG");
		}
	}
	
}
