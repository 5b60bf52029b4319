/*
 * Worker whose process returns its input map unchanged and whose onComplete publishes nothing;
 * subclasses override both.
 */
package com.lib.net;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;

@SuppressWarnings("rawtypes")
public class IdentityTask extends WorkerTask {	
	@Override
	protected ArgsMap process(final ArgsMap args) throws CriticalException,
														 ApiException {

        return args;
	}

	@Override
	protected void onComplete(final ArgsMap resultArgs) {}
}
