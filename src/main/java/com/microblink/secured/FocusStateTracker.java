package com.microblink.secured;

/**
 * Focus state of the camera, shared by a camera manager's parts through CameraAccessHelper.
 */
public final class FocusStateTracker {
}
