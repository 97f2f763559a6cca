// Stand-in for the native scanning engine (no registry serves it): the error a recognition
// context reports, with the engine's status code.
package com.scandit.recognition;

public class ContextStatusException extends Exception {

    private final int errorCode;

    public ContextStatusException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
