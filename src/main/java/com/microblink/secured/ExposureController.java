package com.microblink.secured;

/**
 * Exposure control that CameraManagerFactory hands to the camera1 and external camera managers.
 */
public final class ExposureController {
}
