/*
 * Keeps a pool of configured CXiPay connections in two lists: unlocked holds idle objects and
 * locked holds objects in use. Configure stores the connection settings in the public fields, then
 * tests them by checking out one object, pinging through it and checking it back in. checkOut
 * hands out an idle object or builds a new one from the stored settings, and callers hand it back
 * with checkIn. Each list is guarded by synchronizing on the list itself.
 */
package com.nortalor.xipayws;

import Rennetix.XiPaySoap30.message.ITransactionHeader;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CXiPayMgr
{
	private static final Logger LOG = LoggerFactory.getLogger(CXiPayMgr.class);
	
	/**
	 * Objects move from unlocked to locked in checkOut and back again in checkIn.
	 */
	public ArrayList<CXiPay> locked   = new ArrayList<CXiPay>();
	public ArrayList<CXiPay> unlocked = new ArrayList<CXiPay>();

	public String    endpoint       = "";
	public String    user           = "";
	public String    password       = "";
	public String    source         = "PPS";
	public String    cardTypes      = null;
	public String    currencies     = null;
	public String    merchantIDs    = null;
	public String    avsSuccess     = null;
	public String    cvvSuccess     = null;
	public String    cvvInfoItem    = null;
	public Boolean   allowRawCards  = false;
	public Boolean   loggingEnabled = false;
	/**
	 * Turns on the pool-size log lines in checkOut and checkIn; Configure also passes it to
	 * CXiPay.setLogging, while loggingEnabled goes to each object's own Configure.
	 */
	public Boolean   logging        = false;
	public Boolean   profiling      = false;
	public Boolean   validate       = false;
	public Boolean   simulate       = false;
	public int       simulateDelay  = 100;
	public long      expirationTime = 60 * 1000L; // Expire CXiPay objects older than 1 minute.
	
	// =========================================================================================================================
	private CXiPay create() throws CXiPayValidationException
	{
		// Builds a connection from the current field values; if Configure fails, the object's last
		// message is logged and thrown as a validation error.
		CXiPay xiPay = new CXiPay();

		if (xiPay.Configure(endpoint, user, password, cardTypes, currencies, merchantIDs, avsSuccess, cvvSuccess, cvvInfoItem, loggingEnabled) == false)
		{
			String strError = "ERROR while configuring XiPay connection: " + xiPay.getLastMessage();
			LOG.error(strError);
			xiPay = null;
			throw new CXiPayValidationException(strError);
		}
		
		xiPay.setAllowRawCards(allowRawCards);
		xiPay.setPerformValidations(validate);
		xiPay.setSimulate(simulate);
		xiPay.setSimulateDelay(simulateDelay);
		xiPay.setSource(source);
		return xiPay;
	}
	
	// =========================================================================================================================
	public boolean Configure(String endpoint, String user, String password, String cardTypes, 
			String currencies, String merchantIDs, String avsSuccess, String cvvSuccess, String cvvInfoItem, String source,
			boolean allowRawCards, boolean validate, boolean loggingEnabled, boolean simulate, int simulateDelay, long expirationTime) throws Exception
	{
		// Returns normally only when the ping's status code is 400, so a normal return always
		// yields true; every failure, the failed ping included, reaches the caller wrapped in a
		// plain Exception.
		CXiPay xiPay     = null;
		ITransactionHeader xiTran = null;
		boolean bResult  = false;	
		try
		{
			this.endpoint       = endpoint;
			this.user           = user;
			this.password       = password;
			this.cardTypes      = cardTypes;
			this.currencies     = currencies;
			this.merchantIDs    = merchantIDs;
			this.avsSuccess     = avsSuccess;
			this.cvvSuccess     = cvvSuccess;
			this.cvvInfoItem    = cvvInfoItem;
			this.source         = source;
			this.allowRawCards  = allowRawCards;
			this.validate       = validate;
			this.loggingEnabled = loggingEnabled;
			this.simulate       = simulate;
			this.simulateDelay  = simulateDelay;
			this.expirationTime = expirationTime;
			
			// These read the logging and profiling fields, not parameters, so those fields must be
			// set before this call.
			CXiPay.setLogging(logging);
			CXiPay.setProfiling(profiling);
			
			xiPay = checkOut();

			xiTran = xiPay.Ping();
			bResult = (xiTran != null && xiTran.getStatusCode() == 400);
			if (!bResult) throw new Exception("CXiPayMgr: FAILED to PING XiPay");
		}
		
		catch (Exception ex)
		{
			throw new Exception(ex);
		}
		
		finally
		{
			// The pinged object goes back to the idle list even when the ping fails, so the next
			// checkOut can reuse it.
			if (xiPay != null) checkIn(xiPay);
		}
		
		return bResult;
	}

	// =========================================================================================================================
	public CXiPay checkOut() throws CXiPayValidationException
	{
		CXiPay result = null;
		long now = System.currentTimeMillis();

		try
		{			
			// Check for an existing, unused CXiPay object ...
			synchronized (unlocked)
			{
				// Takes the first idle object in the list.
				result = (unlocked.size() > 0) ? unlocked.remove(0) : null;

				// Check for CXiPay object expiration
				if (result != null && (now - result.getCreateTime()) > expirationTime)
					result = null;
			}
			
			// No CXiPay object available. Create a new one ...
			if (result == null) 
				result = create();
	
			// Lock the CXiPay object ...
			if (result != null) 
			{
				synchronized (locked)
				{
					locked.add(result);
				}
			}
		}

		catch (Exception ex)
		{
			// Every failure, create's included, comes back as a validation error that holds the
			// stack trace text.
			throw new CXiPayValidationException(CXiPay.stackTraceToString(ex));
		}
		
		finally
		{
			// Log the CXiPay object removal ...
			if (logging) LOG.info(String.format("XiPay Objects: Available=%d, InUse=%d", unlocked.size(), locked.size()));
		}
		
		return result;
	}

	// =========================================================================================================================
	public void checkIn(CXiPay xiPay) throws CXiPayValidationException
	{
		try
		{
			// Remove the specified CXiPay object from the locked list ...
			synchronized (locked)
			{
				// The object is removed and re-added under two separate locks, so for a moment it
				// is in neither list.
				locked.remove(xiPay);
			}
			
			// Unlock the specified CXiPay object ...
			synchronized (unlocked)
			{
				unlocked.add(xiPay);
			}
		}
		
		catch (Exception ex)
		{
			throw new CXiPayValidationException(CXiPay.stackTraceToString(ex));
		}
		
		finally
		{
			// Log the CXiPay object restoration ...
			if (logging) LOG.info(String.format("XiPay Objects: Available=%d, InUse=%d", unlocked.size(), locked.size()));
		}
	}

	// =========================================================================================================================
}
