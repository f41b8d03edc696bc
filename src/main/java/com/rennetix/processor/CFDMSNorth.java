/*
 * Processor that adjusts the transaction header once the base routing-MID lookup succeeds. It
 * flags a missing CVV2, zeroes the amount of preauthorized requests, clears the preauthorized flag
 * and removes slashes from the expiration date. A failed lookup leaves the header as it was.
 */
package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

public final class CFDMSNorth extends CXiPayProcessor {
    public CFDMSNorth(String[] args) {
        super(args);
        LOG = LoggerFactory.getLogger( this.getClass() );
        LOG.info( this.toString() );
    }

    @Override
    public boolean findRoutingMID(ITransactionHeader xiTran) throws CXiPayValidationException {
        String value     = null;
        boolean bResult = false;

        if (super.findRoutingMID(xiTran)) {
            // A null CVV2 counts as empty, so in both cases TR_CARD_CIDIND is added with value 0.
            value = xiTran.getCardCVV2() != null ? xiTran.getCardCVV2() : "";
            if (value.isEmpty()) {
                addInfoItem(xiTran, "TR_CARD_CIDIND", "0");
            }

            //if Preauthorized is on, force the amount to 0.00
            if ((xiTran.getPreauthorized() != null) && xiTran.getPreauthorized().equals("1")) {
                xiTran.setAmount("0.00");
            }
            // Cleared after every successful lookup, whether or not the flag was set.
            xiTran.setPreauthorized(null);

            // strip off slashes from the expiration date
            value = xiTran.getCardExpirationDate().replace("/","");
            xiTran.setCardExpirationDate(value);

            bResult = true;
        }

        return bResult;
    }

    @Override
    public void addProcessingLevelData(HashMap<String, String> levelData, ITransactionHeader xiTran) throws CXiPayValidationException {
    }

}
