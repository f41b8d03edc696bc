/*
 * Checks the static helpers of CXmlHelper. They parse XML from a string, a file, a URL or a
 * stream, and print documents and elements back. They find elements by XPath relative to an
 * element and write documents to files. Objects convert to XML or JSON and back, using aliases for
 * element names. Each helper takes the logger, and bad input is expected to give null instead of
 * an exception.
 */
package com.rennetix.xslt;

import static org.junit.Assert.*;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CSampleHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// XML documents, and objects as XML and JSON
public class CXmlHelperTest
{
	/**
	 * Passed to every helper call.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(CXmlHelperTest.class);
	private static final String XML = "<orders><order id=\"1\"><amount>12.50</amount></order><order id=\"2\"><amount>7</amount></order></orders>";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	// =========================================================================================================================
	public static class COrder
	{
		/**
		 * A private field with no accessors, which toXml is still expected to serialize after the
		 * alias is registered.
		 */
		private String m_strId = "A-1";
	}

	// =========================================================================================================================
	@Test
	public void parsesPrintsAndSearchesDocuments() throws Exception
	{
		Document doc = CXmlHelper.DocumentFromString(XML, LOG);
		// The XPath is relative to the root element and its predicate selects the second order by
		// its id attribute.
		assertEquals("7", CXmlHelper.findElement(doc.getRootElement(), "order[@id='2']/amount", LOG).getText());
		List<Element> orders = CXmlHelper.findElements(doc.getRootElement(), "order", LOG);
		assertEquals(2, orders.size());

		// Printing the first order and parsing the text again must keep its child amount.
		Element order = CXmlHelper.ElementFromString(CXmlHelper.ElementToString(orders.get(0), LOG), LOG);
		assertEquals("12.50", order.getChildText("amount"));

		File file = new File(m_folder.getRoot(), "orders.xml");
		assertTrue(CXmlHelper.DocumentToFile(file.getPath(), doc, LOG));
		String strPrinted = CXmlHelper.DocumentToString(doc, LOG);
		// The printed string is the reference: the saved file, and documents reread from file
		// path, URL and stream, must all print to the same text.
		assertEquals(strPrinted, CXmlHelper.ReadFile(file.getPath(), LOG));
		assertEquals(strPrinted, CXmlHelper.DocumentToString(CXmlHelper.DocumentFromFile(file.getPath(), LOG), LOG));
		assertEquals(strPrinted, CXmlHelper.DocumentToString(CXmlHelper.DocumentFromURL(file.toURI().toURL(), LOG), LOG));
		// try-with-resources closes the stream even if the assertion fails.
		try (InputStream in = new FileInputStream(file))
		{
			assertEquals(strPrinted, CXmlHelper.DocumentToString(CXmlHelper.DocumentFromStream(in, LOG), LOG));
		}
	}

	// =========================================================================================================================
	@Test
	public void badInputGivesNull()
	{
		// An unclosed root tag is not well formed, so parsing is expected to return null.
		assertNull(CXmlHelper.DocumentFromString("<orders>", LOG));
		assertNull(CXmlHelper.ElementFromString("not xml", LOG));
		assertNull(CXmlHelper.ReadFile(new File(m_folder.getRoot(), "missing.xml").getPath(), LOG));
	}

	// =========================================================================================================================
	@Test
	public void headerRoundTripsThroughXml()
	{
		String strXml = CXmlHelper.toXml(CSampleHeader.create(), LOG);
		assertTrue(strXml.startsWith("<ITransactionHeader>"));
		// The sample's timestamp is expected in full text form, down to milliseconds.
		assertTrue(strXml.contains("2026-03-14T09:26:53.125"));
		// The header rebuilt from XML must match every field of the sample, checked by
		// assertMatches.
		CSampleHeader.assertMatches(CXmlHelper.<ITransactionHeader>fromXml(strXml, LOG));
	}

	// =========================================================================================================================
	@Test
	public void headerRoundTripsThroughJson()
	{
		String strJson = CXmlHelper.toJson(CSampleHeader.create(), LOG);
		// The JSON wraps the object under a key with the class's short name.
		assertTrue(strJson.startsWith("{\"ITransactionHeader\":"));
		CSampleHeader.assertMatches(CXmlHelper.<ITransactionHeader>fromJson(strJson, LOG));
	}

	// =========================================================================================================================
	@Test
	public void addAliasesNamesCallersClasses()
	{
		// After the alias is registered, Order is used as the element name for COrder, and fromXml
		// maps it back to COrder.
		CXmlHelper.addAliases("Order", COrder.class, LOG);
		String strXml = CXmlHelper.toXml(new COrder(), LOG);
		assertTrue(strXml.startsWith("<Order>"));
		assertTrue(CXmlHelper.fromXml(strXml, LOG) instanceof COrder);
	}
}
