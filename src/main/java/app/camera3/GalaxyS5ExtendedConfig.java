package app.camera3;

import android.content.Context;

/**
 * The profile of the Galaxy S5 family and its relatives (sm-g870, sm-g800).
 */
class GalaxyS5ExtendedConfig extends ModelCameraConfig {

	GalaxyS5ExtendedConfig(Context context) {
		super(context, "sm-g900");
	}
}
