/*
 * Fetches the sura list through SuraListRequest and returns a new map with the response code and
 * root.suralist under "slist"; the input map is not returned.
 */
package com.lib.net;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;
import com.lib.request.SuraListRequest;
import com.lib.xml.model.RootElement;

@SuppressWarnings("unchecked")
public final class SuraListTask extends IdentityTask {	
	private SuraListRequest request = null;
	
	@Override
	protected final ArgsMap process(final ArgsMap args) throws CriticalException,
															   ApiException {
		request = new SuraListRequest(context, args);
		final RootElement root;
		try {
			root = this.executor.fetch(context, request);
		} catch (ApiException ex) {
			final ArgsMap errorMap = new ArgsMap();
			// A server code of -1 is turned into an otherwise empty error map; other ApiExceptions
			// propagate to the caller.
			if (ex.serverCode == -1) {
				errorMap.setErrorCode(ex.serverCode);	
				return errorMap;
			} else {
				throw ex;
			}
		}	
		
		final ArgsMap outputArgs = new ArgsMap();				
		outputArgs.setErrorCode(root.result.code);
		outputArgs.put("slist", root.suralist);
		
		return outputArgs;
	}
	
	/**
	 * Publishes the result, which IdentityTask skips.
	 */
	protected final void onComplete(final ArgsMap resultArgs) {
		publish(resultArgs);
	}
}
