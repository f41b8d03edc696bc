/*
 * Checks that CTransformer takes one XSLT stylesheet, given as inline text, a file path or a file
 * URL, and applies it to XML strings. Configure is accepted once per instance, and text that is
 * not a stylesheet is refused.
 */
package com.rennetix.xslt;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// XSLT from inline text, a file path or a URL
public class CTransformerTest
{
	/**
	 * The stylesheet writes plain text: Amount= followed by the amount attribute of the order root
	 * element.
	 */
	private static final String XSLT =
			"<?xml version=\"1.0\"?><xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">" +
			"<xsl:output method=\"text\"/><xsl:template match=\"/order\"><xsl:text>Amount=</xsl:text><xsl:value-of select=\"@amount\"/></xsl:template>" +
			"</xsl:stylesheet>";
	private static final String XML  = "<order amount=\"12.50\"/>";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	// =========================================================================================================================
	@Test
	public void transformsWithInlineXslt()
	{
		CTransformer transformer = new CTransformer();
		assertTrue(transformer.Configure(XSLT));
		assertEquals("Amount=12.50", transformer.transform(XML));
		// One configured transformer is reused for a second input, so it keeps no state from the
		// earlier call.
		assertEquals("Amount=7", transformer.transform("<order amount=\"7\"/>"));
	}

	// =========================================================================================================================
	@Test
	public void readsXsltFromFileOrUrl() throws Exception
	{
		File file = m_folder.newFile("order.xsl");
		Files.writeString(file.toPath(), XSLT);

		CTransformer fromFile = new CTransformer();
		// The same stylesheet written to a file is loaded by its path, then by its file URI.
		assertTrue(fromFile.Configure(file.getPath()));
		assertEquals("Amount=12.50", fromFile.transform(XML));

		CTransformer fromUrl = new CTransformer();
		assertTrue(fromUrl.Configure(file.toURI().toString()));
		assertEquals("Amount=12.50", fromUrl.transform(XML));
	}

	// =========================================================================================================================
	@Test
	public void configureRefusesSecondSetupAndBadXslt()
	{
		CTransformer transformer = new CTransformer();
		assertTrue(transformer.Configure(XSLT));
		assertFalse(transformer.Configure(XSLT));
		// A second Configure on the same instance fails and leaves this message for getLastError.
		assertEquals("This CTransformer has already been initialized", transformer.getLastError());

		// Well-formed XML that is not XSLT is expected to make Configure return false.
		assertFalse(new CTransformer().Configure("<?xml version=\"1.0\"?><notXslt/>"));
	}
}
