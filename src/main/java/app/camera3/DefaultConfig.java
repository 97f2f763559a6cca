/*
 * Takes exposure compensation from the larger of the stored and the passed focus distance, and
 * chooses the preview range with applyPreviewFpsLimited under a 30 fps cap.
 */
package app.camera3;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

public class DefaultConfig extends CameraConfig {

    public DefaultConfig(Context context) {
        super(context);
    }

    // Like applyPreviewFpsCapped, but also skips ranges whose min fps is 16000 or more.
    protected static void applyPreviewFpsLimited(Camera.Parameters params, int fps, boolean applyMax) {
        List<int[]> range = params.getSupportedPreviewFpsRange();
        if(range.size() == 0) {
            return;
        }
        int[] selectedValue = null;
        for (int[] pair: range) {
            if (pair[1] > fps) continue;
            // Example: of [15000,30000] and [30000,30000], the second is skipped because its min
            // of 30000 is at least 16000, so [15000,30000] is set where applyPreviewFpsCapped
            // would choose [30000,30000].
            if(pair[0] >= 16000) continue;
            if (selectedValue == null
                || pair[1] > selectedValue[1]
                || (pair[1] == selectedValue[1] && pair[0] > selectedValue[0])) {
                selectedValue = pair;
            }
        }
        if (selectedValue != null) {
            params.setPreviewFpsRange(selectedValue[0], selectedValue[1]);
        }
    }

    @Override
    public void applyParameters(Camera.Parameters params, float ignored) {
        applyExposureCompensation(params, Math.max(getFocusDistance(), ignored));
        applyPreviewFpsLimited(params, 30000, false);
    }

}
