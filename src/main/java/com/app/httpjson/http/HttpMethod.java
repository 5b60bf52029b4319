/*
 * Request methods that connect tells apart; any method other than POST is sent as a GET.
 */
package com.app.httpjson.http;

enum HttpMethod {
    GET, POST
}
