package com.microblink.view;

/**
 * Thrown while inflating a view that works in landscape only, when the activity is not in landscape.
 */
public class NonLandscapeOrientationNotSupportedException extends RuntimeException {
    public NonLandscapeOrientationNotSupportedException(String message) {
        super(message);
    }
}
