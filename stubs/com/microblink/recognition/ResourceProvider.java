// Stand-in for the native recognizer's resources: none are loaded.
package com.microblink.recognition;

/**
 * Stand-in for the native recognizer's resources (models). The stand-in loads none, so there is
 * nothing to release.
 */
public enum ResourceProvider {
    INSTANCE;

    public void release() {
    }
}
