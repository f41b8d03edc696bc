/*
 * Converts a XiPay transaction header to and from a flat map of string keys and string values.
 * toHashMap reads each header field through its getter, then writes info items and line items
 * under indexed keys such as "InfoItem.[001].Key" and stores their counts. fromHashMap reads such
 * a map back: it applies plain keys through setters found by reflection and rebuilds the item
 * arrays from the counts. Both directions share m_mapParam and one date format, so a Calendar
 * written by toMap can be parsed again by fromMap. The setter table is built once in the
 * constructor and only fromMap uses it.
 */
package com.nortalor.xipayws;

import Rennetix.XiPaySoap30.message.ITransactionHeader;
import Rennetix.XiPaySoap30.message.InfoItem;
import Rennetix.XiPaySoap30.message.LineItem;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CTransactionHeader
{
	/**
	 * Timestamp to the millisecond, with a literal T and no time zone; toMap formats Calendar
	 * values with it and fromMap parses them back, so the two directions must keep using the same
	 * pattern.
	 */
	private SimpleDateFormat m_dateFmt = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS");
	/**
	 * fromMap replaces this with a fresh instance before each date it parses, so each Calendar
	 * setter receives its own object rather than one shared with an earlier field.
	 */
	private Calendar         m_dtNow   = Calendar.getInstance();

	/**
	 * The map being built by toHashMap or read by fromHashMap; after fromHashMap it is the
	 * caller's own map object, not a copy.
	 */
	private HashMap<String, String> m_mapParam = null;		
	/**
	 * The header that every conversion reads from or writes into.
	 */
	private ITransactionHeader      m_xiTran   = null;
	/**
	 * Maps a setter name to its Method, for each ITransactionHeader method whose name starts with
	 * "set"; fromMap finds a setter by putting "set" in front of a map key.
	 */
	private HashMap<String, Method> m_Methods  = null;

	// =========================================================================================================================
	public CTransactionHeader(String strSource)
	{
		// Starts from a new, empty header.
		this(null, strSource);
	}
	
	// =========================================================================================================================
	public CTransactionHeader(ITransactionHeader hTran, String strSource)
	{
		// With no header given a new one is made; otherwise the given header is edited in place,
		// and the caller sees every later change.
		if (hTran == null)
			m_xiTran = new ITransactionHeader();
		else
			m_xiTran = hTran;

		CXiPay.addInfoItemsID(m_xiTran, strSource);
		
		m_Methods = new HashMap<String, Method>();
		// getDeclaredMethods lists only methods declared on ITransactionHeader itself, so
		// inherited setters are not in the table and fromMap ignores their keys.
		for (Method m : ITransactionHeader.class.getDeclaredMethods())
		{
			if (m.getName().startsWith("set"))
				m_Methods.put(m.getName(), m);
		}
	}

	// =========================================================================================================================
	public ITransactionHeader getITransactionHeader()
	{
		return m_xiTran;
	}

	// =========================================================================================================================
	public void setITransactionHeader(ITransactionHeader xiTran)
	{
		// Later conversions read and write the new header; the setter table still fits it because
		// it was built from the class, not from an instance.
		m_xiTran = xiTran;
	}

	// =========================================================================================================================
	public HashMap<String, String> toHashMap() throws CXiPayValidationException
	{
		LineItem[] hLines    = null;
		InfoItem[] hItems    = null;
		String     strItem   = "";
		String     strLine   = "";
		int        nLine     = 0;
		int        nItem     = 0;
		
		// A new map on each call, so a map returned earlier is not changed; empty strings and
		// unsupported values leave no key at all.
		m_mapParam = new HashMap<String, String>();

		// Each field goes in under its getter name without "get", which is the key fromMap turns
		// back into a setter name; for example, the value of getCardType is stored under
		// "CardType" and is later applied through setCardType.
		this.toMap("AVSAddress", m_xiTran.getAVSAddress());
		this.toMap("AVSCode", m_xiTran.getAVSCode());
		this.toMap("AVSZipCode", m_xiTran.getAVSZipCode());
		this.toMap("AccountingDocNumber", m_xiTran.getAccountingDocNumber());
		this.toMap("ActionCode", m_xiTran.getActionCode());
		this.toMap("AdditionalInfo", m_xiTran.getAdditionalInfo());
		this.toMap("Amount", m_xiTran.getAmount());
		this.toMap("AuthorizationCode", m_xiTran.getAuthorizationCode());
		this.toMap("AuthorizationDate", m_xiTran.getAuthorizationDate());
		this.toMap("AuthorizationReferenceCode", m_xiTran.getAuthorizationReferenceCode());
		this.toMap("AuthorizationTime", m_xiTran.getAuthorizationTime());
		this.toMap("AuthorizedThroughCartridge", m_xiTran.getAuthorizedThroughCartridge());
		this.toMap("BankBatchID", m_xiTran.getBankBatchID());
		this.toMap("BankSubBatchID", m_xiTran.getBankSubBatchID());
		this.toMap("BankTransactionID", m_xiTran.getBankTransactionID());
		this.toMap("BatchID", m_xiTran.getBatchID());
		this.toMap("BillingDate", m_xiTran.getBillingDate());
		this.toMap("BillingPlanItem", m_xiTran.getBillingPlanItem());
		this.toMap("CaptureDate", m_xiTran.getCaptureDate());
		this.toMap("CaptureReferenceCode", m_xiTran.getCaptureReferenceCode());
		this.toMap("CardCVV2", m_xiTran.getCardCVV2());
		this.toMap("CardDataSource", m_xiTran.getCardDataSource());
		this.toMap("CardExpirationDate", m_xiTran.getCardExpirationDate());
		this.toMap("CardFollowOnNumber", m_xiTran.getCardFollowOnNumber());
		this.toMap("CardHolderAddress1", m_xiTran.getCardHolderAddress1());
		this.toMap("CardHolderAddress2", m_xiTran.getCardHolderAddress2());
		this.toMap("CardHolderCity", m_xiTran.getCardHolderCity());
		this.toMap("CardHolderCountry", m_xiTran.getCardHolderCountry());
		this.toMap("CardHolderDistrict", m_xiTran.getCardHolderDistrict());
		this.toMap("CardHolderName1", m_xiTran.getCardHolderName1());
		this.toMap("CardHolderName2", m_xiTran.getCardHolderName2());
		this.toMap("CardHolderName", m_xiTran.getCardHolderName());
		this.toMap("CardHolderState", m_xiTran.getCardHolderState());
		this.toMap("CardHolderZip", m_xiTran.getCardHolderZip());
		this.toMap("CardNumber", m_xiTran.getCardNumber());
		this.toMap("CardPresent", m_xiTran.getCardPresent());
		this.toMap("CardType", m_xiTran.getCardType());
		this.toMap("CardValidFrom", m_xiTran.getCardValidFrom());
		this.toMap("ChargeAmount", m_xiTran.getChargeAmount());
		this.toMap("Client", m_xiTran.getClient());
		this.toMap("CompanyCode", m_xiTran.getCompanyCode());
		this.toMap("CreationDate", m_xiTran.getCreationDate());
		this.toMap("CurrencyKey", m_xiTran.getCurrencyKey());
		this.toMap("CustTXN", m_xiTran.getCustTXN());
		this.toMap("CustomerNumber", m_xiTran.getCustomerNumber());
		this.toMap("FiscalYear", m_xiTran.getFiscalYear());
		this.toMap("GLAccount", m_xiTran.getGLAccount());
		this.toMap("LastModificationDate", m_xiTran.getLastModificationDate());
		this.toMap("LocationID", m_xiTran.getLocationID());
		this.toMap("MerchantID", m_xiTran.getMerchantID());
		this.toMap("MerchantTXN", m_xiTran.getMerchantTXN());
		this.toMap("MerchantTransactionID", m_xiTran.getMerchantTransactionID());
		this.toMap("Message", m_xiTran.getMessage());
		this.toMap("ModifiedStatus", m_xiTran.getModifiedStatus());
		this.toMap("OrderDate", m_xiTran.getOrderDate());
		this.toMap("OrderID", m_xiTran.getOrderID());
		this.toMap("Origin", m_xiTran.getOrigin());
		this.toMap("PONumber", m_xiTran.getPONumber());
		this.toMap("PacketOperation", m_xiTran.getPacketOperation());
		this.toMap("Preauthorized", m_xiTran.getPreauthorized());
		this.toMap("ReferenceCode", m_xiTran.getReferenceCode());
		this.toMap("ReferenceLineItem", m_xiTran.getReferenceLineItem());
		this.toMap("ResponseCode", m_xiTran.getResponseCode());
		this.toMap("SalesDocNumber", m_xiTran.getSalesDocNumber());
		this.toMap("SettlementAmount", m_xiTran.getSettlementAmount());
		this.toMap("SettlementDate", m_xiTran.getSettlementDate());
		this.toMap("SettlementReferenceCode", m_xiTran.getSettlementReferenceCode());
		this.toMap("ShippingCaptureDate", m_xiTran.getShippingCaptureDate());
		this.toMap("ShippingLocationID", m_xiTran.getShippingLocationID());
		this.toMap("ShippingMethod", m_xiTran.getShippingMethod());
		this.toMap("StatusCode", m_xiTran.getStatusCode());
		this.toMap("StatusTXN", m_xiTran.getStatusTXN());
		this.toMap("TaxLevel1", m_xiTran.getTaxLevel1());
		this.toMap("TaxLevel2", m_xiTran.getTaxLevel2());
		this.toMap("TaxLevel3", m_xiTran.getTaxLevel3());
		this.toMap("TaxLevel4", m_xiTran.getTaxLevel4());
		this.toMap("TerminalID", m_xiTran.getTerminalID());
		this.toMap("TransactionID", m_xiTran.getTransactionID());
		this.toMap("TransactionType", m_xiTran.getTransactionType());
		this.toMap("VATNumberCustomer", m_xiTran.getVATNumberCustomer());
		this.toMap("VATNumberMerchant", m_xiTran.getVATNumberMerchant());
		this.toMap("XIID", m_xiTran.getXIID());

		hItems = m_xiTran.getInfoItems();
		if (hItems != null && hItems.length > 0)
		{
			for (nItem=0; nItem<hItems.length; nItem++)
			{
				// Null entries and entries with null keys are skipped, but the index still
				// advances, so numbering follows array position: with a null second entry the keys
				// jump from [001] to [003].
				if (hItems[nItem] != null && hItems[nItem].getKey() != null)
				{
					// One-based index padded to three digits, so the first item becomes
					// "InfoItem.[001].Key"; an index of 1000 simply widens to "[1000]".
					strItem = String.format("InfoItem.[%03d].", nItem+1);
					this.toMap(strItem+"Key", hItems[nItem].getKey());
					this.toMap(strItem+"Value", hItems[nItem].getValue());
				}
			}
			// After the loop nItem equals the array length; fromHashMap uses it as the upper bound
			// of its index scan, and that scan tolerates the gaps left by skipped entries.
			this.toMap("InfoItems", nItem);
		}
		
		hLines = m_xiTran.getLineItems();
		if (hLines != null && hLines.length > 0)
		{
			for (nLine=0; nLine<hLines.length; nLine++)
			{
				// The first line item's fields go under "LineItem.[001].UPC",
				// "LineItem.[001].NetValue" and so on.
				strLine = String.format("LineItem.[%03d].", nLine+1);

				this.toMap(strLine+"UPC", hLines[nLine].getUPC());
				this.toMap(strLine+"MaterialNumber", hLines[nLine].getMaterialNumber());
				this.toMap(strLine+"Description", hLines[nLine].getDescription());
				this.toMap(strLine+"SalesDocItemNumber", hLines[nLine].getSalesDocItemNumber());
				this.toMap(strLine+"ActualInvoicedQuantity", hLines[nLine].getActualInvoicedQuantity());
				this.toMap(strLine+"SalesUnit", hLines[nLine].getSalesUnit());
				this.toMap(strLine+"TaxAmount", hLines[nLine].getTaxAmount());
				this.toMap(strLine+"NetValue", hLines[nLine].getNetValue());
				
				// Reuses hItems and nItem, since the header's own info items are already written.
				hItems = hLines[nLine].getInfoItems();
				if (hItems != null && hItems.length > 0)
				{
					for (nItem=0; nItem<hItems.length; nItem++)
					{
						strItem = String.format(strLine+"InfoItem.[%03d].", nItem+1);
						this.toMap(strItem+"Key", hItems[nItem].getKey());
						this.toMap(strItem+"Value", hItems[nItem].getValue());
					}
					this.toMap(strLine+"InfoItems", nItem);
				}
			}
			// Counts are stored only for non-empty arrays, so on reading a missing count key means
			// zero.
			this.toMap("LineItems", nLine);
		}
		
		return m_mapParam;
	}

	// =========================================================================================================================
	public void fromHashMap(HashMap<String,String> hMap) throws CXiPayValidationException
	{
		// Rebuilds header fields and item arrays from a map shaped like the output of toHashMap;
		// any header field that has no key in the map keeps its current value.
		ArrayList<InfoItem> items = new ArrayList<InfoItem>();
		ArrayList<LineItem> lines = new ArrayList<LineItem>();	
		LineItem            hLine = null;
		LineItem[]          hLines = null;
		InfoItem[]          hItems = null;
		String              strLine = "";
		String              strItem = "";
		int                 nLines = 0;
		int                 nLine = 0;
		int                 nItems = 0;
		int                 nItem = 0;

		// A null or empty map is rejected before the header is touched.
		if (hMap == null || hMap.isEmpty())
			throw new CXiPayValidationException("ERROR: Invalid HashMap specified");

		m_mapParam = hMap;
		
		for (Map.Entry<String, String> entry : m_mapParam.entrySet())
		{
			// These two prefixes also match the count keys "InfoItems" and "LineItems", so counts
			// and item entries never reach the setter lookup; each other key goes to fromMap,
			// which ignores keys that have no matching setter.
			if ( entry.getKey().startsWith("InfoItem") == false && entry.getKey().startsWith("LineItem") == false )
				this.fromMap(entry.getKey());
		}

		// Handle ITransactionHeader->InfoItem collection
		strItem = m_mapParam.get("InfoItems");
		// A missing count is read as zero; a non-numeric count makes Integer.parseInt throw
		// NumberFormatException, which leaves the method unwrapped.
		strItem = (strItem != null) ? strItem : "0";

		nItems = Integer.parseInt(strItem);
		if (nItems > 0)
		{
			for (nItem=0; nItem<nItems; nItem++)
			{
				// Accept both zero-padded and unpadded indices
				strItem = String.format("InfoItem.[%03d].", nItem+1);
				if (m_mapParam.containsKey(strItem+"Key") == false)
					strItem = String.format("InfoItem.[%d].", nItem+1);
				// An index with no Key under either form is skipped, so the built array can be
				// shorter than the count; a missing Value becomes a null value.
				if (m_mapParam.containsKey(strItem+"Key") == true)
					items.add(new InfoItem(m_mapParam.get(strItem+"Key"), m_mapParam.get(strItem+"Value")));
			}
			hItems = new InfoItem[items.size()];
			items.toArray(hItems);
			// The header's info item array is replaced only when the count is positive.
			m_xiTran.setInfoItems(hItems);
			// The same list collects each line item's info items below, so it must be empty before
			// that.
			items.clear();
		}

		// Handle LineItem collection
		strLine = m_mapParam.get("LineItems");
		strLine = (strLine != null) ? strLine : "0";

		nLines = Integer.parseInt(strLine);		
		if (nLines > 0)
		{
			for (nLine=0; nLine<nLines; nLine++)
			{
				strLine = String.format("LineItem.[%03d].", nLine+1);
				// A line item is recognised by its NetValue key; a line without one is dropped
				// whole, with its info items, and the array has no slot for it.
				if (m_mapParam.containsKey(strLine+"NetValue") == false)
					strLine = String.format("LineItem.[%d].", nLine+1);
				if (m_mapParam.containsKey(strLine+"NetValue") == true)
				{
					hLine = new LineItem();
					// Fields absent from the map are set to null on the new line item.
					hLine.setUPC(m_mapParam.get(strLine+"UPC"));
					hLine.setMaterialNumber(m_mapParam.get(strLine+"MaterialNumber"));
					hLine.setDescription(m_mapParam.get(strLine+"Description"));				
					hLine.setSalesDocItemNumber(m_mapParam.get(strLine+"SalesDocItemNumber"));
					hLine.setActualInvoicedQuantity(m_mapParam.get(strLine+"ActualInvoicedQuantity"));
					hLine.setSalesUnit(m_mapParam.get(strLine+"SalesUnit"));
					hLine.setTaxAmount(m_mapParam.get(strLine+"TaxAmount"));
					hLine.setNetValue(m_mapParam.get(strLine+"NetValue"));
					
					// Handle LineItem->InfoItem collection
					strItem = m_mapParam.get(strLine+"InfoItems");
					strItem = (strItem != null) ? strItem : "0";

					nItems = Integer.parseInt(strItem);
					if (nItems > 0)
					{
						for (nItem=0; nItem<nItems; nItem++)
						{
							strItem = String.format(strLine+"InfoItem.[%03d].", nItem+1);
							if (m_mapParam.containsKey(strItem+"Key") == false)
								strItem = String.format(strLine+"InfoItem.[%d].", nItem+1);
							if (m_mapParam.containsKey(strItem+"Key") == true)
								items.add(new InfoItem(m_mapParam.get(strItem+"Key"), m_mapParam.get(strItem+"Value")));
						}
						hItems = new InfoItem[items.size()];
						items.toArray(hItems);
						hLine.setInfoItems(hItems);
						// Emptied so the next line item starts with no items left over.
						items.clear();
					}						
					lines.add(hLine);
				}
			}
			hLines = new LineItem[lines.size()];
			lines.toArray(hLines);
			// Replaces the header's line items only when the count is positive.
			m_xiTran.setLineItems(hLines);
			lines.clear();
		}
	}
	
	// =========================================================================================================================
	// Supported parameter types for this method are String, Integer, Calendar
	// =========================================================================================================================
	private void toMap(String strKey, Object objValue)
	{
		// Writes one value under strKey: a non-empty String as it is, a Calendar through m_dateFmt
		// and an Integer in decimal; null values, empty strings and any other type are left out.
		// Errors are printed, not thrown, so toHashMap goes on with the next field.
		try
		{
			if (objValue instanceof String)
			{
				if (objValue != null && ((String)objValue).length() != 0)
					m_mapParam.put(strKey, (String) objValue);
			}
			
			else if (objValue instanceof Calendar)
			{
				if (objValue != null)
					m_mapParam.put(strKey, m_dateFmt.format(((Calendar)objValue).getTime()) );
			}
			
			else if (objValue instanceof Integer)
			{
				m_mapParam.put(strKey, Integer.toString((Integer) objValue) );
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// =========================================================================================================================
	// Supported setter parameter types for this method are String, int, Calendar
	// The setter is looked up by key name and the value converted by its parameter type
	// =========================================================================================================================
	private void fromMap(String strKey) throws CXiPayValidationException
	{
		// Applies one map entry through the setter named "set" plus the key and picks the
		// conversion from the text of the setter's first parameter type. A String setter gets the
		// text as it is, a Calendar setter gets it parsed with m_dateFmt, and an int setter gets
		// Integer.parseInt of it. Empty values, unknown keys and other parameter types change
		// nothing.
		Method       setter  = null;
		String       strValue   = null;
		Object       hParam;
		
		try
		{
			strValue = m_mapParam.get(strKey);
			if (strValue != null && strValue.length() != 0)
			{
				setter = m_Methods.get("set"+strKey);
				if (setter != null)
				{
					// For a class this text reads "class java.util.Calendar", and for a primitive
					// it is just "int", which is why the checks below match on the ending.
					hParam = setter.getGenericParameterTypes()[0];

					if (hParam.toString().endsWith("String"))
						setter.invoke(m_xiTran, strValue);

					else if (hParam.toString().endsWith("Calendar"))
					{
						m_dtNow = Calendar.getInstance();
						m_dtNow.setTime(m_dateFmt.parse(strValue));
						setter.invoke(m_xiTran, m_dtNow);
					}

					else if (hParam.toString().endsWith("int"))
						setter.invoke(m_xiTran, Integer.parseInt(strValue) );
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any parse or invoke failure, such as "abc" given to an int setter, becomes a
			// validation error that names the key; the cause is only printed.
			throw new CXiPayValidationException("ERROR: Invalid value for " + strKey);
		}
	}

	// =========================================================================================================================
}
