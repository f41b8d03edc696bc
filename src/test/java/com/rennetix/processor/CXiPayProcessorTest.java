/*
 * Checks the static InfoItem helpers of CXiPayProcessor on one transaction header: items added one
 * by one keep their order, appending a map adds to the existing items, and setting a map replaces
 * them.
 */
package com.rennetix.processor;

import static org.junit.Assert.*;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import java.util.HashMap;

import org.junit.Test;

// The InfoItem helpers
public class CXiPayProcessorTest
{
	// =========================================================================================================================
	@Test
	public void infoItemHelpersAddReadReplaceAndAppend()
	{
		ITransactionHeader      xiTran = new ITransactionHeader();
		HashMap<String, String> items  = new HashMap<String, String>();

		CXiPayProcessor.addInfoItem(xiTran, "TR_A", "1");
		CXiPayProcessor.addInfoItem(xiTran, "TR_B", "2");
		// Index 1 is the second item added, so this shows that adding keeps insertion order.
		assertEquals("TR_B", xiTran.getInfoItems()[1].getKey());
		assertEquals("1", CXiPayProcessor.getInfoItems(xiTran).get("TR_A"));

		items.put("TR_C", "3");
		CXiPayProcessor.appendInfoItems(xiTran, items);
		// The two items already there plus the one appended from the map give 3, so appending
		// keeps the old items.
		assertEquals(3, xiTran.getInfoItems().length);

		CXiPayProcessor.setInfoItems(xiTran, items);
		// Setting replaces rather than adds, so only the single map entry remains.
		assertEquals(1, xiTran.getInfoItems().length);
		assertEquals("3", CXiPayProcessor.getInfoItems(xiTran).get("TR_C"));

		// an empty map changes nothing
		CXiPayProcessor.setInfoItems(xiTran, new HashMap<String, String>());
		// A null map passed to append is expected to be ignored rather than throw.
		CXiPayProcessor.appendInfoItems(xiTran, null);
		assertEquals(1, xiTran.getInfoItems().length);
		// A header that never had items is expected to give an empty map, not null, since isEmpty
		// is called on the result.
		assertTrue(CXiPayProcessor.getInfoItems(new ITransactionHeader()).isEmpty());
	}
}
