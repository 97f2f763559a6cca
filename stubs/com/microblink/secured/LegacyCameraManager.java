// Stand-in for the camera1 manager's native side: opens no camera device, has no torch.
package com.microblink.secured;

import android.content.Context;

import com.microblink.hardware.FlashStateCallback;
import com.microblink.hardware.camera.CameraDescriptor;

/**
 * Stand-in for the camera managers' native side (the camera1 manager; the camera2 and external
 * managers extend it). No camera device is opened and no frame reaches the recognizer, which
 * recognizes nothing anyway: the camera reports started once the camera permission is granted,
 * and it has no torch.
 */
public class LegacyCameraManager implements CameraManager2 {
    private final CameraAccessHelper cameraAccessHelper;

    public LegacyCameraManager(Context context, CameraAccessHelper cameraAccessHelper, ExposureController exposureController,
                               CameraDescriptor descriptor, CameraSettings cameraSettings) {
        this.cameraAccessHelper = cameraAccessHelper;
    }

    @Override
    public void startCamera(Listener listener) {
        if (!cameraAccessHelper.hasCameraPermission()) {
            listener.onCameraFailed(new SecurityException("Camera permission not granted"));
            return;
        }
        listener.onCameraStarted();
    }

    @Override
    public void stopCamera() {
    }

    @Override
    public boolean isTorchSupported() {
        return false;
    }

    @Override
    public void setTorch(boolean on, FlashStateCallback callback) {
        callback.onFlashToggled(false);
    }
}
