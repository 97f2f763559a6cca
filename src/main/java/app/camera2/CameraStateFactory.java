/*
 * Builds a CameraState for one Camera2 frame. It copies the image timestamp and the exposure,
 * lens, ISO and flash values of the capture result, then folds the result's auto focus state into
 * four focus states.
 */
package app.camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;

import app.frame.CameraState;

/**
 * The camera state of one Camera2 frame, read from its capture result.
 */
final class CameraStateFactory {

	private CameraStateFactory() {
	}

	/**
	 * The timestamp comes from the image and every other value from the capture result; nothing is
	 * kept between frames.
	 */
	static CameraState create(Image image, Camera2Controller controller, TotalCaptureResult result) {
		CameraState state = new CameraState();
		state.setTimestamp(image.getTimestamp());
		state.setExposureTime(result.get(CaptureResult.SENSOR_EXPOSURE_TIME));
		state.setFocusDistance(result.get(CaptureResult.LENS_FOCUS_DISTANCE));
		state.setIsoValue(result.get(CaptureResult.SENSOR_SENSITIVITY));
		state.setLensAperture(result.get(CaptureResult.LENS_APERTURE));
		Integer flash = result.get(CaptureResult.FLASH_STATE);
		// A missing flash state counts as torch off, as does any state other than fired.
		state.setTorchEnabled(flash != null && flash == CaptureResult.FLASH_STATE_FIRED);
		Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
		// With no AF state in the result, the focus state is not set here. Passive (continuous)
		// and active (triggered) states share one target each.
		if (afState != null) {
			switch (afState) {
				case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
				case CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN:
					state.setFocusState(CameraState.FocusState.ACTIVE_SCAN);
					break;
				case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
				case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED:
					state.setFocusState(CameraState.FocusState.FOCUSED_LOCKED);
					break;
				case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
				case CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED:
					state.setFocusState(CameraState.FocusState.NOT_FOCUSED_LOCKED);
					break;
				default:
					state.setFocusState(CameraState.FocusState.INACTIVE);
			}
		}
		return state;
	}
}
