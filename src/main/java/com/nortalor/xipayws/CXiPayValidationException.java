/*
 * Checked exception carrying only a message, for validation and pool failures.
 */
package com.nortalor.xipayws;

public class CXiPayValidationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CXiPayValidationException (String strError)
    {
      super(strError);
    }

}
