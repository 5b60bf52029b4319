package com.app.httpjson.http;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.app.httpjson.exception.DataException;
import com.app.httpjson.exception.ResponseException;
import com.proj.islamic.prayer.model.ApiResponse;

/**
 * The params URL also serves as the key of the response section that parseResponse reads.
 */
public abstract class ApiRequest extends Request {
    protected RequestParams params;

    public ApiRequest(RequestParams paramRequestParams) {
        this.params = paramRequestParams;
    }

    public abstract ArrayList parseItems(ApiResponse paramApiResponse) throws DataException;

    public abstract void handleResponse(ApiResponse paramApiResponse)
            throws ResponseException;

    public final String getPath() {
        return this.params.getUrl();
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on each call, and every request sends this one fixed header.
        ConcurrentHashMap localConcurrentHashMap = new ConcurrentHashMap();
        localConcurrentHashMap.put("x-authority", "isSecure");
        return localConcurrentHashMap;
    }
}
