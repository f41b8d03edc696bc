package com.nortalor.xipayws;

import static org.junit.Assert.*;

import Rennetix.XiPaySoap30.XiPayWSSoapProxy;
import Rennetix.XiPaySoap30.message.IPackets;
import Rennetix.XiPaySoap30.message.ITransactionHeader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;

import javax.xml.rpc.Stub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The XiPay connection pool and the SOAP client against the XiPay stand-in in stubs/, started here as a child process on a free loopback port
public class CXiPayMgrTest
{
	private static final String USER     = "xipay";
	private static final String PASSWORD = "secret";

	private static Process s_server   = null;
	private static String  s_endpoint = null;

	// =========================================================================================================================
	private static int freePort() throws Exception
	{
		// Port 0 lets the system choose a free port. The socket closes when the try block ends,
		// leaving the port unbound, which is also how 761 gets an endpoint where nothing listens.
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
		// Runs the single source file with the running JDK's java launcher. redirectErrorStream
		// merges stderr into stdout, so the readLine check sees either.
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
		// The nulls and false flags leave the other settings off. bSimulate decides whether
		// Configure's check goes over the network, and 60 * 1000L is 60,000.
		return mgr.Configure(strEndpoint, USER, strPassword, null, null, null, null, null, null, "PPS", false, false, false, bSimulate, 10, 60 * 1000L);
	}

	// =========================================================================================================================
	@Test
	public void configurePingsXiPayAndPoolsConnections() throws Exception
	{
		CXiPayMgr mgr = new CXiPayMgr();
		assertTrue(configure(mgr, s_endpoint, PASSWORD, false));
		// After a successful Configure, exactly one connection sits idle in the pool.
		assertEquals(1, mgr.unlocked.size());

		// The first checkOut takes the idle connection, so the second must make a new one, and
		// both count as locked until they are returned.
		CXiPay first  = mgr.checkOut();
		CXiPay second = mgr.checkOut();
		assertNotSame(first, second);
		assertEquals(2, mgr.locked.size());

		mgr.checkIn(second);
		// The next checkOut hands back the very object that checkIn returned.
		assertSame(second, mgr.checkOut());

		// a connection older than expirationTime is dropped, not handed out again
		mgr.checkIn(first);
		// With expirationTime set to -1, every idle connection counts as expired, so first is
		// dropped and a new one is made, which leaves the idle pool empty.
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
		// With simulate on, Configure succeeds even though nothing listens on the port.
		assertTrue(configure(new CXiPayMgr(), "http://127.0.0.1:" + freePort() + "/", PASSWORD, true));
	}

	// =========================================================================================================================
	@Test
	public void soapOpSendsPacketsAndReturnsXiPaysAnswer() throws Exception
	{
		ITransactionHeader xiTran  = CSampleHeader.create();
		IPackets           packets = new IPackets();

		packets.setCount(1);
		packets.setPackets(new ITransactionHeader[] { xiTran });

		// Drives the proxy directly, setting credentials the same way CXiPay.Configure does.
		XiPayWSSoapProxy proxy = new XiPayWSSoapProxy(s_endpoint);
		((Stub) proxy.getXiPayWSSoap())._setProperty(Stub.USERNAME_PROPERTY, USER);
		((Stub) proxy.getXiPayWSSoap())._setProperty(Stub.PASSWORD_PROPERTY, PASSWORD);
		IPackets answer = proxy.soapOp(packets);

		assertTrue(answer.isXipayvbresult());
		assertEquals(1, answer.getCount());
		ITransactionHeader result = answer.getPackets()[0];
		assertEquals(-1, result.getStatusCode());
		assertTrue(result.getMessage().contains("PacketOperation 1"));
		CSampleHeader.assertMatches(result);
	}
}
