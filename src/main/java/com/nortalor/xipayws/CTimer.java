/*
 * Measures elapsed time for profiling log lines. The start is taken when the object is made, and
 * each read measures from that start.
 */
package com.nortalor.xipayws;

public class CTimer
{
	private long m_lStart = System.nanoTime();

	// =========================================================================================================================
	// The time since this timer was made, in milliseconds
	// =========================================================================================================================
	public String getElapsedTimeString()
	{
		// 2,345,678 ns prints as "2.346 ms"; the decimal mark follows the default locale.
		return String.format("%.3f ms", (System.nanoTime() - m_lStart) / 1000000.0);
	}
}
