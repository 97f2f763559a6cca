package engine;

import app.frame.CameraState;
import app.frame.Frame;

/**
 * A camera frame queued to the engine thread, with a copy of the camera state it was taken in.
 */
public class FrameData {
	public Frame frame;
	public CameraState cameraState;
}
