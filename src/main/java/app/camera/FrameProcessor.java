package app.camera;

import android.hardware.Camera.Parameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Which focus modes of a Camera1 camera the controller may use.
 */
public final class FrameProcessor {

	/** Focus index values: fixed focus, auto focus only, continuous focus. */
	public static final int FOCUS_FIXED = 0;
	public static final int FOCUS_AUTO = 1;
	public static final int FOCUS_CONTINUOUS = 2;

	private FrameProcessor() {
	}

	/**
	 * The offered modes, less continuous ones when the profile cannot use them and less auto ones
	 * when it has no auto focus or a fixed focus.
	 */
	public static List<String> filterFocusModes(List<String> modes, app.camera3.CameraConfig profile) {
		List<String> result = new ArrayList<String>();
		if (modes == null) {
			return result;
		}
		for (String mode : modes) {
			boolean continuous = mode.equals(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || mode.equals(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			boolean auto = mode.equals(Parameters.FOCUS_MODE_AUTO) || mode.equals(Parameters.FOCUS_MODE_MACRO);
			if (continuous && !profile.isContinuousFocusUsable()) {
				continue;
			}
			if ((auto || continuous) && (profile.isFixedFocus() || !profile.isAutoFocusAvailable())) {
				continue;
			}
			result.add(mode);
		}
		return result;
	}

	public static int computeFocusIndex(List<String> modes) {
		if (modes.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || modes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			return FOCUS_CONTINUOUS;
		}
		if (modes.contains(Parameters.FOCUS_MODE_AUTO)) {
			return FOCUS_AUTO;
		}
		return FOCUS_FIXED;
	}
}
