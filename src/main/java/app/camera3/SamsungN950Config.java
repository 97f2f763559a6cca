/*
 * Requests special focus for every name starting with sm-n950 except the exact sm-n950f.
 */
package app.camera3;

import android.content.Context;

public class SamsungN950Config extends ModelCameraConfig {

	SamsungN950Config(Context context, String modelName) {
		super(context, modelName);
	}

	@Override
	public boolean needsSpecialFocus() {
		return !"sm-n950f".equals(modelName);
	}

}
