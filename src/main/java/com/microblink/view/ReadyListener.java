/*
 * A single no-argument callback, onReady, that signals readiness.
 */
package com.microblink.view;

public interface ReadyListener {
    public void onReady();
}
