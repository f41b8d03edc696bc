/*
 * Routing rule for Worldpay that extends the base match-and-assign step. Once a rule matches and
 * sets its merchant ID and card data source, a transaction flagged pre-authorized with "1" has its
 * amount replaced by 1.00. The pre-authorization flag is then cleared in every matched case. No
 * processing-level data is added.
 */
package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

public class CWorldpay extends 
	CXiPayProcessor {
	
	/* Methods */
	public CWorldpay(String[] p) {
		super(p);
		
		/* Initialize Logging */
		LOG = LoggerFactory.getLogger(this.getClass());
		
		/* Log items */
		LOG.info(this.toString());			
		
	}	

	@Override
	public boolean findRoutingMID(ITransactionHeader xiTran) throws CXiPayValidationException {
		
		boolean bResult = false;
		
		// All changes happen only on a match, so an unmatched transaction reaches the next rule
		// with its amount and flag intact.
		if (super.findRoutingMID(xiTran)) {
			
			/* Check for a pre-authorization */
			if (xiTran.getPreauthorized() != null && 
				xiTran.getPreauthorized().equals("1")) {
				
				/* Use a nominal amount */
				xiTran.setAmount("1.00");
				
			}
			
			/* Remove pre-authorization flag */
			xiTran.setPreauthorized(null);
			
			bResult = true;
						
		}			
		
		return(bResult);
		
	}

	@Override
	public void addProcessingLevelData(HashMap<String, String> items, ITransactionHeader xiTran) 
			throws CXiPayValidationException {
		
		/* Do nothing */
		
		return;
		
	}

}
