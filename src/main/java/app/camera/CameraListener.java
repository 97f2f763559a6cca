package app.camera;

/**
 * Told when a camera controller opens or closes its camera, or fails.
 */
public interface CameraListener {

	void onCameraOpened(BaseCameraController camera, BaseCameraController.CameraFacing facing, int previewWidth, int previewHeight);

	void onCameraClosed(BaseCameraController camera);

	default void onCameraError(String message) {
	}

	default void onFocusRegionsChanged(float x1, float y1, float x2, float y2) {
	}
}
