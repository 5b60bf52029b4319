/*
 * Connectivity check built on the system ConnectivityManager.
 */
package com.proj.islamic.prayer.support;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkUtil {

    /**
     * True when the device reports an active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager service = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This checks only that some active network exists, not that it is connected; a null
        // active network means there is none.
        return service.getActiveNetworkInfo() != null;
    }
}
