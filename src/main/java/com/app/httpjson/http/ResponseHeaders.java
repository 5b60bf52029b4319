package com.app.httpjson.http;

/**
 * Collects response headers as map entries. Its URL is always null.
 */
final class ResponseHeaders extends RequestParams {
    final Request request;

    private ResponseHeaders(Request paramRequest) {
        this.request = paramRequest;
    }

    ResponseHeaders(Request paramRequest, byte unused) {
        this(paramRequest);
    }

    @Override
    public final String getUrl() {
        return null;
    }
}
