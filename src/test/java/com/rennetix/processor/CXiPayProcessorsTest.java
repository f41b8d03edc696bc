/*
 * Checks that CXiPayProcessors, configured from a text of routing rules, picks for a transaction
 * header the first rule whose items all match. It then sets the header's merchant ID from that
 * rule and lets the chosen processor rewrite its own fields and InfoItems. Rule order decides
 * ties, since several rules share a currency. Headers with no matching rule stay unrouted, and
 * headers missing a card type, currency or country are refused with an exception.
 */
package com.rennetix.processor;

import static org.junit.Assert.*;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;

import org.junit.Test;

// Routing a transaction by the configured rules
public class CXiPayProcessorsTest
{
	/**
	 * Rules are separated by semicolons; each has eleven comma-separated items, the first naming
	 * the processor and the last giving the merchant ID. The tests match card type in the second
	 * item, channel in the fourth, country in the eighth, currency in the ninth and business unit
	 * in the tenth, with * and Any accepting anything.
	 */
	private static final String RULES =
			"Worldpay, Visa, Level1, ECommerce, *, *, *, US, USD, *, MID-WP;\n" +
			"FDMSNorth, Any, Level1, MOTO, *, *, *, *, CAD, *, MID-FDMS;\n" +
			"Null, Any, Level1, ECommerce, *, *, *, *, JPY, *, MID-NULL;\n" +
			"PaymentechSalem, Any, Level2, MOTO, *, *, *, *, GBP, BU1, MID-SALEM;\n" +
			"Moneris, Any, Level1, MOTO, *, *, *, *, GBP, *, MID-MONERIS;\n" +
			"PayPalExpress, Any, Level1, ECommerce, *, *, *, *, EUR, *, MID-PAYPAL";

	// =========================================================================================================================
	private static ITransactionHeader header(String strCardType, String strCurrency, String strCountry)
	{
		// Every header starts with amount 25.00 and preauthorized 1, so each test can see which
		// processors rewrite those fields.
		ITransactionHeader xiTran = new ITransactionHeader();
		xiTran.setCardType(strCardType);
		xiTran.setCurrencyKey(strCurrency);
		xiTran.setCardHolderCountry(strCountry);
		xiTran.setAmount("25.00");
		xiTran.setPreauthorized("1");
		return xiTran;
	}

	// =========================================================================================================================
	private static CXiPayProcessors configured() throws Exception
	{
		CXiPayProcessors processors = new CXiPayProcessors();
		assertTrue(processors.Configure(RULES));
		return processors;
	}

	// =========================================================================================================================
	@Test
	public void determineRoutingMIDTakesTheFirstMatchingRule() throws Exception
	{
		CXiPayProcessors   processors = configured();
		// Lowercase vi is expected to match the Visa rule, so card type matching does not depend
		// on case.
		ITransactionHeader xiTran     = header("vi", "USD", "US");

		// One processor is expected for each of the six rules.
		assertEquals(6, processors.getProcessors().size());
		assertTrue(processors.getProcessor(xiTran) instanceof CWorldpay);
		assertTrue(processors.determineRoutingMID(xiTran));
		assertEquals("MID-WP", xiTran.getMerchantID());
		// The ECommerce rule gives data source E, the amount is rewritten from 25.00 to 1.00, and
		// preauthorized is cleared.
		assertEquals("E", xiTran.getCardDataSource());
		assertEquals("1.00", xiTran.getAmount());
		assertNull(xiTran.getPreauthorized());
	}

	// =========================================================================================================================
	@Test
	public void processorsMakeTheirOwnChanges() throws Exception
	{
		CXiPayProcessors processors = configured();

		// MC with CAD skips the Visa-only USD rule and reaches the FDMSNorth rule, whose card type
		// is Any.
		ITransactionHeader fdms = header("MC", "CAD", "CA");
		fdms.setCardExpirationDate("12/27");
		assertTrue(processors.determineRoutingMID(fdms));
		assertEquals("MID-FDMS", fdms.getMerchantID());
		assertEquals("M", fdms.getCardDataSource());
		// The slash is removed, so 12/27 becomes 1227; MOTO gives data source M and the amount
		// becomes 0.00.
		assertEquals("1227", fdms.getCardExpirationDate());
		assertEquals("0.00", fdms.getAmount());
		assertEquals("0", CXiPayProcessor.getInfoItems(fdms).get("TR_CARD_CIDIND"));

		// JPY matches only the rule naming the Null processor, which sets the AVS code and a CID
		// response InfoItem.
		ITransactionHeader nullTran = header("AX", "JPY", "JP");
		assertTrue(processors.determineRoutingMID(nullTran));
		assertEquals("X", nullTran.getAVSCode());
		assertEquals("M", CXiPayProcessor.getInfoItems(nullTran).get("TR_CARD_CIDRESPCODE"));

		// Paymentech Salem's rule needs the business unit; other GBP transactions go on to Moneris
		ITransactionHeader salem = header("AX", "GBP", "GB");
		// The GL account is compared with the tenth rule item, BU1 here.
		salem.setGLAccount("BU1");
		assertTrue(processors.determineRoutingMID(salem));
		assertEquals("MID-SALEM", salem.getMerchantID());
		assertEquals("1", CXiPayProcessor.getInfoItems(salem).get("TR_TRANS_TYPE"));
		assertEquals("1.00", salem.getAmount());

		// Without a GL account the Salem rule fails, so the next GBP rule, Moneris, is taken.
		ITransactionHeader moneris = header("VI", "GBP", "GB");
		assertTrue(processors.determineRoutingMID(moneris));
		assertEquals("MID-MONERIS", moneris.getMerchantID());
		assertEquals("1", CXiPayProcessor.getInfoItems(moneris).get("TR_ECOMM_IND"));

		ITransactionHeader paypal = header("VI", "EUR", "DE");
		// The card number is expected to be copied into the TR_TRANS_REFID InfoItem.
		paypal.setCardNumber("ORDER-42");
		assertTrue(processors.determineRoutingMID(paypal));
		assertEquals("ORDER-42", CXiPayProcessor.getInfoItems(paypal).get("TR_TRANS_REFID"));
	}

	// =========================================================================================================================
	@Test
	public void transactionMatchingNoRuleIsNotRouted() throws Exception
	{
		CXiPayProcessors   processors = configured();
		// The only USD rule requires Visa, so MC in USD matches no rule.
		ITransactionHeader xiTran     = header("MC", "USD", "US");

		assertNull(processors.getProcessor(xiTran));
		assertFalse(processors.determineRoutingMID(xiTran));
		// An unrouted header keeps no merchant ID.
		assertNull(xiTran.getMerchantID());
	}

	// =========================================================================================================================
	@Test
	public void configureRefusesRuleWithoutElevenItems() throws Exception
	{
		// This rule has ten items instead of eleven, so Configure is expected to return false.
		assertFalse(new CXiPayProcessors().Configure("Worldpay, Visa, Level1, ECommerce, *, *, *, US, USD, MID-WP"));
	}

	// =========================================================================================================================
	@Test
	public void headerWithoutCardTypeCurrencyOrCountryIsRefused() throws Exception
	{
		CXiPayProcessors processors = configured();

		// A null or empty card type, currency or country is expected to throw rather than return
		// false.
		assertThrows(CXiPayValidationException.class, () -> processors.determineRoutingMID(header(null, "USD", "US")));
		assertThrows(CXiPayValidationException.class, () -> processors.determineRoutingMID(header("VI", "", "US")));
		assertThrows(CXiPayValidationException.class, () -> processors.determineRoutingMID(header("VI", "USD", null)));
	}
}
