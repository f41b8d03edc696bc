package com.rennetix.xslt;

import Rennetix.XiPaySoap30.message.ITransactionHeader;
import Rennetix.XiPaySoap30.message.InfoItem;
import Rennetix.XiPaySoap30.message.LineItem;

import com.nortalor.xipayws.CTimer;
import com.nortalor.xipayws.CXiPay;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.basic.DateConverter;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;
import org.slf4j.Logger;

/**
 * This class groups a set of utility methods for instantiating and manipulating
 * XML documents. The structure references are based on JDOM support.
 */
public class CXmlHelper {

	// Common Use Class(es) - These will be cached to single objects to minimize overhead
	private static SAXBuilder docBuilder = null;
	private static Format docFormatter = null;
	private static XMLOutputter docWriter = null;
	private static AtomicBoolean initialized = new AtomicBoolean(false);
	private static XStream xStream = null;
	private static XStream jStream = null;

	/**
	 * Builds the shared parser, writer and XStream instances once. initialized is set last, so a
	 * thread that sees it true also sees the finished objects. After an exception it stays false
	 * and the next caller retries.
	 */
	private static synchronized boolean Initialize(Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("Initialize");

		try {
			if (initialized.get() == false) {
				// DO NOT INLINE THESE!!!!!!!!
				docFormatter = Format.getPrettyFormat();
				docFormatter.setEncoding("UTF-8");
				docFormatter.setIndent("\t");
				// Trimming changes text content on every parse and write round trip, including
				// stylesheets loaded by URL in CTransformer.
				docFormatter.setTextMode(Format.TextMode.TRIM); // This basically removes blanks from mixed mode
				// An empty element such as <a/> is written as <a></a>.
				docFormatter.setExpandEmptyElements(true); // This basically expands empty elements
				docBuilder = new SAXBuilder();
				// do not resolve external entities in parsed XML
				docBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				docBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				docWriter = new XMLOutputter(docFormatter);
				// This logging tracks object reuse
				if (CXiPay.getLogging())
					LOG.info(strWhere + "Creating SAXBuilder AND XMLOutputter classes");

				// Both XStreams get the same converters and aliases. Only the JSON one reads and
				// writes through Jettison.
				xStream = new XStream();
				setAliases(xStream);

				jStream = new XStream(new JettisonMappedXmlDriver());
				setAliases(jStream);

				initialized.set(true);
			} else if (CXiPay.getLogging()) {
				// This logging tracks object reuse
				LOG.info(strWhere + "Reusing SAXBuilder, XStream AND XMLOutputter classes");
			}
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		// If building failed, some shared fields can still be null, and a later lock on them
		// throws NullPointerException.
		return initialized.get();
	}

	private static void setAliases(XStream xStream) {
		// The pattern has no zone, so values are written and read in the JVM default time zone, to
		// the millisecond.
		String[] timeFormat = { "yyyy-MM-dd'T'HH:mm:ss.SSS" };
		// ***SYNCHRONIZING COMMON OBJECT [xStream]
		synchronized (xStream) {
			xStream.registerConverter(new CalendarConverter(timeFormat[0]));
			// The pattern is both the output format and the only accepted input format.
			xStream.registerConverter(new DateConverter(timeFormat[0], timeFormat));
			xStream.alias("ITransactionHeader", ITransactionHeader.class);
			xStream.alias("InfoItem", InfoItem.class);
			xStream.alias("LineItem", LineItem.class);
		}
	}

	public static <T> void addAliases(String name, Class<T> type, Logger LOG) {
		if (initialized.get() == false)
			Initialize(LOG);
		// ***SYNCHRONIZING COMMON OBJECT [xStream]
		synchronized (xStream) {
			// Registered only on the XML stream. JSON conversion does not see this alias.
			xStream.alias(name, type);
		}
	}

	/**
	 * this will return the first XML element matching the XPath passed!
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param xmlDoc
	 *            - XML to be searched
	 * @param strXPath
	 *            - XPath of element/attribute node to be obtained
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return return a JDOM Element containing the XPath requested
	 */
	public static Element findElement(Element xmlDoc, String strXPath, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("findElement");

		Element nodeResult = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			// Only Element results come back. If the XPath matches an attribute or text, the cast
			// fails, the error is logged and null is returned. No match also gives null.
			nodeResult = (Element) XPath.selectSingleNode(xmlDoc, strXPath);
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return nodeResult;
	}

	/**
	 * this will return a java.util.List of XML Elements associated with the XPath passed!
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param xmlDoc
	 *            - XML to be searched
	 * @param strXPath
	 *            - XPath of element/attribute node to be obtained
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return return a List of JDOM Elements matching the XPath requested
	 */
	public static List<Element> findElements(Element xmlDoc, String strXPath, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("findElements");

		List<Element> nodeResult = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			// The list is unchecked. It can hold attributes or text when the XPath selects them,
			// and the caller's cast then fails.
			nodeResult = XPath.selectNodes(xmlDoc, strXPath);
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return nodeResult;
	}

	/**
	 * this will instantiate an Element object from its XML string representation!
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param strXml
	 *            - XML in string format to extract XML from
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return a JDOM Element containing the strXml
	 */
	public static Element ElementFromString(String strXml, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("ElementFromString");

		StringReader xmlReader = null;
		Document docXml = null;
		Element xmlResult = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			xmlReader = new StringReader(strXml);
			// ***SYNCHRONIZING COMMON OBJECT [docBuilder]
			synchronized (docBuilder) {
				docXml = docBuilder.build(xmlReader);
			}
			// Detached so the element has no parent and can be added to another document.
			xmlResult = docXml.detachRootElement();
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			xmlReader = null;
			docXml = null;
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return xmlResult;
	}

	/**
	 * this will return a string representing the node passed.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param xmlNode
	 *            - Node to convert to string
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return a string associated with the node
	 */
	public static String ElementToString(Element xmlNode, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("ElementToString");

		StringWriter xmlWriter = null;
		String strResult = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			xmlWriter = new StringWriter();
			// ***SYNCHRONIZING COMMON OBJECT [docWriter]
			synchronized (docWriter) {
				docWriter.output(xmlNode, xmlWriter);
			}
			strResult = xmlWriter.toString();
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			xmlWriter = null;
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return strResult;
	}

	/**
	 * this will output a JDOM Document to an equivalent String format.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param xmlDoc
	 *            - Document to convert to String
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return a String representing the Document
	 */
	public static String DocumentToString(Document xmlDoc, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("DocumentToString");

		StringWriter xmlWriter = null;
		String strResult = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			xmlWriter = new StringWriter();
			// ***SYNCHRONIZING COMMON OBJECT [docWriter]
			synchronized (docWriter) {
				docWriter.output(xmlDoc, xmlWriter);
			}
			strResult = xmlWriter.toString();
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			xmlWriter = null;
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return strResult;
	}

	/**
	 * this will instantiate a JDOM Document from a equivalent String object.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param strXml
	 *            - String containing XML to convert into a Document
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return Document instantiated from string!
	 */
	public static Document DocumentFromString(String strXml, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("DocumentFromString");

		StringReader xmlReader = null;
		Document docXml = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			xmlReader = new StringReader(strXml);
			// ***SYNCHRONIZING COMMON OBJECT [docBuilder]
			synchronized (docBuilder) {
				docXml = docBuilder.build(xmlReader);
			}
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			xmlReader = null;
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return docXml;
	}

	/**
	 * this will output a JDOM Document to a file in the file system.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param strFile
	 *            - path and file to save document into
	 * @param xmlDoc
	 *            - Document to save into a file
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - true if saved in file
	 */
	public static boolean DocumentToFile(String strFile, Document xmlDoc, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("DocumentToFile");

		FileWriter xmlWriter = null;
		boolean bResult = false;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			// false means an existing file is overwritten.
			xmlWriter = new FileWriter(strFile, false);
			// ***SYNCHRONIZING COMMON OBJECT [docWriter]
			synchronized (docWriter) {
				docWriter.output(xmlDoc, xmlWriter);
			}
			xmlWriter.flush();
			// The finally block closes the writer again. Closing an already closed writer has no
			// effect.
			xmlWriter.close();
			bResult = true;
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (xmlWriter != null) {
				try {
					xmlWriter.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			xmlWriter = null;
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return bResult;
	}

	/**
	 * this will instantiate a JDOM Document from a file containing its content.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param strFile
	 *            - path and file to be loaded into document
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return a Document instantiated from file!
	 */
	public static Document DocumentFromFile(String strFile, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("DocumentFromFile");

		FileReader xmlReader = null;
		Document docXml = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			xmlReader = new FileReader(strFile);
			// ***SYNCHRONIZING COMMON OBJECT [docBuilder]
			synchronized (docBuilder) {
				docXml = docBuilder.build(xmlReader);
			}
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (xmlReader != null) {
				try {
					xmlReader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				xmlReader = null;
			}
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return docXml;
	}

	/**
	 * this will instantiate a JDOM Document from the content at a URL.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param urlFile
	 *            - location of file to load into document
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return a Document instantiated from the URL!
	 */
	public static Document DocumentFromURL(URL urlFile, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("DocumentFromURL");

		Document docXml = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			// ***SYNCHRONIZING COMMON OBJECT [docBuilder]
			synchronized (docBuilder) {
				// The URL is fetched while the builder lock is held, so a slow read holds up every
				// other parse.
				docXml = docBuilder.build(urlFile);
			}
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return docXml;
	}

	/**
	 * this will instantiate a JDOM Document from an input stream containing its content.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param iXslt
	 *            - Input Stream to load the document from
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return a Document instantiated from the stream!
	 */
	public static Document DocumentFromStream(InputStream iXslt, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("DocumentFromStream");

		Document docXml = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			// ***SYNCHRONIZING COMMON OBJECT [docBuilder]
			synchronized (docBuilder) {
				// The stream is read but not closed here. The caller owns it.
				docXml = docBuilder.build(iXslt);
			}
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return docXml;
	}

	/**
	 * this will read a file in the file system and will return a corresponding string..
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param filePath
	 *            - file to be read into string
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - return a String corresponding to file contents
	 */
	public static String ReadFile(String filePath, Logger LOG) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("ReadFile");

		String strResult = null;
		try {
			if (initialized.get() == false)
				Initialize(LOG);
			// Bytes are decoded with the platform default charset.
			strResult = new String(Files.readAllBytes(Paths.get(filePath)));
		} catch (Exception ex) {
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getProfiling())
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return strResult;
	}

	/**
	 * this will support the instantiation of an object from a JSON string.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param strJson
	 *            - JSON representation of object that needs to be instantiated
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - object instantiated from the JSON string
	 */
	public static <T> T fromJson(String strJson, Logger LOG) {
		// These XStream methods have no catch, unlike the Document methods, so conversion errors
		// reach the caller.
		T result = null;
		if (initialized.get() == false)
			Initialize(LOG);
		// ***SYNCHRONIZING COMMON OBJECT [jStream]
		synchronized (jStream) {
			// The cast is unchecked. A wrong T fails at the caller's assignment, not here.
			result = (T) jStream.fromXML(strJson);
		}
		return result;
	}

	/**
	 * this will support the conversion of an object into a JSON string.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param obj
	 *            - object instance any class supported contained in this JAR
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - JSON string representation of object
	 */
	public static String toJson(Object obj, Logger LOG) {
		String result = null;
		if (initialized.get() == false)
			Initialize(LOG);
		// ***SYNCHRONIZING COMMON OBJECT [jStream]
		synchronized (jStream) {
			result = jStream.toXML(obj);
		}
		return result;
	}

	/**
	 * this will support the instantiation of an object from an XML string.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param xml
	 *            - string representation of object that needs to be instantiated
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - object instantiated from the XML string
	 */
	public static <T> T fromXml(String xml, Logger LOG) {
		T result = null;
		if (initialized.get() == false)
			Initialize(LOG);
		// ***SYNCHRONIZING COMMON OBJECT [xStream]
		synchronized (xStream) {
			result = (T) xStream.fromXML(xml);
		}
		return result;
	}

	/**
	 * this will support the conversion of an object into an XML string.
	 * 
	 * Note: this method is threadSafe!
	 * 
	 * @param instance
	 *            - object instance any class supported contained in this JAR
	 * @param LOG
	 *            - logger to be used for diagnostics
	 * @return - XML string representation of object
	 */
	public static <T> String toXml(T instance, Logger LOG) {
		String result = null;
		if (initialized.get() == false)
			Initialize(LOG);
		// ***SYNCHRONIZING COMMON OBJECT [xStream]
		synchronized (xStream) {
			result = xStream.toXML(instance);
		}
		return result;
	}

}
