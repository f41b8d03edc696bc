package com.nortalor.xipayws;

import java.io.File;

public interface IConstants
{
	// The working directory, ending in a file separator
	public static final String PM_CURRENT_DIRECTORY = System.getProperty("user.dir") + File.separator;

	// =========================================================================================================================
	// The processors that routing rules name, one per CXiPayProcessor class
	// =========================================================================================================================
	public enum XiPayProcessor
	{
		/**
		 * Routing rules refer to these names as text, so renaming a constant changes what the
		 * rules must say.
		 */
		Adyen, AMEXCAPN, Cardinal, Cybersource, Elavon, FDMSNash, FDMSNorth, FDMSSouth, Litle, Moneris,
		Netgiro, Null, Ogone, PayflowPro, PaymentechSalem, PaymentechTampa, PayPalExpress, SVSComData, TSYS, Worldpay
	}

	// =========================================================================================================================
	// The card types that routing rules name, with XiPay's card type code
	// =========================================================================================================================
	public enum XiPayCreditCard
	{
		/**
		 * Any has no code, so fromXiPay never returns it.
		 */
		Any(null), Visa("VI"), MasterCard("MC"), AmericanExpress("AX"), Discover("DI"), JCB("JC"), DinersClub("DC");

		private final String m_strCode;

		private XiPayCreditCard(String strCode)
		{
			m_strCode = strCode;
		}

		// The card type of a XiPay card type code; null when unknown
		public static XiPayCreditCard fromXiPay(String strCode)
		{
			for (XiPayCreditCard card : values())
			{
				// The match ignores case ("vi" gives Visa); a null or unknown code gives null.
				if (card.m_strCode != null && card.m_strCode.equalsIgnoreCase(strCode))
					return card;
			}
			return null;
		}
	}

	// =========================================================================================================================
	// The level of card data sent with a transaction
	// =========================================================================================================================
	public enum XiPayProcessingLevel
	{
		Level1, Level2, Level3
	}

	// =========================================================================================================================
	// How the card data reached the merchant, with XiPay's CardDataSource code
	// =========================================================================================================================
	public enum XiPayTransactionType
	{
		ECommerce("E"), MOTO("M");

		private final String m_strCode;

		private XiPayTransactionType(String strCode)
		{
			m_strCode = strCode;
		}

		public String toXiPay()
		{
			// For example, MOTO gives "M".
			return m_strCode;
		}
	}
}
