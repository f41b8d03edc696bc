/*
 * Runs the properties encryption tool on a temporary file and checks the result by decrypting with
 * CCrypto. The first test calls main inside this JVM, capturing System.out and setting the
 * xipay.crypto.key system property, and restores both in finally. The second test runs the tool as
 * a child process because an error ends the tool's process, so it needs compiled classes in
 * target/classes.
 */
package com.nortalor.xipayws;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The tool that encrypts settings in a properties file
public class EncryptXiPayPropertiesTest
{
	/**
	 * Each test gets a new folder that is removed afterwards, so settings() can create
	 * xipay.properties every time.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	// =========================================================================================================================
	private File settings() throws Exception
	{
		File file = m_folder.newFile("xipay.properties");
		// The file holds five properties: the pre-shared key text, a plain user, two equal secrets
		// and a token.
		Files.writeString(file.toPath(), "xipay.psk=MySharedKey\nxipay.user=xipay\nxipay.password=secret\nxipay.copy=secret\nxipay.token=t0k3n\n");
		return file;
	}

	// =========================================================================================================================
	private static Properties load(File file) throws Exception
	{
		Properties prop = new Properties();
		try (FileReader reader = new FileReader(file))
		{
			prop.load(reader);
		}
		return prop;
	}

	// =========================================================================================================================
	@Test
	public void encryptsNamedPropertiesInPlace() throws Exception
	{
		File                  file   = settings();
		ByteArrayOutputStream out    = new ByteArrayOutputStream();
		PrintStream           stdout = System.out;

		// The capture stream flushes on every write.
		System.setOut(new PrintStream(out, true));
		try
		{
			// -PSK names the property that holds the key text, here "MySharedKey", and -ENC lists
			// property names separated by a space.
			EncryptXiPayProperties.main(new String[] { "-FILE", file.getPath(), "-PSK", "xipay.psk", "-ENC", "xipay.password xipay.copy" });
			// without -PSK the default key is used, taken from the xipay.crypto.key setting
			System.setProperty("xipay.crypto.key", "OperatorKey");
			// The second run on the same file encrypts only the token, with the key taken from the
			// xipay.crypto.key property set just before.
			EncryptXiPayProperties.main(new String[] { "-FILE", file.getPath(), "-ENC", "xipay.token" });
		}
		finally
		{
			System.setOut(stdout);
			// Clearing the property lets later code fall back to DEFAULT_KEY again.
			System.clearProperty("xipay.crypto.key");
		}

		Properties prop = load(file);
		// xipay.user is not listed in -ENC, so it stays plain.
		assertEquals("xipay", prop.getProperty("xipay.user"));
		assertNotEquals("secret", prop.getProperty("xipay.password"));
		// Decrypting with CCrypto("DESede", key text) shows that the tool used DESede with that
		// key text.
		assertEquals("secret", new CCrypto("DESede", "MySharedKey").Decrypt(prop.getProperty("xipay.password")));
		assertEquals("t0k3n", new CCrypto("DESede", "OperatorKey").Decrypt(prop.getProperty("xipay.token")));
		// equal values do not give equal cipher texts
		assertEquals("secret", new CCrypto("DESede", "MySharedKey").Decrypt(prop.getProperty("xipay.copy")));
		// The two equal secrets encrypt to different texts because CCrypto.Encrypt draws a new IV
		// on every call.
		assertNotEquals(prop.getProperty("xipay.password"), prop.getProperty("xipay.copy"));
		// The tool prints each change as 'old' --> 'new', and the run without -PSK prints "USING
		// DEFAULT".
		assertTrue(out.toString().contains("'secret' --> '" + prop.getProperty("xipay.password") + "'"));
		assertTrue(out.toString().contains("USING DEFAULT"));
	}

	// =========================================================================================================================
	@Test
	public void leavesFilesAloneWithoutPropertiesToEncryptOrFile() throws Exception
	{
		File   file    = settings();
		File   missing = new File(m_folder.getRoot(), "missing.properties");
		byte[] before  = Files.readAllBytes(file.toPath());

		// Without -ENC the file stays the same byte for byte.
		run("-FILE", file.getPath(), "-PSK", "xipay.psk");
		assertArrayEquals(before, Files.readAllBytes(file.toPath()));

		// A missing -FILE is not created.
		run("-FILE", missing.getPath(), "-ENC", "xipay.password");
		assertFalse(missing.exists());
	}

	// =========================================================================================================================
	// The tool ends its process on an error, so it runs in a process of its own
	// =========================================================================================================================
	private static void run(String... args) throws Exception
	{
		// The child runs on the running JDK with target/classes as its classpath and shares this
		// process's console. waitFor blocks until the tool ends, and its exit code is not checked.
		List<String> command = new ArrayList<String>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", "target/classes", EncryptXiPayProperties.class.getName()));
		command.addAll(List.of(args));
		new ProcessBuilder(command).inheritIO().start().waitFor();
	}
}
