/*
 * XiPayServer: a STAND-IN for the XiPay payment gateway's SOAP 3.0 service, so that the client
 * library can be run and tested on this machine. It is not XiPay and processes no payments.
 *
 * It listens on http://127.0.0.1:PORT/ and answers the SoapOp call in XiPay's wire format
 * (SOAP 1.1, document/literal wrapped, namespace http://Rennetix/XiPaySoap30/message/):
 * HTTP Basic auth with USER and PASSWORD is required (401 otherwise); every ITransactionHeader
 * of pPacketsIn is sent back in SoapOpResult with its StatusCode set: 400 for the ping operation,
 * -1 with a Message for any other operation, which this stand-in does not handle.
 *
 * Run: java stubs/XiPayServer.java PORT USER PASSWORD
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XiPayServer
{
	private static final String NS                    = "http://Rennetix/XiPaySoap30/message/";
	// The PacketOperation of a ping, as the client library sends it
	private static final int    PACKET_OPERATION_PING = 9;

	// =========================================================================================================================
	public static void main(String[] args) throws Exception
	{
		int        nPort   = Integer.parseInt(args[0]);
		String     strAuth = "Basic " + Base64.getEncoder().encodeToString((args[1] + ":" + args[2]).getBytes(StandardCharsets.UTF_8));
		HttpServer server  = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), nPort), 0);

		server.createContext("/", exchange -> {
			try
			{
				if (!strAuth.equals(exchange.getRequestHeaders().getFirst("Authorization")))
				{
					exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"XiPay\"");
					exchange.sendResponseHeaders(401, -1);
				}
				else
					send(exchange, 200, answer(exchange));
			}
			catch (Exception ex)
			{
				send(exchange, 500, ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
						+ "<faultcode>soap:Client</faultcode><faultstring>" + ex.toString().replace("&", "&amp;").replace("<", "&lt;") + "</faultstring></soap:Fault></soap:Body></soap:Envelope>")
						.getBytes(StandardCharsets.UTF_8));
			}
			finally
			{
				exchange.close();
			}
		});
		server.start();
		System.out.println("XiPay stand-in listening on http://127.0.0.1:" + nPort + "/");
	}

	// =========================================================================================================================
	private static void send(HttpExchange exchange, int nStatus, byte[] body) throws java.io.IOException
	{
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(nStatus, body.length);
		exchange.getResponseBody().write(body);
	}

	// =========================================================================================================================
	// Turns the SoapOp request envelope into its answer: SoapOp becomes SoapOpResponse, pPacketsIn SoapOpResult
	// =========================================================================================================================
	private static byte[] answer(HttpExchange exchange) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc     = factory.newDocumentBuilder().parse(exchange.getRequestBody());
		Element  op      = (Element) doc.getElementsByTagNameNS(NS, "SoapOp").item(0);
		Element  packets = child(op, "pPacketsIn");

		doc.renameNode(op, NS, "SoapOpResponse");
		doc.renameNode(packets, NS, "SoapOpResult");
		setChild(packets, "xipayvbresult", "true");

		NodeList headers = packets.getElementsByTagNameNS(NS, "ITransactionHeader");
		for (int i = 0; i < headers.getLength(); i++)
		{
			Element header    = (Element) headers.item(i);
			Element operation = child(header, "PacketOperation");
			if (operation != null && Integer.parseInt(operation.getTextContent().trim()) == PACKET_OPERATION_PING)
				setChild(header, "StatusCode", "400");
			else
			{
				setChild(header, "StatusCode", "-1");
				setChild(header, "Message", "The XiPay stand-in does not handle PacketOperation "
						+ ((operation != null) ? operation.getTextContent().trim() : "(none)"));
			}
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}

	// =========================================================================================================================
	// The first child element of the XiPay namespace with that name, or null
	// =========================================================================================================================
	private static Element child(Element parent, String strName)
	{
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && NS.equals(node.getNamespaceURI()) && strName.equals(node.getLocalName()))
				return (Element) node;
		}
		return null;
	}

	// =========================================================================================================================
	private static void setChild(Element parent, String strName, String strValue)
	{
		Element element = child(parent, strName);
		if (element == null)
			element = (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(NS, strName));
		element.setTextContent(strValue);
	}
}
