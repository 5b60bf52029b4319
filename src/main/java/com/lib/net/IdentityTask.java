package com.lib.net;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;

@SuppressWarnings("rawtypes")
public class IdentityTask extends BaseDownloadTask {	
	@Override
	protected ArgsMap runTask(final ArgsMap args) throws CriticalException,
														 ApiException {

        return args;
	}

	@Override
	protected void postResult(final ArgsMap resultArgs) {}
}
