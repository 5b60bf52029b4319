/*
 * An error from a request. It carries the HTTP status, which is 200 unless one is given, and a
 * server result code that the thrower sets.
 */
package com.lib.error;

public class ApiException extends AppException
{
	public int serverCode;
	
	int statusCode = 200;
	
	public ApiException()
	{ }

	public ApiException(String message)
	{
		super(message);
	}

	public ApiException(int statusCode)
	{
		this.statusCode = statusCode;
	}

	public ApiException(Throwable e)
	{
		super(e);
	}
	
	public final int getStatusCode() 
	{
		return statusCode;
	}
 	
}
