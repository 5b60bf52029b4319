/*
 * Marks a failure that stops the current operation. Building one writes an error block to the log
 * with the file, class, method and line of the top stack frame and the message.
 */
package com.lib.error;

import android.util.Log;

public final class CriticalException extends AppException
{

	private String detail = null;

	public CriticalException()
	{
		super();
		logError(this);
	}
	
	public CriticalException(Throwable tr)
	{
		super(tr);
		logError(this);
	}

	private static void logError(Throwable e)
	{
		StackTraceElement[] ste = e.getStackTrace();
		String fileName = ste[0].getFileName();

		Log.e("CriticalException", "========= ========= ERROR ========= =========");
		Log.e("CriticalException", "Error File   : " + ste[0].getFileName());
		Log.e("CriticalException", "Error Class  : " + ste[0].getClassName());
		Log.e("CriticalException", "Error Method : " + ste[0].getMethodName());
		Log.e("CriticalException", "Error Line   : " + ste[0].getLineNumber());
		Log.e("CriticalException", "Error Detail : " + e.getMessage());
		Log.e("CriticalException", "========= ========= ERROR ========= =========");

		// After that summary, the full stack trace also goes to standard error.
		e.printStackTrace();
	}
}
