package com.microblink.hardware.camera;

import android.graphics.Rect;

/**
 * Camera events: the camera has started, and documents detected in its frames.
 */
public interface CameraListener {
    void onCameraStarted();

    void onDocumentDetected(Rect[] bounds);

    void onDocumentRectsChanged(Rect[] bounds);
}
