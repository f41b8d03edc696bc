/*
 * Builds one fixed transaction header and checks any header against it, for tests that pass a
 * header through a conversion or over SOAP and compare what comes back. create() and
 * assertMatches() must change together, because the assertions repeat the values that create()
 * sets. Timestamps are compared with getTimeInMillis, so the whole instant down to the millisecond
 * has to survive the trip.
 */
package com.nortalor.xipayws;

import static org.junit.Assert.assertEquals;

import Rennetix.XiPaySoap30.message.ITransactionHeader;
import Rennetix.XiPaySoap30.message.InfoItem;
import Rennetix.XiPaySoap30.message.LineItem;

import java.util.Calendar;

// A transaction header with info items, a line item and two different dates, for the round trip tests
public class CSampleHeader
{
	// =========================================================================================================================
	public static Calendar date(int nYear, int nMonth, int nDay)
	{
		// clear() drops the current instant, so only the date given and 09:26:53.125 in the
		// default time zone remain; nMonth is zero-based, hence the Calendar.MARCH constants.
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(nYear, nMonth, nDay, 9, 26, 53);
		date.set(Calendar.MILLISECOND, 125);
		return date;
	}

	// =========================================================================================================================
	public static ITransactionHeader create()
	{
		ITransactionHeader xiTran = new ITransactionHeader();
		LineItem           line   = new LineItem();

		xiTran.setPacketOperation(1);
		xiTran.setAmount("12.50");
		xiTran.setXIID("XI-0001");
		// The two dates differ, so a mix-up between OrderDate and SettlementDate fails
		// assertMatches.
		xiTran.setOrderDate(date(2026, Calendar.MARCH, 14));
		xiTran.setSettlementDate(date(2026, Calendar.APRIL, 2));
		xiTran.setInfoItems(new InfoItem[] { new InfoItem("TR_A", "1"), new InfoItem("TR_B", "2") });
		line.setUPC("0042");
		line.setNetValue("12.50");
		line.setInfoItems(new InfoItem[] { new InfoItem("TR_LINE", "3") });
		xiTran.setLineItems(new LineItem[] { line });
		return xiTran;
	}

	// =========================================================================================================================
	// What create() set, as it must come back
	// =========================================================================================================================
	public static void assertMatches(ITransactionHeader xiTran)
	{
		assertEquals(1, xiTran.getPacketOperation());
		assertEquals("12.50", xiTran.getAmount());
		assertEquals("XI-0001", xiTran.getXIID());
		assertEquals(date(2026, Calendar.MARCH, 14).getTimeInMillis(), xiTran.getOrderDate().getTimeInMillis());
		assertEquals(date(2026, Calendar.APRIL, 2).getTimeInMillis(), xiTran.getSettlementDate().getTimeInMillis());
		// Exactly two items are expected, so a path that adds the source InfoItem must trim the
		// array first.
		assertEquals(2, xiTran.getInfoItems().length);
		// Checking the second item tests that order is kept, not just that the items are present.
		assertEquals("TR_B", xiTran.getInfoItems()[1].getKey());
		assertEquals("2", xiTran.getInfoItems()[1].getValue());
		assertEquals(1, xiTran.getLineItems().length);
		assertEquals("0042", xiTran.getLineItems()[0].getUPC());
		assertEquals("12.50", xiTran.getLineItems()[0].getNetValue());
		assertEquals("TR_LINE", xiTran.getLineItems()[0].getInfoItems()[0].getKey());
		assertEquals("3", xiTran.getLineItems()[0].getInfoItems()[0].getValue());
	}
}
