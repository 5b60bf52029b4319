/*
 * Thrown when the JSON reply lacks the section fields the parser expects.
 */
package com.app.httpjson.exception;

public final class DataException extends AppException {
    public DataException() {
        super();
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}
