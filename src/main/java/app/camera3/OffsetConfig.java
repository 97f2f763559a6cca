package app.camera3;

import android.content.Context;
import android.hardware.Camera;

/**
 * A profile whose exposure sits a fixed number of EV below (or above) the focus distance's.
 */
class OffsetConfig extends CameraConfig {

	private final int exposureOffset;

	OffsetConfig(Context context, int exposureOffset) {
		super(context);
		this.exposureOffset = exposureOffset;
	}

	@Override
	public void applyParameters(Camera.Parameters params, float uncappedFocusDistance) {
		applyPreviewFpsCapped(params, 30000, false);
		applyExposureCompensation(params, Math.max(getFocusDistance(), uncappedFocusDistance) + exposureOffset);
	}
}
