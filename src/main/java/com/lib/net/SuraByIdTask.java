/*
 * Fetches one sura through a SuraRequest built from the incoming args and returns a fresh map
 * holding the response code and root.suralist under "dsura".
 */
package com.lib.net;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;
import com.lib.request.SuraRequest;
import com.lib.xml.model.RootElement;

@SuppressWarnings("unchecked")
public final class SuraByIdTask extends IdentityTask {	
	private SuraRequest request = null;
	
	@Override
	protected final ArgsMap process(final ArgsMap args) throws CriticalException,
															   ApiException {
		request = new SuraRequest(context, args);
		final RootElement root;
		try {
			root = this.executor.fetch(this.context, request);
		} catch (ApiException e) {
			final ArgsMap errorMap = new ArgsMap();
			// Only server code -1 becomes an error map with code -1 and no data; any other
			// ApiException propagates.
			if (e.serverCode == -1) {
				errorMap.setErrorCode(e.serverCode);	
				return errorMap;
			} else {
				throw e;
			}
		}
		
		final ArgsMap outputArgs = new ArgsMap();				
		outputArgs.setErrorCode(root.result.code);
		outputArgs.put("dsura", root.suralist);
		
		return outputArgs;
	}
	
	/**
	 * Publishes the result, which IdentityTask skips.
	 */
	protected final void onComplete(final ArgsMap resultArgs) {
		publish(resultArgs);
	}
}
