package app.camera2;

import android.os.Build;

import app.camera3.CameraConfig;

/**
 * Devices whose continuous focus hunts under Camera2: the Galaxy S6 edge family.
 */
final class FocusWorkarounds {

	private FocusWorkarounds() {
	}

	static boolean avoidContinuousFocus() {
		return CameraConfig.isGalaxyS6EdgeFamily(Build.MODEL.toLowerCase(java.util.Locale.ENGLISH).replace("samsung-", "").trim());
	}
}
