/*
 * An immutable pair of an int code and a message handed to SDK error callbacks; toString prints
 * both for log lines such as AdReporter's.
 */
package com.dorrezo.space;

/**
 * Error code and message handed to the app's callbacks.
 */
public class DorrezoError {
    private final int code;
    private final String message;

    public DorrezoError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DorrezoError{code=" + code + ", message=" + message + "}";
    }
}
