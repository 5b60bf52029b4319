/*
 * Base for JSON API calls that HttpExecutor runs. Its RequestParams supply both the section key,
 * through getPath, and an optional "passcode" that HttpExecutor reads directly. Subclasses first
 * check the ApiResponse in handleResponse and then turn it into items in parseItems.
 */
package com.app.httpjson.http;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.app.httpjson.exception.DataException;
import com.app.httpjson.exception.ResponseException;
import com.proj.islamic.prayer.model.ApiResponse;

public abstract class ApiRequest extends Request {
    protected RequestParams params;

    public ApiRequest(RequestParams params) {
        this.params = params;
    }

    public abstract ArrayList parseItems(ApiResponse response) throws DataException;

    public abstract void handleResponse(ApiResponse response)
            throws ResponseException;

    /**
     * HttpExecutor uses this as the top-level JSON key of the section to read, while the request
     * URI comes from getUrl.
     */
    public final String getPath() {
        return this.params.getUrl();
    }

    @Override
    public final Map getHeaders() {
        ConcurrentHashMap headers = new ConcurrentHashMap();
        // Every request built on this class sends this one fixed header, and because the method is
        // final no subclass can add more.
        headers.put("x-authority", "isSecure");
        return headers;
    }
}
