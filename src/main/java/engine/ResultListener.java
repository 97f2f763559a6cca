package engine;

import app.frame.CameraState;
import app.frame.Frame;
import scanner.ui.ResultsProvider;

/**
 * Gets each processed frame with the camera state and the session it was recognized into.
 */
public interface ResultListener {
	void onFrameProcessed(Frame frame, CameraState cameraState, ResultsProvider session);
}
