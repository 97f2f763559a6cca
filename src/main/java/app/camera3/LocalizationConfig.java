/*
 * Behaves like GpuConfig: exposure comes from the larger focus distance, the fps range is chosen
 * min-first on API 23 and later, and configure replaces a -1 gpu_localization_enabled value with 0
 * while keeping any other value.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import scanner.ui.ScanSettings;

/**
 * Camera config for GT-S536 models.
 *
 */
public class LocalizationConfig extends CameraConfig {

    LocalizationConfig(Context context) {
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
