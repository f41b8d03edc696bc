/*
 * Processor that turns the header's card number value into the transaction reference. It reads the
 * value before the base routing-MID lookup and, only if that lookup succeeds, adds it as
 * TR_TRANS_REFID.
 */
package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

public final class CPayPalExpress extends CXiPayProcessor {
    public CPayPalExpress(String[] args) {
        super(args);
        LOG = LoggerFactory.getLogger( this.getClass() );
        LOG.info( this.toString() );
    }

    @Override
    public boolean findRoutingMID(ITransactionHeader xiTran) throws CXiPayValidationException {
        boolean bResult = false;
        String strOrderID = "";

        // get order ID from the card number tag for later insertion as the reference ID
        if (xiTran != null) {
            strOrderID = xiTran.getCardNumber();
        }

        if (super.findRoutingMID(xiTran)) {
            // A null card number is passed on as null.
            addInfoItem(xiTran, "TR_TRANS_REFID", strOrderID);
            bResult = true;
        }

        return bResult;
    }

    @Override
    public void addProcessingLevelData(HashMap<String, String> levelData, ITransactionHeader xiTran) throws CXiPayValidationException {
    }

}
