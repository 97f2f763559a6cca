package scanner.ui.extra;

/**
 * Settings for reporting the device's location with each scan. ScanSettings holds none by default.
 */
public class LocationSettings {
	private boolean enabled = false;

	public LocationSettings copy() {
		LocationSettings copy = new LocationSettings();
		copy.enabled = enabled;
		return copy;
	}
}
