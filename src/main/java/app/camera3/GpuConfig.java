/*
 * Uses the same API 23 split for the fps range as FpsConfig. configure writes 0 to the
 * gpu_localization_enabled setting only when it reads -1, leaving any other value intact.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import scanner.ui.ScanSettings;

public class GpuConfig extends CameraConfig {

    GpuConfig(Context context) {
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

    @Override
    public void configure(ScanSettings settings) {
        if (settings.getIntSetting("gpu_localization_enabled") == -1) {
            settings.setSetting("gpu_localization_enabled", 0);
        }
    }

}
