/*
 * Wraps transport failures such as timeouts, bad URIs, socket errors and other I/O errors.
 */
package com.app.httpjson.exception;

public final class NetworkException extends AppException {
    public NetworkException() {
        super();
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
