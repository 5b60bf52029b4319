/*
 * Request parameters stored as a raw HashMap, along with async, secure and cacheable flags.
 * Subclasses supply the URL, which ApiRequest uses as its path.
 */
package com.app.httpjson.http;

import java.util.HashMap;

public abstract class RequestParams extends HashMap {
    public static int UNSET = -1;
    private int index;
    public boolean async;
    public boolean secure;
    public boolean cacheable;


    public RequestParams() {
        this.index = UNSET;
        this.async = false;
        this.secure = true;
        this.cacheable = false;
    }

    public abstract String getUrl();
}
