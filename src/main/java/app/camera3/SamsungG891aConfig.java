package app.camera3;

import android.content.Context;

/**
 * The profile of the Galaxy S7 active (sm-g891a).
 */
class SamsungG891aConfig extends ModelCameraConfig {

	SamsungG891aConfig(Context context, String modelName) {
		super(context, modelName);
	}
}
