/*
 * Processor that, after a successful base lookup, adds a transaction type item from the inherited
 * transaction type and normalises preauthorized requests. Those get an amount of 0.00 for card
 * types vi and mc and 1.00 for any other type. The preauthorized flag is then cleared. A failed
 * lookup changes nothing.
 */
package com.rennetix.processor;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import com.nortalor.xipayws.CXiPayValidationException;
import com.nortalor.xipayws.IConstants;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

public final class CPaymentechSalem extends CXiPayProcessor {
    public CPaymentechSalem(String[] args) {
        super(args);
        LOG = LoggerFactory.getLogger( this.getClass() );
        LOG.info( this.toString() );
    }

    @Override
    public boolean findRoutingMID(ITransactionHeader xiTran) throws CXiPayValidationException {
        boolean bResult = false;

        if (super.findRoutingMID(xiTran)) {
            // MOTO maps to 1; any other type, null included, maps to 7.
            addInfoItem(xiTran, "TR_TRANS_TYPE", (transactionType == IConstants.XiPayTransactionType.MOTO) ? "1" : "7");

            //if Preauthorized is on, force the amount to 0.00 for Visa/MasterCard and 1.00 for other card types
            if ((xiTran.getPreauthorized() != null) && xiTran.getPreauthorized().equals("1")) {
                // Lower-casing makes the match case-insensitive, so VI or Mc also get 0.00; a null
                // card type throws NullPointerException here.
                String cardType = xiTran.getCardType().toLowerCase();
                if (cardType.equals("vi") || cardType.equals("mc")) {
                    xiTran.setAmount("0.00");
                } else {
                    xiTran.setAmount("1.00");
                }
            }
            // Cleared after every successful lookup, preauthorized or not.
            xiTran.setPreauthorized(null);

            bResult = true;
        }

        return bResult;
    }

    @Override
    public void addProcessingLevelData(HashMap<String, String> levelData, ITransactionHeader xiTran) throws CXiPayValidationException {
    }

}
