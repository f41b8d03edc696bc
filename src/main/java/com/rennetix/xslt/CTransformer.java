/*
 * Keeps a pool of compiled XSLT transformers for one stylesheet so that many XML strings can be
 * transformed from several threads. Configure stores the stylesheet text once, compiles one
 * Transformer through checkout and hands it back through checkin, which seeds the idle list.
 * transform borrows a transformer, runs it and returns it in its finally block. When no
 * transformer is idle, create compiles a new one from the stored text, so Configure must succeed
 * before transform is used. Failures are logged and kept per thread for getLastError, and the
 * caller gets null or false.
 */
package com.rennetix.xslt;

import com.nortalor.xipayws.CTimer;
import com.nortalor.xipayws.CXiPay;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CTransformer {

	private static final Logger LOG = LoggerFactory.getLogger(CTransformer.class);

	/**
	 * Idle transformers waiting to be checked out; m_locked holds those currently lent out, and
	 * each transformer is in only one of the two lists at a time.
	 */
	private ArrayList<Transformer> m_unlocked = new ArrayList<Transformer>();
	private ArrayList<Transformer> m_locked = new ArrayList<Transformer>();
	/**
	 * One factory per instance; create uses it only inside a synchronized block.
	 */
	private TransformerFactory m_Factory = TransformerFactory.newInstance();
	// stores the XSLT in string format, used for creation of Transformer(s)
	private String m_XSLT = null;
	// each thread reads the error of its own last call
	private ThreadLocal<String> m_LastError = new ThreadLocal<String>();

	/**
	 * Returns the message of this thread's latest failure, or null if this thread has had none. A
	 * success does not clear it, so it may describe an earlier call.
	 */
	public String getLastError() {
		return m_LastError.get();
	}

	public boolean Configure(String xsltFile) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("Configure");

		Transformer xslt = null;
		boolean bResult = false;
		try {
			// A successful Configure leaves one transformer in m_unlocked, so a second call fails
			// here and returns false.
			if (m_unlocked.isEmpty() == false)
				throw new Exception("This CTransformer has already been initialized");
			// define the local XSLT data;
			if (xsltFile.startsWith("http:") || xsltFile.startsWith("https:") || xsltFile.startsWith("file:")) {
				URL url = new URL(xsltFile);
				// A URL source is parsed into a JDOM document and serialized back to text by the
				// helper. If loading fails, the helper returns null, and the failure shows up when
				// the stylesheet is compiled.
				m_XSLT = CXmlHelper.DocumentToString(CXmlHelper.DocumentFromURL(url, LOG), LOG);
			} else {
				// Text starting with "<?xml" is taken as the stylesheet itself; anything else is
				// read as a file path.
				if (xsltFile.startsWith("<?xml"))
					m_XSLT = xsltFile;
				else
					m_XSLT = CXmlHelper.ReadFile(xsltFile, LOG);
			}
			// Compiling one transformer here checks the stylesheet, so a stylesheet that does not
			// compile makes Configure return false.
			xslt = checkout();
			bResult = xslt != null;
		} catch (Exception ex) {
			m_LastError.set(ex.getMessage());
			LOG.error(strWhere, ex);
		} finally {
			// Handing the transformer back makes it the first idle one in the pool.
			if (xslt != null)
				checkin(xslt);
			if (timer != null)
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return bResult;
	}

	private Transformer create() {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("create");

		StringReader xslReader = null;
		StreamSource ssXSL = null;
		Transformer result = null;

		try {
			xslReader = new StringReader(m_XSLT);
			ssXSL = new StreamSource(xslReader);
			// ***SYNCHRONIZING COMMON OBJECT [m_Factory]
			synchronized (m_Factory) {
				// TransformerFactory is not guaranteed to be thread-safe, so compiles on this
				// instance run one at a time.
				result = m_Factory.newTransformer(ssXSL);
			}
		} catch (Exception ex) {
			m_LastError.set(ex.getMessage());
			LOG.error(strWhere, ex);
		} finally {
			if (timer != null)
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return result;
	}

	private Transformer checkout() {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("checkout");

		Transformer result = null;
		try {
			// ***SYNCHRONIZING COMMON OBJECT [m_unlocked]
			synchronized (m_unlocked) {
				// Takes the oldest idle transformer; if the list is empty, a fresh one is
				// compiled.
				if (m_unlocked.size() > 0)
					result = m_unlocked.remove(0);
			}
			if (result == null)
				result = create();
			// ***SYNCHRONIZING COMMON OBJECT [m_locked]
			synchronized (m_locked) {
				// A null result from a failed compile is not recorded as in use, and it is
				// returned to the caller.
				if (result != null)
					m_locked.add(result);
			}
		} catch (Exception ex) {
			m_LastError.set(ex.getMessage());
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getLogging())
				LOG.info(strWhere + "Available=" + m_unlocked.size() + " - InUse=" + m_locked.size());
			if (timer != null)
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return result;
	}

	private void checkin(Transformer xslt) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("checkin");

		try {
			// ***SYNCHRONIZING COMMON OBJECT [m_unlocked]
			synchronized (m_unlocked) {
				m_unlocked.add(xslt);
			}
			// ***SYNCHRONIZING COMMON OBJECT [m_locked]
			synchronized (m_locked) {
				// Removes the same instance that checkout added, so the in-use count goes back
				// down.
				m_locked.remove(xslt);
			}
		} catch (Exception ex) {
			m_LastError.set(ex.getMessage());
			LOG.error(strWhere, ex);
		} finally {
			if (CXiPay.getLogging())
				LOG.info(strWhere + "Available=" + m_unlocked.size() + " - InUse=" + m_locked.size());
			if (timer != null)
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
	}

	public String transform(String strXml) {
		CTimer timer = (CXiPay.getProfiling()) ? new CTimer() : null;
		String strWhere = CXiPay.getWhere("transform");

		String result = null;
		StringWriter swXML = new StringWriter();
		StreamSource ssXML = null;
		StreamResult srOUT = null;
		StringReader xmlReader = null;
		Transformer xslt = null;
		try {
			xmlReader = new StringReader(strXml);
			ssXML = new StreamSource(xmlReader);
			srOUT = new StreamResult(swXML);
			// ***CHECK-OUT THE TRANSFORMER
			xslt = checkout();
			// Each transformer serves one call at a time because the pool lends it to only one
			// caller.
			xslt.transform(ssXML, srOUT);
			// ***SPIT OUT THE TRANSFORMED STRING
			result = swXML.toString();
		} catch (Exception ex) {
			m_LastError.set(ex.getMessage());
			LOG.error(strWhere, ex);
		} finally {
			// The transformer is handed back even when the transform throws, so failures do not
			// drain the pool.
			if (xslt != null)
				checkin(xslt);
			if (timer != null)
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
		return result;
	}

}
