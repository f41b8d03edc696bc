package com.nortalor.xipayws;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CCrypto
{
	// Used when no pre-shared key is given
	private static final String DEFAULT_KEY = "XiPay.Properties.Default.Key";

	private String        m_strAlgorithm = null;
	private SecretKeySpec m_Key          = null;

	// =========================================================================================================================
	// The cipher key is the SHA-256 digest of the key text, cut to DESede's 24 bytes
	// =========================================================================================================================
	public CCrypto(String strAlgorithm, String strKey) throws Exception
	{
		byte[] digest = MessageDigest.getInstance("SHA-256").digest((strKey != null ? strKey : DEFAULT_KEY).getBytes(StandardCharsets.UTF_8));

		m_strAlgorithm = strAlgorithm;
		m_Key = new SecretKeySpec(Arrays.copyOf(digest, 24), strAlgorithm);
	}

	// =========================================================================================================================
	public String Encrypt(String strValue) throws Exception
	{
		Cipher cipher = Cipher.getInstance(m_strAlgorithm);
		cipher.init(Cipher.ENCRYPT_MODE, m_Key);
		return Base64.getEncoder().encodeToString(cipher.doFinal(strValue.getBytes(StandardCharsets.UTF_8)));
	}

	// =========================================================================================================================
	public String Decrypt(String strValue) throws Exception
	{
		Cipher cipher = Cipher.getInstance(m_strAlgorithm);
		cipher.init(Cipher.DECRYPT_MODE, m_Key);
		return new String(cipher.doFinal(Base64.getDecoder().decode(strValue)), StandardCharsets.UTF_8);
	}
}
