/*
 * Signals a setup error that HttpAsyncTask turns into a RuntimeException.
 */
package com.app.httpjson.exception;

public final class FatalException extends Exception {
    public FatalException(String message) {
        super(message);
    }
}
