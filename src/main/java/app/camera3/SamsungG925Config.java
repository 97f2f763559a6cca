/*
 * Requests special focus for every name routed here except the exact sm-g925f, using the modelName
 * kept by ModelCameraConfig.
 */
package app.camera3;

import android.content.Context;

public class SamsungG925Config extends ModelCameraConfig {

	SamsungG925Config(Context context, String modelName) {
		super(context, modelName, new Options());
	}

	@Override
	public boolean needsSpecialFocus() {
		return !"sm-g925f".equals(modelName);
	}

}
