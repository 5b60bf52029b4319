/*
 * Marks a failure that the caller may carry on past. Building one writes a warning block to the
 * log. The block gives the file, class, method and line of the top stack frame, plus the
 * exception's message. Unlike CriticalException, it prints no full stack trace.
 */
package com.lib.error;

import android.util.Log;

public final class ContinuableException extends ApiException
{
	public ContinuableException()
	{
		super();
		logWarning(this);
	}
	
	public ContinuableException(Throwable tr)
	{
		super(tr);
		logWarning(this);
	}

	private static void logWarning(Throwable e)
	{
		StackTraceElement[] ste = e.getStackTrace();
		String fileName = ste[0].getFileName();

		Log.w("ContinuableException", "========= ========= WARNING ========= =========");
		Log.w("ContinuableException", "Warning File   : " + ste[0].getFileName());
		Log.w("ContinuableException", "Warning Class  : " + ste[0].getClassName());
		Log.w("ContinuableException", "Warning Method : " + ste[0].getMethodName());
		Log.w("ContinuableException", "Warning Line   : " + ste[0].getLineNumber());
		Log.w("ContinuableException", "Warning Detail : " + e.getMessage());
		Log.w("ContinuableException", "========= ========= WARNING ========= =========");
	}
}
