package app.device;

import java.util.Locale;

/**
 * Device model tests on Build.MODEL as the device reports it.
 */
public final class DeviceModels {

	private DeviceModels() {
	}

	public static boolean isGalaxyS7Family(String model) {
		return app.camera3.CameraConfig.isGalaxyS7Family(model.toLowerCase(Locale.ENGLISH).replace("samsung-", "").trim());
	}
}
