/*
 * Locks exposure through its Options. On each applyParameters it writes the raw sharpness key as
 * the string "0", then applies exposure compensation and a 30 fps range cap.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;

class DisabledSharpnessConfig extends CameraConfig {

	public DisabledSharpnessConfig(Context context) {
		super(context, createSharpnessOptions());
	}

	private static Options createSharpnessOptions() {
		Options options = new Options();
		options.flashDisabled = false;
		options.fixedFocus = false;
		// This is the only flag that differs from the Options defaults.
		options.exposureLocked = true;
		options.focusDistance = 0;
		options.autoFocusAvailable = true;
		options.meteringDisabled = false;
		return options;
	}

	@Override
	public void applyParameters(Camera.Parameters params, float ignored) {
		params.set("sharpness", "0");
		applyExposureCompensation(params, Math.max(getFocusDistance(), ignored));
		applyPreviewFpsCapped(params, 30000, false);
	}

}
