package com.microblink.view.recognition;

/**
 * Outcome of a recognition.
 */
public enum RecognitionType {
    SUCCESSFUL,
    UNSUCCESSFUL
}
