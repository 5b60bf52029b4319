/*
 * Callback handing a raw ArrayList of results to its one onResult method.
 */
package com.proj.islamic.prayer.data;

import java.util.ArrayList;

public interface ListCallback {
    void onResult(ArrayList payloads);
}
