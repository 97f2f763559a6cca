package com.microblink.secured;

import com.microblink.hardware.camera.VideoResolutionPreset;

/**
 * How RecognizerView wants its camera: which API, which focus, which resolution.
 */
public final class CameraSettings {
    public boolean useExternalCamera;
    public boolean forceLegacyApi;
    public boolean requireInfinityFocus;
    public boolean optimizeForNearScan;
    public VideoResolutionPreset videoResolutionPreset = VideoResolutionPreset.DEFAULT;
}
