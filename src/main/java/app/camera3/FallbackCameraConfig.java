/*
 * Builds a device profile from a Settings2 flag set. The constructor turns most flags into the
 * base Options, while legacyFocus and continuousFocus stay here to pick the focus mode.
 * applyParameters caps the preview at 30 fps, sets exposure from the larger focus distance and may
 * lock auto exposure.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;

/**
 * The profile of a model without its own: tuned by the flags createForModel sets.
 */
public class FallbackCameraConfig extends CameraConfig {

	public static class Settings2 {
		public boolean legacyFocus = false;
		public boolean continuousFocus = true;
		public boolean autoFocusAvailable = true;
		public float focusDistance = 0;
		public boolean meteringEnabled = true;
		public boolean fixedFocus = false;
		public boolean exposureLocked = false;
	}

	private final Settings2 settings;

	public FallbackCameraConfig(Context context, Settings2 settings) {
		super(context, toOptions(settings));
		this.settings = settings;
	}

	/**
	 * meteringEnabled is inverted into meteringDisabled; legacyFocus and continuousFocus are not
	 * copied.
	 */
	private static Options toOptions(Settings2 settings) {
		Options options = new Options();
		options.autoFocusAvailable = settings.autoFocusAvailable;
		options.focusDistance = settings.focusDistance;
		options.meteringDisabled = !settings.meteringEnabled;
		options.fixedFocus = settings.fixedFocus;
		options.exposureLocked = settings.exposureLocked;
		return options;
	}

	/** Models without usable continuous focus are focused by auto focus triggers. */
	@Override
	public String getContinuousFocusMode() {
		// Either flag alone falls back to FOCUS_MODE_AUTO; only continuousFocus true with
		// legacyFocus false keeps the base mode.
		if (!settings.continuousFocus || settings.legacyFocus) {
			return Camera.Parameters.FOCUS_MODE_AUTO;
		}
		return super.getContinuousFocusMode();
	}

	@Override
	public void applyParameters(Camera.Parameters params, float uncappedFocusDistance) {
		applyPreviewFpsCapped(params, 30000, false);
		// The larger distance wins: e.g. a profile distance of 0 and an uncapped 1.5 give 1.5.
		applyExposureCompensation(params, Math.max(getFocusDistance(), uncappedFocusDistance));
		// The lock is set only where the camera reports support for it.
		if (isExposureLocked() && params.isAutoExposureLockSupported()) {
			params.setAutoExposureLock(true);
		}
	}
}
