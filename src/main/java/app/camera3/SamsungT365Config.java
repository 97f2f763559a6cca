package app.camera3;

import android.content.Context;

/**
 * The profile of the Galaxy Tab Active (sm-t365).
 */
class SamsungT365Config extends ModelCameraConfig {

	SamsungT365Config(Context context) {
		super(context, "sm-t365");
	}
}
