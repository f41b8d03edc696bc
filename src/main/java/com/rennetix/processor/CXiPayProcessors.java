/*
 * Holds an ordered list of routing rules and picks the first one that matches a transaction.
 * Configure must run first; it turns a rule string into processor objects. determineRoutingMID
 * then lets each rule, in list order, try to match and stamp its merchant ID, stopping at the
 * first success. getProcessor returns the first matching rule without changing the transaction.
 * The order of rules in the string therefore sets their priority.
 */
package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;
import com.nortalor.xipayws.IConstants;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CXiPayProcessors {

	/* Static properties */
	protected static Logger LOG = LoggerFactory.getLogger(CXiPayProcessors.class);
	
	/* Member properties */
	private ArrayList<CXiPayProcessor> processors = new ArrayList<CXiPayProcessor>();

	/**
	 * Returns the live list, so changes made through it alter the rules used for routing.
	 */
	public ArrayList<CXiPayProcessor> getProcessors() {
		return processors;
	}
	
	/* Methods */
	public CXiPayProcessors() {

	}
	
	/**
	 * Rules are separated by ';' and each holds 11 comma-separated fields. Newlines and tabs are
	 * stripped first, so a rule may span lines. Any exception is logged and yields false: for
	 * example a null string, an unknown processor name, or an empty string, which splits into one
	 * rule with one field. Rules parsed before a failure stay in the list, and each call appends.
	 */
	public boolean Configure(String rules) 
			throws CXiPayValidationException {
		
		/* Members */
		CXiPayProcessor	processor = null;
		String[] strRules = null;
		String[] strRuleItems = null;
		boolean bResult = false;
		
		/* Catch errors */
		try {
			
			/* Validate */
			strRules = rules.replaceAll("\n", "").
			                 replaceAll("\t", "").
			                 split(";");

			if (strRules == null ||
				strRules.length < 1) {

				throw new CXiPayValidationException("Invalid routing rules: They cannot be null or empty");	
			
			}
	
			/* Go through the rules */
			for (int iRule=0; iRule<strRules.length; iRule++) {
			   
				/* Convert the rule to an array */
				strRuleItems = strRules[iRule].split(",");

				/* Validate the rule */
				if (strRuleItems == null ||
					strRuleItems.length != 11) {
					
					// iRule is zero-based, so the first rule is reported as #0. The exception is
					// caught below and only logged.
					throw new CXiPayValidationException("Invalid Routing Rule #" + iRule + ": It cannot be null and must contain 11 items");	

				}
				
				/* Reset processor */
				processor = null;
				
				/* Process and create processor */
				switch(IConstants.XiPayProcessor.valueOf(strRuleItems[0].trim())) {

				case Adyen:
					processor = new CAdyen(strRuleItems);
					break;
				case AMEXCAPN:
					processor = new CAmexCAPN(strRuleItems);
					break;
				case Cardinal:
					processor = new CCardinal(strRuleItems);
					break;
				case Cybersource:
					processor = new CCybersource(strRuleItems);
					break;
				case Elavon:
					processor = new CElavon(strRuleItems);
					break;
				case FDMSNash:
					processor = new CFDMSNash(strRuleItems);
					break;
				case FDMSNorth:
					processor = new CFDMSNorth(strRuleItems);
					break;
				case FDMSSouth:
					processor = new CFDMSSouth(strRuleItems);
					break;
				case Litle:
					processor = new CLitle(strRuleItems);
					break;
				case Moneris:
					processor = new CMoneris(strRuleItems);
					break;
				case Netgiro:
					processor = new CNetgiro(strRuleItems);
					break;
				case Null:
					processor = new CNull(strRuleItems);
					break;
				case Ogone:
					processor = new COgone(strRuleItems);
					break;
				case PayflowPro:
					processor = new CPayflowPro(strRuleItems);
					break;
				case PaymentechSalem:
					processor = new CPaymentechSalem(strRuleItems);
					break;					
				case PaymentechTampa:
					processor = new CPaymentechTampa(strRuleItems);
					break;					
				case PayPalExpress:
					processor = new CPayPalExpress(strRuleItems);
					break;
				case SVSComData:
					processor = new CSVSComData(strRuleItems);
					break;
				case TSYS:
					processor = new CTSYS(strRuleItems);
					break;
				case Worldpay:
					processor = new CWorldpay(strRuleItems);
					break;
				// An enum value with no case leaves processor null, so that rule is silently
				// skipped.
				default:
					break;
				}
				
				/* If we validated it */
				if (processor != null) {
					
					/* Add it to the list */
					processors.add(processor);
					
				}
				
			}
			
			/* Determine result */
			bResult = !processors.isEmpty();
			
		} catch(Exception ex) {
			
			/* Process error */
			bResult = false;
			
			/* Log it */
			LOG.error("Exception", ex);
			
		}
		
		/* Give result */
		return(bResult);
		
	}
	
	/**
	 * Earlier rules win. Returns false when no rule matches or the list is empty. An invalid
	 * header makes the first rule's isMatch throw, and that exception propagates.
	 */
	public boolean determineRoutingMID(ITransactionHeader xiTran) 
			throws CXiPayValidationException {
		
		/* Members */
		boolean bResult = false;
		
		/* Process configurations */
		for(CXiPayProcessor processor : processors ) {
		
			/* Process it */
			if ((bResult=processor.findRoutingMID(xiTran))) {
				
				/* Exit it */
				break;
				
			}
		
		}
		
		/* Give result */
		return(bResult);
		
	}
	

	/**
	 * Uses the same first-match order as determineRoutingMID but calls only isMatch, so xiTran is
	 * left unmodified. Returns null when nothing matches.
	 */
	public final CXiPayProcessor getProcessor(ITransactionHeader xiTran) 
			throws CXiPayValidationException {
		
		/* Members */
		CXiPayProcessor result = null;
		
		/* Process configurations */
		for(CXiPayProcessor processor : processors ) {
		
			/* Compare it */
			if (processor.isMatch(xiTran)) {
				
				result = processor;
				break;
				
			}
		
		}
		
		/* Give result */
		return(result);
	}
	
}
