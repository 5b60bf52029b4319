/*
 * Wraps the JSONException raised when the response text is not a JSON object.
 */
package com.app.httpjson.exception;

public final class ParseException extends AppException {
    public ParseException() {
        super();
    }

    public ParseException(Throwable cause) {
        super(cause);
    }
}
