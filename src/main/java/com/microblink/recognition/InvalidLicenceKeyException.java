package com.microblink.recognition;

/**
 * Thrown when the recognizer refuses a licence key.
 */
public class InvalidLicenceKeyException extends Exception {
    public InvalidLicenceKeyException(String message) {
        super(message);
    }
}
