package com.microblink.secured;

/**
 * Whether CameraManagerFactory avoids the camera2 API on devices with buggy phase autofocus.
 */
public final class PhaseAutofocusCheck {
    public static boolean isEnabled() {
        return true;
    }
}
