package com.microblink.hardware.orientation;

/**
 * Orientation of a camera frame relative to the device's natural orientation.
 */
public enum Orientation {
    ORIENTATION_PORTRAIT,
    ORIENTATION_LANDSCAPE_RIGHT,
    ORIENTATION_PORTRAIT_UPSIDE,
    ORIENTATION_LANDSCAPE_LEFT,
    ORIENTATION_UNKNOWN
}
