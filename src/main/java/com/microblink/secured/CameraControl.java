/*
 * Operations on an opened camera: attaching a Camera, starting and stopping the preview, setting,
 * stopping and releasing focus, torch state, zoom support, readiness and disposal.
 */
package com.microblink.secured;

import android.graphics.Rect;
import android.hardware.Camera;

/**
 * Control of an opened camera: preview, focus, torch and zoom.
 */
public interface CameraControl {
    void dispose();

    boolean isZoomSupported();

    void setFocusAreas(Rect[] focusAreas);

    void stopFocus();

    void unlock();

    void setFlashEnabled(boolean enabled);

    void startPreview();

    void stopPreview();

    void releaseFocus();

    boolean isReady();

    boolean isTorchEnabled();

    void attachCamera(Camera camera);
}
