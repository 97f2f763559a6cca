package engine;

import app.camera.CameraListener;
import scanner.ui.ScanSettings;

/**
 * The settings a ScanView is built from: the scan settings, an optional camera listener and an
 * optional overlay that replaces the default BarcodePicker.
 */
public class ScanSessionSettings {
	public ScanSettings settings;
	public CameraListener cameraListener;
	public ScanOverlay customOverlay;

	public static ScanSessionSettings create() {
		ScanSessionSettings sessionSettings = new ScanSessionSettings();
		sessionSettings.settings = ScanSettings.createDefault();
		return sessionSettings;
	}

	public ScanSettings getSettings() {
		return settings;
	}

	public void setSettings(ScanSettings settings) {
		this.settings = settings;
	}
}
