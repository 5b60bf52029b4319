/*
 * Signals a failure worth one more attempt; openStream catches it and retries.
 */
package com.lib.error;

public final class RetryableException extends ApiException
{
	public RetryableException()
	{
		super();
	}
	
	public RetryableException(Throwable tr)
	{
		super(tr);
		
	}
}
