/*
 * XiPayExample: what a calling application does with the library. It pings XiPay through a
 * connection pool, then routes one transaction by two rules and prints it as a flat map.
 *
 * Run (see the README): java -cp CLASSPATH example/XiPayExample.java ENDPOINT USER PASSWORD
 */

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CTransactionHeader;
import com.nortalor.xipayws.CXiPay;
import com.nortalor.xipayws.CXiPayMgr;
import com.rennetix.processor.CXiPayProcessors;

import java.util.TreeMap;

public class XiPayExample
{
	public static void main(String[] args) throws Exception
	{
		// A pool of XiPay connections; Configure pings XiPay once and throws when it cannot
		CXiPayMgr mgr = new CXiPayMgr();
		// Configure pings XiPay once and throws if it cannot reach it, so a bad endpoint or login
		// stops the example here, before anything is checked out. 60 * 1000L is 60,000, and the L
		// makes the product a long.
		mgr.Configure(args[0], args[1], args[2], null, null, null, null, null, null, "EXAMPLE",
				false, false, false, false, 100, 60 * 1000L);

		CXiPay xiPay = mgr.checkOut();
		// The finally block returns the connection to the pool even when Ping throws. Without it,
		// each failed ping would keep one connection checked out.
		try
		{
			System.out.println("Ping StatusCode: " + xiPay.Ping().getStatusCode());
		}
		finally
		{
			mgr.checkIn(xiPay);
		}

		// Routing rules: processor, card type, processing level, transaction type, AVS codes, CVV codes,
		// CVV info item, country, currency, business unit, routing MID
		CXiPayProcessors processors = new CXiPayProcessors();
		// Rules are separated by ";" and the fields within a rule by ", ", in the order listed in
		// the comment above.
		processors.Configure("Worldpay, Visa, Level1, ECommerce, *, *, *, US, USD, *, MID-WORLDPAY-US;"
				+ "FDMSNorth, Any, Level1, MOTO, *, *, *, *, *, *, MID-FDMS");

		CTransactionHeader header = new CTransactionHeader("EXAMPLE");
		ITransactionHeader xiTran = header.getITransactionHeader();
		xiTran.setCardType("VI");
		xiTran.setCurrencyKey("USD");
		xiTran.setCardHolderCountry("US");
		xiTran.setAmount("25.00");
		xiTran.setPreauthorized("1");

		// This sets MerchantID on xiTran. The next line reads it back from there.
		processors.determineRoutingMID(xiTran);
		System.out.println("Routed MerchantID: " + xiTran.getMerchantID());
		// TreeMap sorts the keys, so the fields print in the same order on every run, whatever
		// order toHashMap's map iterates in.
		new TreeMap<String, String>(header.toHashMap()).forEach((strKey, strValue) -> System.out.println(strKey + "=" + strValue));
	}
}
