/*
 * Builds options with fixed focus and a focus distance of -1. Each applyParameters then writes the
 * sharpness, mce and contrast keys before exposure compensation and a 30 fps range cap.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;

public class SharpnessConfig extends CameraConfig {

    public SharpnessConfig(Context context) {
        super(context, createSharpnessOptions());
    }

    private static Options createSharpnessOptions() {
        Options options = new Options();
        options.flashDisabled = false;
        options.fixedFocus = true;
        options.exposureLocked = false;
        options.focusDistance = -1;
        return options;
    }

    @Override
    public void applyParameters(Camera.Parameters params, float ignored) {
        params.set("sharpness", 0);
        params.set("mce", "disable");
        params.set("contrast", 0);
        // With a stored distance of -1, any passed value at or above -1 is used as it is, while -2
        // is raised to -1.
        applyExposureCompensation(params, Math.max(getFocusDistance(), ignored));
        applyPreviewFpsCapped(params, 30000, false);
    }
}
