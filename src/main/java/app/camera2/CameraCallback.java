package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;

import app.camera.focus.AutoFocusHelper;

/**
 * This interface must be implemented to handle some events related to the camera.
 */
public interface CameraCallback {
    /**
     * This method gets called if a new capture started.
     *
     * @param request   The request that started the capture.
     * @param timestamp The timestamp of the started capture.
     */
    void onCaptureStarted(CaptureRequest request, long timestamp);

    /**
     * This method gets called if the camera's capture size has been chosen.
     *
     * @param selectedSize the chosen size
     */
    void onSizeChosen(AutoFocusHelper.CaptureResolution selectedSize);

    /**
     * This method gets called when the capture session has been configured.
     */
    void onCameraReady();

    /**
     * This method gets called if a camera error occurred.
     *
     * @param state the error code
     * @param error the error message
     */
    void onCameraError(int state, String error);

    /**
     * This method gets called if the camera changed status.
     *
     * @param status      the current status of the camera
     * @param errorDetail the details of an error or a blank String
     */
    void onStatus(int status, String errorDetail);

    /**
     * This method gets called if a new frame has been captured.
     *
     * @param image  The captured image.
     * @param result The result describing the frame.
     */
    void onFrame(Image image, TotalCaptureResult result);

    /**
     * This method gets called if the camera has been closed.
     */
    void onCameraClosed();
}
