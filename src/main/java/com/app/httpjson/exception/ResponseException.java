/*
 * Marks a non-2xx HTTP status, an empty body, or a failed check of how many bytes are available.
 * It also offers a constructor that takes a message.
 */
package com.app.httpjson.exception;

public final class ResponseException extends AppException {
    public ResponseException() {
        super();
    }

    public ResponseException(String message) {
        super(message);
    }

    public ResponseException(Throwable cause) {
        super(cause);
    }
}
