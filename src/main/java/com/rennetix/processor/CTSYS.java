/*
 * Routing rule for the TSYS processor: the base class parses and keeps the rule fields, routing
 * defers entirely to the base match-and-assign step, and no processing-level data is added.
 */
package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

public final class CTSYS extends 
	CXiPayProcessor {
	
	/* Methods */
	public CTSYS(String[] p) {
		super(p);
		
		/* Initialize Logging */
		LOG = LoggerFactory.getLogger(this.getClass());
		
		/* Log items */
		LOG.info(this.toString());			
		
	}

	@Override
	public boolean findRoutingMID(ITransactionHeader xiTran) throws CXiPayValidationException {
		
		boolean bResult = false;
		
		if (super.findRoutingMID(xiTran)) {
			
			bResult = true;
			
		}			

		return(bResult);
		
	}

	/**
	 * Leaves both items and xiTran untouched, so a TSYS rule contributes no extra fields.
	 */
	@Override
	public void addProcessingLevelData(HashMap<String, String> items, ITransactionHeader xiTran) 
			throws CXiPayValidationException {

		/* Do nothing */
		
		return;
		
	}
	
}   /* class CTSYS */
