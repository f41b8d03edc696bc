package com.nortalor.xipayws;

import static org.junit.Assert.*;

import Rennetix.XiPaySoap30.XiPayWSSoapProxy;
import Rennetix.XiPaySoap30.message.IPackets;
import Rennetix.XiPaySoap30.message.ITransactionHeader;
import Rennetix.XiPaySoap30.message.InfoItem;
import Rennetix.XiPaySoap30.message.LineItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.Calendar;

import javax.xml.rpc.Stub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Jobs 2 and 3 against the XiPay stand-in in stubs/, started here as a child process on a free loopback port
public class CXiPayMgrTest
{
	private static final String USER     = "xipay";
	private static final String PASSWORD = "secret";

	private static Process s_server   = null;
	private static String  s_endpoint = null;

	// =========================================================================================================================
	private static int freePort() throws Exception
	{
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			return socket.getLocalPort();
		}
	}

	// =========================================================================================================================
	@BeforeClass
	public static void startStandIn() throws Exception
	{
		int nPort = freePort();
		s_server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/XiPayServer.java", Integer.toString(nPort), USER, PASSWORD).redirectErrorStream(true).start();
		// the stand-in prints one line once it listens
		assertTrue(new BufferedReader(new InputStreamReader(s_server.getInputStream())).readLine().contains("listening"));
		s_endpoint = "http://127.0.0.1:" + nPort + "/";
	}

	// =========================================================================================================================
	@AfterClass
	public static void stopStandIn()
	{
		s_server.destroy();
	}

	// =========================================================================================================================
	private static boolean configure(CXiPayMgr mgr, String strEndpoint, String strPassword, boolean bSimulate) throws Exception
	{
		return mgr.Configure(strEndpoint, USER, strPassword, null, null, null, null, null, null, "PPS", false, false, false, bSimulate, 10, 60 * 1000L);
	}

	// =========================================================================================================================
	@Test
	public void configurePingsXiPayAndPoolsConnections() throws Exception
	{
		CXiPayMgr mgr = new CXiPayMgr();
		assertTrue(configure(mgr, s_endpoint, PASSWORD, false));
		assertEquals(1, mgr.unlocked.size());

		CXiPay first  = mgr.checkOut();
		CXiPay second = mgr.checkOut();
		assertNotSame(first, second);
		assertEquals(2, mgr.locked.size());

		mgr.checkIn(second);
		assertSame(second, mgr.checkOut());

		// a connection older than expirationTime is dropped, not handed out again
		mgr.checkIn(first);
		mgr.expirationTime = -1;
		CXiPay third = mgr.checkOut();
		assertNotSame(first, third);
		assertTrue(mgr.unlocked.isEmpty());
	}

	// =========================================================================================================================
	@Test
	public void configureThrowsWhenXiPayRefusesOrIsUnreachable() throws Exception
	{
		assertThrows(Exception.class, () -> configure(new CXiPayMgr(), s_endpoint, "wrong", false));
		assertThrows(Exception.class, () -> configure(new CXiPayMgr(), "http://127.0.0.1:" + freePort() + "/", PASSWORD, false));
		assertThrows(Exception.class, () -> configure(new CXiPayMgr(), "not an endpoint", PASSWORD, false));
	}

	// =========================================================================================================================
	@Test
	public void simulatePingsWithoutTheNetwork() throws Exception
	{
		assertTrue(configure(new CXiPayMgr(), "http://127.0.0.1:" + freePort() + "/", PASSWORD, true));
	}

	// =========================================================================================================================
	@Test
	public void soapOpSendsPacketsAndReturnsXiPaysAnswer() throws Exception
	{
		ITransactionHeader xiTran = new ITransactionHeader();
		LineItem           line   = new LineItem();
		Calendar           date   = Calendar.getInstance();
		IPackets           packets = new IPackets();

		date.set(2026, Calendar.MARCH, 14, 9, 26, 53);
		xiTran.setPacketOperation(1);
		xiTran.setAmount("12.50");
		xiTran.setOrderDate(date);
		xiTran.setInfoItems(new InfoItem[] { new InfoItem("TR_A", "1"), new InfoItem("TR_B", "2") });
		line.setNetValue("12.50");
		line.setInfoItems(new InfoItem[] { new InfoItem("TR_LINE", "3") });
		xiTran.setLineItems(new LineItem[] { line });
		packets.setCount(1);
		packets.setPackets(new ITransactionHeader[] { xiTran });

		XiPayWSSoapProxy proxy = new XiPayWSSoapProxy(s_endpoint);
		((Stub) proxy.getXiPayWSSoap())._setProperty(Stub.USERNAME_PROPERTY, USER);
		((Stub) proxy.getXiPayWSSoap())._setProperty(Stub.PASSWORD_PROPERTY, PASSWORD);
		IPackets answer = proxy.soapOp(packets);

		assertTrue(answer.isXipayvbresult());
		assertEquals(1, answer.getCount());
		ITransactionHeader result = answer.getPackets()[0];
		assertEquals(-1, result.getStatusCode());
		assertTrue(result.getMessage().contains("PacketOperation 1"));
		assertEquals("12.50", result.getAmount());
		assertEquals(date.getTimeInMillis(), result.getOrderDate().getTimeInMillis());
		assertEquals("TR_B", result.getInfoItems()[1].getKey());
		assertEquals("2", result.getInfoItems()[1].getValue());
		assertEquals("12.50", result.getLineItems()[0].getNetValue());
		assertEquals("3", result.getLineItems()[0].getInfoItems()[0].getValue());
	}
}
