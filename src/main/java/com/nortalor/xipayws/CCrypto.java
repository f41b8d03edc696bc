/*
 * Encrypts and decrypts strings with a key derived from text. The constructor hashes the key text
 * with SHA-256 and keeps the first 24 bytes. Encrypt and Decrypt each make a fresh Cipher in CBC
 * mode with PKCS5 padding. Encrypt puts a random IV in front of the cipher text and Base64-encodes
 * the two together, and Decrypt reads the IV back from the front. A value therefore decrypts only
 * with a CCrypto built from the same algorithm and key text.
 */
package com.nortalor.xipayws;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CCrypto
{
	// Used when no pre-shared key is given and the xipay.crypto.key setting is not set
	private static final String DEFAULT_KEY = "XiPay.Properties.Default.Key";

	private String        m_strAlgorithm = null;
	private SecretKeySpec m_Key          = null;

	// =========================================================================================================================
	// The cipher key is the SHA-256 digest of the key text, cut to DESede's 24 bytes
	// =========================================================================================================================
	public CCrypto(String strAlgorithm, String strKey) throws Exception
	{
		// A null strKey falls back first to the xipay.crypto.key system property and then to
		// DEFAULT_KEY; the chosen text is UTF-8 encoded before hashing.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest((strKey != null ? strKey : System.getProperty("xipay.crypto.key", DEFAULT_KEY)).getBytes(StandardCharsets.UTF_8));

		// strAlgorithm is both the cipher name here and the key algorithm below, e.g. "DESede"
		// gives "DESede/CBC/PKCS5Padding".
		m_strAlgorithm = strAlgorithm + "/CBC/PKCS5Padding";
		// The 32-byte digest is cut to the 24 bytes that DESede takes.
		m_Key = new SecretKeySpec(Arrays.copyOf(digest, 24), strAlgorithm);
	}

	// =========================================================================================================================
	// CBC mode with a random IV, which is sent in front of the cipher text
	// =========================================================================================================================
	public String Encrypt(String strValue) throws Exception
	{
		Cipher cipher = Cipher.getInstance(m_strAlgorithm);
		// The IV is one cipher block long, which is 8 bytes for DESede.
		byte[] iv = new byte[cipher.getBlockSize()];
		new SecureRandom().nextBytes(iv);
		cipher.init(Cipher.ENCRYPT_MODE, m_Key, new IvParameterSpec(iv));
		byte[] data = cipher.doFinal(strValue.getBytes(StandardCharsets.UTF_8));
		// For a 6-byte value under DESede, the result is 8 IV bytes plus 8 padded bytes, 16 bytes
		// in all, which Base64 turns into 24 characters.
		byte[] result = Arrays.copyOf(iv, iv.length + data.length);
		System.arraycopy(data, 0, result, iv.length, data.length);
		return Base64.getEncoder().encodeToString(result);
	}

	// =========================================================================================================================
	public String Decrypt(String strValue) throws Exception
	{
		Cipher cipher = Cipher.getInstance(m_strAlgorithm);
		byte[] data = Base64.getDecoder().decode(strValue);
		int size = cipher.getBlockSize();
		// Input shorter than one block makes this IvParameterSpec throw; every exception here is
		// passed to the caller.
		cipher.init(Cipher.DECRYPT_MODE, m_Key, new IvParameterSpec(data, 0, size));
		return new String(cipher.doFinal(data, size, data.length - size), StandardCharsets.UTF_8);
	}
}
