package app.camera3;

import android.content.Context;

/**
 * The profile of the Vuzix M100.
 */
class M100Config extends ModelCameraConfig {

	M100Config(Context context) {
		super(context, "m100");
	}
}
