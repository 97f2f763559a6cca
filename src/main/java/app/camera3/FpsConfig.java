/*
 * Takes exposure from the larger focus distance. On API 23 and later, the fps range under 30 fps
 * favours the lowest min among ranges sharing the top max; before that it favours the highest min.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

/**
 * Camera config for the ScanPal EDA50.
 *
 */
class FpsConfig extends CameraConfig {

    FpsConfig(Context context) {
        super(context);
    }

    @Override
    public void applyParameters(Camera.Parameters params, float ignored) {
        applyExposureCompensation(params, Math.max(getFocusDistance(), ignored));
        if (Build.VERSION.SDK_INT >= 23) {
            applyPreviewFpsCappedMinFirst(params, 30000);
        } else {
            applyPreviewFpsCapped(params, 30000, false);
        }
    }

}
