/*
 * Holds one configured connection to the XiPay SOAP service and sends ping packets through it.
 * Configure keeps the card, currency, merchant and AVS/CVV settings, builds the SOAP proxy and
 * puts the user and password on its stub; on failure it leaves the proxy null and the reason in
 * getLastMessage. Ping builds a header with the ping operation and the source InfoItem. It then
 * either sends that header as a one-packet batch, which needs a proxy from a successful Configure,
 * or, with simulate on, waits and marks it answered. The logging and profiling flags are static
 * and shared by all instances.
 */
package com.nortalor.xipayws;

import Rennetix.XiPaySoap30.XiPayWSSoapProxy;
import Rennetix.XiPaySoap30.message.IPackets;
import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.rennetix.processor.CXiPayProcessor;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.rpc.Stub;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CXiPay
{
	private static final Logger LOG = LoggerFactory.getLogger(CXiPay.class);

	// XiPay's PacketOperation of a ping, and the StatusCode of a ping that XiPay answered
	private static final int    PACKET_OPERATION_PING = 9;
	private static final int    STATUS_PING_OK        = 400;
	// The InfoItem that names the source system sending a transaction
	private static final String INFO_ITEM_SOURCE_ID   = "TR_SOURCE_ID";

	/**
	 * Because these are static, setLogging and setProfiling act on every instance at once;
	 * m_bProfiling decides whether Ping times itself.
	 */
	private static boolean m_bLogging   = false;
	private static boolean m_bProfiling = false;

	/**
	 * Wall-clock milliseconds at the moment the object was made, read back through getCreateTime.
	 */
	private long             m_lCreateTime         = System.currentTimeMillis();
	/**
	 * Null until Configure succeeds, and set back to null when Configure fails.
	 */
	private XiPayWSSoapProxy m_xiPayWS             = null;
	/**
	 * Only a failed Configure sets this, and a later successful Configure does not clear it.
	 */
	private String           m_strLastMessage      = null;
	/**
	 * Configure stores these six settings; Ping reads none of them.
	 */
	private String           m_strCardTypes        = null;
	private String           m_strCurrencies       = null;
	private String           m_strMerchantIDs      = null;
	private String           m_strAVSSuccess       = null;
	private String           m_strCVVSuccess       = null;
	private String           m_strCVVInfoItem      = null;
	/**
	 * Becomes the value of the TR_SOURCE_ID InfoItem on each ping; it is null until setSource is
	 * called.
	 */
	private String           m_strSource           = null;
	private boolean          m_bLoggingEnabled     = false;
	private boolean          m_bAllowRawCards      = false;
	private boolean          m_bPerformValidations = false;
	private boolean          m_bSimulate           = false;
	/**
	 * The number of milliseconds a simulated Ping sleeps. A negative value makes Thread.sleep
	 * throw IllegalArgumentException out of Ping.
	 */
	private int              m_nSimulateDelay      = 0;

	// =========================================================================================================================
	public static boolean getLogging()
	{
		return m_bLogging;
	}

	// =========================================================================================================================
	public static void setLogging(boolean bLogging)
	{
		m_bLogging = bLogging;
	}

	// =========================================================================================================================
	public static boolean getProfiling()
	{
		return m_bProfiling;
	}

	// =========================================================================================================================
	public static void setProfiling(boolean bProfiling)
	{
		m_bProfiling = bProfiling;
	}

	// =========================================================================================================================
	// The prefix of a log line: the calling class and the method named
	// =========================================================================================================================
	public static String getWhere(String strMethod)
	{
		// getCallerClass gives the class that called getWhere, so a call made from CXiPay.Ping
		// yields "CXiPay.Ping: ". RETAIN_CLASS_REFERENCE is required, because getCallerClass
		// throws UnsupportedOperationException without it.
		return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getSimpleName() + "." + strMethod + ": ";
	}

	// =========================================================================================================================
	public static String stackTraceToString(Throwable ex)
	{
		StringWriter swTrace = new StringWriter();
		// The full trace, including its causes, goes into one string so it can be logged as a
		// single message.
		ex.printStackTrace(new PrintWriter(swTrace));
		return swTrace.toString();
	}

	// =========================================================================================================================
	// Names the source system sending the transaction in an InfoItem
	// =========================================================================================================================
	public static void addInfoItemsID(ITransactionHeader xiTran, String strSource)
	{
		// strSource is passed on as it is, so it is null when setSource was never called.
		CXiPayProcessor.addInfoItem(xiTran, INFO_ITEM_SOURCE_ID, strSource);
	}

	// =========================================================================================================================
	// Keeps the settings and makes the SOAP port of the endpoint; false, with the reason in getLastMessage(), when it cannot
	// =========================================================================================================================
	public boolean Configure(String strEndpoint, String strUser, String strPassword, String strCardTypes, String strCurrencies,
			String strMerchantIDs, String strAVSSuccess, String strCVVSuccess, String strCVVInfoItem, boolean bLoggingEnabled)
	{
		String strWhere = getWhere("Configure");
		Stub   stub     = null;

		// The settings are stored before the proxy is built, so they are kept even when the
		// endpoint fails.
		m_strCardTypes    = strCardTypes;
		m_strCurrencies   = strCurrencies;
		m_strMerchantIDs  = strMerchantIDs;
		m_strAVSSuccess   = strAVSSuccess;
		m_strCVVSuccess   = strCVVSuccess;
		m_strCVVInfoItem  = strCVVInfoItem;
		m_bLoggingEnabled = bLoggingEnabled;
		try
		{
			m_xiPayWS = new XiPayWSSoapProxy(strEndpoint);
			stub = (Stub) m_xiPayWS.getXiPayWSSoap();
			// The credentials are set on the Axis stub behind the proxy as the JAX-RPC username
			// and password properties, which Axis sends as HTTP basic authentication on later
			// calls.
			stub._setProperty(Stub.USERNAME_PROPERTY, strUser);
			stub._setProperty(Stub.PASSWORD_PROPERTY, strPassword);
			return true;
		}
		catch (Exception ex)
		{
			// A malformed URL or a failure while getting the stub ends up here, e.g. "Invalid
			// XiPay endpoint 'not an endpoint': ...".
			m_strLastMessage = "Invalid XiPay endpoint '" + strEndpoint + "': " + ex.getMessage();
			LOG.error(strWhere + m_strLastMessage);
			// Drops a proxy that was built before the stub step failed, so the object never keeps
			// a half-set connection.
			m_xiPayWS = null;
			return false;
		}
	}

	// =========================================================================================================================
	// Sends one ping packet and returns the transaction answered; with simulate on, answers it without the network
	// =========================================================================================================================
	public ITransactionHeader Ping() throws Exception
	{
		// The timer exists only while profiling is on; the finally block logs its duration even
		// when the send throws.
		CTimer             timer    = (m_bProfiling) ? new CTimer() : null;
		String             strWhere = getWhere("Ping");
		ITransactionHeader xiTran   = new ITransactionHeader();
		IPackets           packets  = new IPackets();

		try
		{
			// The operation and the source are set before the simulate check, so a simulated ping
			// carries the same fields as a real one.
			xiTran.setPacketOperation(PACKET_OPERATION_PING);
			addInfoItemsID(xiTran, m_strSource);

			if (m_bSimulate)
			{
				// The simulate branch never touches m_xiPayWS. It returns the same header marked
				// with status 400.
				Thread.sleep(m_nSimulateDelay);
				xiTran.setStatusCode(STATUS_PING_OK);
			}
			else
			{
				// The header goes out as a batch of one, and Count is set to match the array
				// length.
				packets.setCount(1);
				packets.setPackets(new ITransactionHeader[] { xiTran });
				packets = m_xiPayWS.soapOp(packets);
				// The reply's first packet is the answer. A null reply, a null array or an empty
				// array gives null, which the caller must check.
				xiTran = (packets != null && packets.getPackets() != null && packets.getPackets().length > 0) ? packets.getPackets()[0] : null;
			}

			// The log line depends on this instance's logging flag, not the static one, and "none"
			// stands for a missing answer.
			if (m_bLoggingEnabled)
				LOG.info(strWhere + "StatusCode=" + ((xiTran != null) ? xiTran.getStatusCode() : "none"));
			return xiTran;
		}
		finally
		{
			if (timer != null)
				LOG.info(strWhere + "Duration=" + timer.getElapsedTimeString());
		}
	}

	// =========================================================================================================================
	public String getLastMessage()
	{
		return m_strLastMessage;
	}

	// =========================================================================================================================
	public long getCreateTime()
	{
		return m_lCreateTime;
	}

	// =========================================================================================================================
	public void setAllowRawCards(boolean bAllowRawCards)
	{
		m_bAllowRawCards = bAllowRawCards;
	}

	// =========================================================================================================================
	public void setPerformValidations(boolean bPerformValidations)
	{
		m_bPerformValidations = bPerformValidations;
	}

	// =========================================================================================================================
	public void setSimulate(boolean bSimulate)
	{
		m_bSimulate = bSimulate;
	}

	// =========================================================================================================================
	public void setSimulateDelay(int nSimulateDelay)
	{
		m_nSimulateDelay = nSimulateDelay;
	}

	// =========================================================================================================================
	public void setSource(String strSource)
	{
		m_strSource = strSource;
	}

	// =========================================================================================================================
}
