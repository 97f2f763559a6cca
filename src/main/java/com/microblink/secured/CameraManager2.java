package com.microblink.secured;

import com.microblink.hardware.FlashStateCallback;

/**
 * A camera manager as RecognizerView drives it: open the camera and run its preview, switch the
 * torch, close it.
 */
public interface CameraManager2 {

    /**
     * Told when the camera has started, or failed to.
     */
    interface Listener {
        void onCameraStarted();

        void onCameraFailed(Throwable error);
    }

    void startCamera(Listener listener);

    void stopCamera();

    boolean isTorchSupported();

    void setTorch(boolean on, FlashStateCallback callback);
}
