/*
 * Makes HttpExecutor try a connection once more. It is also thrown when closing the stream fails
 * or when form encoding fails.
 */
package com.app.httpjson.exception;

public final class RetryException extends AppException {
    public RetryException() {
        super();
    }

    public RetryException(Throwable cause) {
        super(cause);
    }
}
