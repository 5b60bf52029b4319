/*
 * Adds nothing to ApiRequest and only passes the params through to it.
 */
package com.app.httpjson.http;

public abstract class BaseApiRequest extends ApiRequest {
    public BaseApiRequest(RequestParams requestParams) {
        super(requestParams);
    }
}
