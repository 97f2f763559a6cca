package app.camera3;

import android.content.Context;

/**
 * The profile of the Nexus 5 and Nexus 6P.
 */
class NexusConfig extends ModelCameraConfig {

	NexusConfig(Context context) {
		super(context, "nexus");
	}
}
