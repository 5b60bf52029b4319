/*
 * Map from header name to value, linked to the request whose response produced it; it has no URL
 * of its own.
 */
package com.app.httpjson.http;

final class ResponseHeaders extends RequestParams {
    final Request request;

    ResponseHeaders(Request request) {
        this.request = request;
    }

    @Override
    public final String getUrl() {
        return null;
    }
}
