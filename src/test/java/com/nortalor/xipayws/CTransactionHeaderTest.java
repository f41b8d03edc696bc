/*
 * Tests how CTransactionHeader turns a transaction header into a flat String map and back. The
 * keys checked are plain field names, counts such as "InfoItems", entries like
 * "InfoItem.[002].Key" with a three-digit index that starts at one, and nested
 * "LineItem.[001].InfoItem.[001].Value" entries. The reader must also accept unpadded indices and
 * refuse an empty or null map.
 */
package com.nortalor.xipayws;

import static org.junit.Assert.*;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

// A transaction header as a flat map and back
public class CTransactionHeaderTest
{
	// =========================================================================================================================
	@Test
	public void headerRoundTripsThroughFlatMap() throws Exception
	{
		// "PPS" becomes the value of a TR_SOURCE_ID item placed after the sample's two items, so
		// the map holds three.
		CTransactionHeader header = new CTransactionHeader(CSampleHeader.create(), "PPS");
		HashMap<String, String> map = header.toHashMap();

		assertEquals("12.50", map.get("Amount"));
		// OrderDate is written as a local date-time with milliseconds and no zone, matching
		// date()'s 09:26:53.125.
		assertEquals("2026-03-14T09:26:53.125", map.get("OrderDate"));
		assertEquals("TR_B", map.get("InfoItem.[002].Key"));
		assertEquals("TR_SOURCE_ID", map.get("InfoItem.[003].Key"));
		assertEquals("PPS", map.get("InfoItem.[003].Value"));
		// The count is written as the text "3", because it includes the added source item.
		assertEquals("3", map.get("InfoItems"));
		assertEquals("12.50", map.get("LineItem.[001].NetValue"));
		assertEquals("3", map.get("LineItem.[001].InfoItem.[001].Value"));

		CTransactionHeader copy = new CTransactionHeader("PPS");
		copy.fromHashMap(map);
		ITransactionHeader xiTran = copy.getITransactionHeader();
		// The copy holds the source item as its third entry, which is cut off before
		// assertMatches, since that method expects only the sample's two.
		assertEquals("PPS", xiTran.getInfoItems()[2].getValue());
		xiTran.setInfoItems(Arrays.copyOf(xiTran.getInfoItems(), 2));
		CSampleHeader.assertMatches(xiTran);
	}

	// =========================================================================================================================
	@Test
	public void fromHashMapAcceptsUnpaddedIndices() throws Exception
	{
		HashMap<String, String> map = new HashMap<String, String>();
		// "1" is read back as the int 1.
		map.put("CardPresent", "1");
		map.put("InfoItems", "1");
		// The unpadded [1] is read the same way as [001] and lands at array index 0.
		map.put("InfoItem.[1].Key", "TR_A");
		map.put("LineItems", "1");
		map.put("LineItem.[1].NetValue", "5.00");

		CTransactionHeader header = new CTransactionHeader("PPS");
		header.fromHashMap(map);
		ITransactionHeader xiTran = header.getITransactionHeader();
		assertEquals(1, xiTran.getCardPresent());
		assertEquals("TR_A", xiTran.getInfoItems()[0].getKey());
		assertEquals("5.00", xiTran.getLineItems()[0].getNetValue());
	}

	// =========================================================================================================================
	@Test
	public void emptyMapIsRefused()
	{
		CTransactionHeader header = new CTransactionHeader("PPS");
		// Both an empty map and a null map throw CXiPayValidationException instead of giving an
		// empty header.
		assertThrows(CXiPayValidationException.class, () -> header.fromHashMap(new HashMap<String, String>()));
		assertThrows(CXiPayValidationException.class, () -> header.fromHashMap(null));
	}
}
