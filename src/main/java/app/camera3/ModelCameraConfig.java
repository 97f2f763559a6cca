package app.camera3;

import android.content.Context;
import android.hardware.Camera;

/**
 * A device profile chosen by model name: 30 fps at most and the exposure of the focus distance.
 * Subclasses decide by modelName where a model of a family differs.
 */
public class ModelCameraConfig extends CameraConfig {

	protected final String modelName;

	ModelCameraConfig(Context context, String modelName) {
		this(context, modelName, new Options());
	}

	ModelCameraConfig(Context context, String modelName, Options options) {
		super(context, options);
		this.modelName = modelName;
	}

	@Override
	public void applyParameters(Camera.Parameters params, float uncappedFocusDistance) {
		applyPreviewFpsCapped(params, 30000, false);
		applyExposureCompensation(params, Math.max(getFocusDistance(), uncappedFocusDistance));
	}

	@Override
	public boolean needsSpecialFocus() {
		return modelName.endsWith("initial_trigger");
	}
}
