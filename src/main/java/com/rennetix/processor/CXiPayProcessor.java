package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;
import Rennetix.XiPaySoap30.message.InfoItem;

import com.nortalor.xipayws.CXiPayValidationException;
import com.nortalor.xipayws.IConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.Logger;

/**
 * One parsed routing rule. Matching and merchant assignment live here; subclasses decide what
 * extra changes a match makes.
 */
public abstract class CXiPayProcessor {
	
	/* Members */
	protected Logger LOG = null;
	
	protected IConstants.XiPayProcessor processor;
	protected IConstants.XiPayCreditCard cardType;
	protected IConstants.XiPayProcessingLevel processingLevel;
	protected IConstants.XiPayTransactionType transactionType;
	protected String avsCodes;
	protected String cvvCodes;
	protected String cvvInfoItem;
	protected String country;
	protected String currency;
	protected String businessUnit;
	protected String routingMerchantID;

	public IConstants.XiPayCreditCard getCardType() {
		return(cardType);
	}

	public IConstants.XiPayProcessingLevel getProcessingLevel() {
		return(processingLevel);
	}

	public IConstants.XiPayTransactionType getTransactionType() {
		return(transactionType);
	}

	public String getAvsCodes() {
		return(avsCodes);
	}

	public String getCvvCodes() {
		return(cvvCodes);
	}

	public String getCvvInfoItem() {
		return(cvvInfoItem);
	}

	public String getCountry() {
		return(country);
	}

	public String getCurrency() {
		return(currency);
	}

	public String getBusinessUnit() {
		return(businessUnit);
	}

	public String getRoutingMerchantID() {
		return(routingMerchantID);
	}
	
	
	/* Methods */
	public CXiPayProcessor(String[] p) {
		
		// p needs at least 11 entries in this order: processor, cardType, processingLevel,
		// transactionType, avsCodes, cvvCodes, cvvInfoItem, country, currency, businessUnit,
		// routingMerchantID. Fewer entries, a null entry or an unknown enum name throws an
		// exception here.
		int item = 0;
		
		processor			= IConstants.XiPayProcessor.valueOf(p[item++].trim());
		cardType			= IConstants.XiPayCreditCard.valueOf(p[item++].trim());
		processingLevel		= IConstants.XiPayProcessingLevel.valueOf(p[item++].trim());
		transactionType		= IConstants.XiPayTransactionType.valueOf(p[item++].trim());
		avsCodes			= (p[item++].trim());
		cvvCodes			= (p[item++].trim());
		cvvInfoItem			= (p[item++].trim());
		country 			= (p[item++].trim());
		currency 			= (p[item++].trim());
		businessUnit 		= (p[item++].trim());
		routingMerchantID 	= (p[item++].trim());
		
	}

	@Override
	public String toString() {
		return new StringBuilder().append("[processor=").append(processor)
				.append(", cardType=").append(cardType)
				.append(", processingLevel=").append(processingLevel)
				.append(", transactionType=").append(transactionType)
				.append(", avsCodes=").append(avsCodes)
				.append(", cvvCodes=").append(cvvCodes)
				.append(", cvvInfoItem=").append(cvvInfoItem)
				.append(", country=").append(country)
				.append(", currency=").append(currency)
				.append(", businessUnit=").append(businessUnit)
				.append(", routingMerchantID=").append(routingMerchantID)
				.append("]")
				.toString();
	}

	/** InfoItem Array Helpers **/

	public static void addInfoItem(ITransactionHeader xiTran, String strName, String strValue) {

		// Goes through appendInfoItems, so existing items are kept. An item whose name is already
		// present is added a second time rather than replaced.
		HashMap<String,String> infoItems = new HashMap<String,String>();		

		/* Insert it into a HashMap */
		infoItems.put(strName, strValue);
		
		/* Now append it to InfoItems list */
		CXiPayProcessor.appendInfoItems(xiTran, infoItems);
		
	}
	
	/**
	 * Never returns null; a header without items gives an empty map. When keys repeat, the last
	 * item wins.
	 */
	public static HashMap<String,String> getInfoItems(ITransactionHeader xiTran) {
		
		HashMap<String,String> infoItems = new HashMap<String,String>();		
		
		/* Go through the collection and transfer them */
		if (xiTran.getInfoItems() != null) {
			
			/* Convert the list */
			for (InfoItem item : xiTran.getInfoItems()) {
				
				/* Copy data */
				infoItems.put(item.getKey(), item.getValue());
				
			}				
			
		}
		
		return(infoItems);
		
	}
	
	/**
	 * Replaces every existing item. A null header or an empty map leaves the header untouched and
	 * does not clear it. The new order follows HashMap iteration, not insertion.
	 */
	public static void setInfoItems(ITransactionHeader xiTran, HashMap<String,String> items) {
		
		String 		strKey = null;
		String 		strValue = null;
		InfoItem[] 	xiItems = null;
		Set<Entry<String,String>> 	keys = null;
		int			item = 0;
		
		/* Validate */
		if (xiTran == null) {
			
			return;
			
		}
			
		/* Validate */
		if (items == null ||
			items.isEmpty() ||
			items.size() < 1) {
			
			return;
			
		}
		
		// The entry set yields exactly size() entries, so the index stays within the array.
		xiItems = new InfoItem[items.size()];
		
		/* Go through the collection and transfer them */
		keys = items.entrySet();
		
		/* Convert the list */
		for (Entry<String, String> key : keys) {
			
			/* Copy data */
			strKey = key.getKey();
			strValue = key.getValue();
			xiItems[item++] = new InfoItem(strKey, strValue);
			
		}			
		
		/* Set InfoItems */
		xiTran.setInfoItems(xiItems);
		
	}

