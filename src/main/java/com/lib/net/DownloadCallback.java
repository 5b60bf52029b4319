/*
 * Callback that receives a finished task's result map through onResult.
 */
package com.lib.net;

public interface DownloadCallback {
	void onResult(final ArgsMap args);
}
