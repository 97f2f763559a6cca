/*
 * Picks the fps range and exposure by exact model name, and supplies GlassAutoFocusHelper instead
 * of the default helper.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;

import app.autofocus.AutoFocusHelper;
import app.autofocus.GlassAutoFocusHelper;

public class GlassConfig extends CameraConfig {

	private final String modelName;

	public GlassConfig(Context context, String modelName) {
		super(context);
		this.modelName = modelName;
	}

	@Override
	public void applyParameters(Camera.Parameters params, float ignored) {
		// Names are compared after createForModel's lowercasing. One name gets a fixed 30000 to
		// 30000 range, set without consulting the supported list; another gets a fixed -1.5
		// distance that ignores both focus distances.
		if ("glass1".equals(modelName)) {
			params.setPreviewFpsRange(30000, 30000);
		} else {
			applyPreviewFpsCapped(params, 30000, false);
		}
		if ("glass 2 (oem)".equals(modelName)) {
			applyExposureCompensation(params, -1.5f);
		} else {
			applyExposureCompensation(params, Math.max(getFocusDistance(), ignored));
		}
	}

	@Override
	public AutoFocusHelper createAutoFocusHelper() {
		return new GlassAutoFocusHelper();
	}

}