	/**
	 * Existing items come first, then the new ones. Duplicate keys are not merged.
	 */
	public static void appendInfoItems(ITransactionHeader xiTran, HashMap<String,String> items) {
		
		String 					strKey = null;
		String 					strValue = null;
		InfoItem[] 				xiItems = null;
		List<InfoItem>			list = null;
		Set<Entry<String,String>> keys = null;
		
		/* Validate */
		if (xiTran == null) {
			
			return;
			
		}
			
		/* Validate */
		if (items == null ||
			items.isEmpty() ||
			items.size() < 1) {
			
			return;
			
		}
		
		/* Create list to transfer items to */
		list = new ArrayList<InfoItem>();
		
		/* Go through any existing items */
		if (xiTran.getInfoItems() != null) {
			
			/* Convert the list */
			for (InfoItem item : xiTran.getInfoItems()) {
				
				/* Append existing items */
				list.add(item);
				
			}			
			
		}
		
		/* Go through the collection and add in new ones */
		keys = items.entrySet();
		
		/* Convert the list */
		for (Entry<String, String> item : keys) {
			
			/* Add it in */
			strKey = item.getKey();
			strValue = item.getValue();
			list.add(new InfoItem(strKey, strValue));
			
		}			
		
		/* Create an array to copy items to */
		xiItems = new InfoItem[list.size()];
		list.toArray(xiItems);
		
		/* Set InfoItems */
		xiTran.setInfoItems(xiItems);
		
	}

	/**
	 * Only the minimum lengths of the header fields are checked, and a bad field throws instead of
	 * returning false. Each of the four criteria adds at most one point: card type, currency,
	 * country, and business unit against GLAccount. "Any" or "*" always scores. Text fields
	 * compare ignoring case, and a null GLAccount scores only under "*".
	 */
	public boolean isMatch(ITransactionHeader xiTran) 
			throws CXiPayValidationException {
		
		boolean bResult = false;
		int		iScore = 0;
		
		/* Validate */
		if (xiTran == null) {
			
			throw new CXiPayValidationException("Invalid ITransactionHeader: It cannot be NULL");	
		
		}
		
		/* Validate */
		if (xiTran.getCardType() == null ||
				xiTran.getCardType().isEmpty() ||
				xiTran.getCardType().length() < 2) {
				
				throw new CXiPayValidationException("Invalid ITransactionHeader.CardType: It cannot be NULL, EMPTY or LESS THAN 2 CHARACTERS");	
			
		}
		
		/* Validate */
		if (xiTran.getCurrencyKey() == null || 
			xiTran.getCurrencyKey().isEmpty() ||
			xiTran.getCurrencyKey().length() < 3) {

			throw new CXiPayValidationException("Invalid ITransactionHeader.CurrencyKey: It cannot be NULL, EMPTY or LESS THAN 3 CHARACTERS");	
		
		}

		/* Validate */
		if (xiTran.getCardHolderCountry() == null || 
			xiTran.getCardHolderCountry().isEmpty() ||
			xiTran.getCardHolderCountry().length() < 2) {

			throw new CXiPayValidationException("Invalid ITransactionHeader.CardHolderCountry: It cannot be NULL, EMPTY or LESS THAN 2 CHARACTERS");	
		
		}

		/* CardType Match */
		if (this.cardType == IConstants.XiPayCreditCard.Any) {
			
			/* Give it an automatic match */
			iScore++;
			
		/* Else make a specific match */
		} else if (this.cardType == IConstants.XiPayCreditCard.fromXiPay(xiTran.getCardType())) {
			
			/* Give it a match */
			iScore++;
			
		}

		/* Currency Match */
		if (this.currency.equalsIgnoreCase("*")) {
			
			/* Give it an automatic match */
			iScore++;
			
		} else if (this.currency.equalsIgnoreCase(xiTran.getCurrencyKey())) {
			
			/* Give it a match */
			iScore++;
			
		}
		
		/* Country Match */
		if (this.country.equalsIgnoreCase("*")) {
			
			/* Give it an automatic match */
			iScore++;
			
		} else if (this.country.equalsIgnoreCase(xiTran.getCardHolderCountry())) {
			
			/* Give it a match */
			iScore++;
			
		}
		
		/* Business unit Match */
		if (this.businessUnit.equalsIgnoreCase("*")) {
			
			/* Give it an automatic match */
			iScore++;
			
		} else if (this.businessUnit.equalsIgnoreCase(xiTran.getGLAccount())) {
			
			/* Give it a match */
			iScore++;
			
		}

		/* Determine final result */
		if (iScore == 4) {
			
			// A score of 4 means every criterion matched; any miss rejects the rule.
			bResult = true;
			
		} else { 
			
			bResult = false;
			
		}
		
		/* Return result */
		return bResult;		
		
	}		
	
	/* Assigns the routing MID on a match; derived classes may extend this */
	public boolean findRoutingMID(ITransactionHeader xiTran) 
			throws CXiPayValidationException {
		
		// bResult takes the isMatch result in the if below. The header's merchant ID and card data
		// source are overwritten only on a match.
		boolean bResult = false;

		/* Process it */
		if (bResult = isMatch(xiTran)) {
		
			/* Replace it */
			xiTran.setMerchantID(this.routingMerchantID);
			xiTran.setCardDataSource(this.transactionType.toXiPay());
			
		}
		
		/* Give it back */
		return(bResult);
		
	}
		
	/* This function should be implemented by the derived class */
	public abstract void addProcessingLevelData(HashMap<String, String> items, ITransactionHeader xipayTran) 
			throws CXiPayValidationException;
	
}
