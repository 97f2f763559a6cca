package app.camera.device;

import android.hardware.Camera;

/**
 * Camera1 workarounds for particular devices.
 */
public final class DeviceQuirks {

	private DeviceQuirks() {
	}

	/** Models whose preview works only at 640x480. */
	public static boolean requiresVgaPreview(String model) {
		return model.equals("GT-S5360") || model.equals("GT-S5830") || model.equals("GT-S5830i") || model.equals("MT27i");
	}

	/** Sets a fixed lens distance through the vendor parameter where the camera offers one. */
	public static void applyFocusDistance(Camera.Parameters params, Float distance) {
		if (params.get("focus-distance") != null || params.get("manual-focus-position") != null) {
			params.set("manual-focus-position", Float.toString(distance));
		}
	}
}
