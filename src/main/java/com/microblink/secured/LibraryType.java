package com.microblink.secured;

/**
 * Build type of the native library, as a ping reports it.
 */
public enum LibraryType {
    DEVELOPMENT,
    RELEASE
}
