/*
 * Picks a camera's exposure handler from its characteristics: TonemapExposureHandler when AE
 * compensation is supported, otherwise a handler that does nothing.
 */
package app.camera2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

/**
 * The exposure handler a camera supports: tone-mapped compensation, or none.
 */
final class ExposureHandlerFactory {

	private ExposureHandlerFactory() {
	}

	static ExposureHandler create(CameraCharacteristics characteristics) {
		if (characteristics != null && TonemapExposureHandler.isAeCompensationSupported(characteristics)) {
			return new TonemapExposureHandler();
		}
		// Null characteristics also land here, so create never returns null.
		return new ExposureHandler() {
			@Override
			public void applyExposureCompensation(Camera2Controller controller, Float exposureCompensation) {
			}

			@Override
			public void onCaptureStarted(CaptureRequest request, long timestamp) {
			}
		};
	}
}
