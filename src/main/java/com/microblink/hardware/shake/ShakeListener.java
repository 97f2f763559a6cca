package com.microblink.hardware.shake;

/**
 * Told when the device is shaken, and when shake detection is turned off.
 */
public interface ShakeListener {
    void onShake();

    void onShakeDisabled();
}
