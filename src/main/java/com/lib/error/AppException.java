/*
 * Base application exception. The String constructor also copies its detail into the public
 * message field, which is otherwise empty, and every constructor logs an info line.
 */
package com.lib.error;

import android.util.Log;

public class AppException extends Exception
{
	public int errorCode = -1;
	public String message = "";
	
	private static final String TAG = AppException.class.getSimpleName();
	public AppException()
	{	
		Log.i(TAG, "AppException");
		Log.i(TAG, "AppException");
	}

	public AppException(String detail)
	{
		super(detail);
		message = detail;
		Log.i(TAG, "AppException");
	}

	public AppException(Throwable tr)
	{
		super(tr);
		Log.i(TAG, "AppException");
	}
}
