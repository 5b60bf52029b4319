/*
 * Raised when a section's response_status is anything other than "200".
 */
package com.app.httpjson.exception;

public final class StatusException extends AppException {
    public StatusException(String message) {
        super(message);
    }
}
