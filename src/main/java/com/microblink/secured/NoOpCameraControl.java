/*
 * Camera control whose void methods do nothing. Zoom and torch checks return false and isReady
 * returns true, so callers get fixed answers and no camera is ever touched.
 */
package com.microblink.secured;

import android.graphics.Rect;
import android.hardware.Camera;

public final class NoOpCameraControl implements CameraControl {
    @Override
    public void dispose() {}
    @Override
    public boolean isZoomSupported() {
        return false;
    }
    @Override
    public void setFocusAreas(Rect[] focusAreas) {}
    @Override
    public void stopFocus() {}
    @Override
    public void unlock() {}
    @Override
    public void setFlashEnabled(boolean enabled) {}
    @Override
    public void startPreview() {}
    @Override
    public void stopPreview() {}
    @Override
    public void releaseFocus() {}
    @Override
    public boolean isReady() { return true; }
    @Override
    public boolean isTorchEnabled() { return false; }
    @Override
    public void attachCamera(Camera c) {}
}
