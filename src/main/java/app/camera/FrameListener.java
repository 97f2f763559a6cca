package app.camera;

import app.frame.Frame;
import app.frame.CameraState;

/**
 * Listener callback for camera preview frames.
 *
 */
public interface FrameListener {

    /**
     * Called with each new preview frame.
     * @param frame the preview frame
     * @param cameraState the camera state at the time of the frame
     */
    void onFrameProcessed(Frame frame, CameraState cameraState);

}
