/*
 * Processor variant that leaves all work to CXiPayProcessor. After super(args) it sets a
 * class-specific logger and logs its own string form; it adds no level data.
 */
package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

public final class CCardinal extends CXiPayProcessor {
    public CCardinal(String[] args) {
        super(args);
        LOG = LoggerFactory.getLogger( this.getClass() );
        LOG.info( this.toString() );
    }

    @Override
    public boolean findRoutingMID(ITransactionHeader xiTran) throws CXiPayValidationException {
        boolean bResult = false;

        // Mirrors the base routing-MID lookup; nothing is added to or changed on the header.
        if (super.findRoutingMID(xiTran)) {
            bResult = true;
        }

        return bResult;
    }

    @Override
    public void addProcessingLevelData(HashMap<String, String> levelData, ITransactionHeader xiTran) throws CXiPayValidationException {
    }

}
