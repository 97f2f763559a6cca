package com.microblink.hardware;

/**
 * Reports whether a torch change took effect.
 */
public interface FlashStateCallback {
    void onFlashToggled(boolean success);
}
