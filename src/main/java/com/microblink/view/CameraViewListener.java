/*
 * Callbacks a camera view reports beyond camera events: preview start and stop, the start of
 * recognition, and errors passed as throwables.
 */
package com.microblink.view;

import android.annotation.TargetApi;
import android.os.Build;

import com.microblink.hardware.camera.CameraListener;

public interface CameraViewListener extends CameraListener {
    @TargetApi(Build.VERSION_CODES.M)
    void onPreviewStarted();

    void onPreviewStopped();

    void onRecognitionStart();

    void onError(Throwable throwable);
}
