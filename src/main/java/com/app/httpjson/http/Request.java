/*
 * Contract that HttpExecutor.connect reads to build a call: the method, the URL, the headers and,
 * for a POST, the body.
 */
package com.app.httpjson.http;

import java.util.Map;

import org.apache.http.HttpEntity;

public abstract class Request {
    public abstract HttpEntity getEntity();

    public abstract Map getHeaders();

    public abstract HttpMethod getMethod();

    public abstract String getUrl();
}
