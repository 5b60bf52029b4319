/*
 * Base checked exception for this HTTP JSON layer, with its own public code and message fields.
 * Every constructor sets code to -1, and only the String constructor writes the message to the
 * debug log.
 */
package com.app.httpjson.exception;

import android.util.Log;

public class AppException extends Exception {
    private static final String TAG = AppException.class.getSimpleName();
    public int code;
    public String message;

    public AppException() {
        super();
        this.code = -1;
        this.message = "";
    }

    public AppException(String message) {
        this.code = -1;
        this.message = message;
        Log.d(TAG, message);
    }

    public AppException(Throwable cause) {
        super(cause);
        this.code = -1;
        this.message = "";
    }
}
