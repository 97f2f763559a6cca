package app.camera2;

import android.hardware.camera2.CaptureRequest;

/**
 * Sets the exposure of a Camera2 session and follows its captures.
 */
interface ExposureHandler {
	void applyExposureCompensation(Camera2Controller controller, Float exposureCompensation);

	void onCaptureStarted(CaptureRequest request, long timestamp);
}
