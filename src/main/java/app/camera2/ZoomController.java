/*
 * Applies digital zoom by setting a centered crop region on the sensor active array. The setters
 * record a percent or a factor, note which was set last and request an update. apply runs only
 * once characteristics are available, turns the recorded value into a zoom ratio capped at the
 * camera's maximum, and installs a crop-region modifier unless the crop would be the full array.
 */
package app.camera2;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ZoomController extends CameraTask {
    int zoomPercent;
    float zoomFactor;
    boolean useZoomPercent;

    @Override
    protected boolean isEnabled(Camera2Controller controller) {
        // Zoom is skipped until the camera characteristics can be read, because apply needs the
        // maximum zoom and the active array size.
        return super.isEnabled(controller) && getController().getCharacteristics() != null;
    }

    @Override
    protected void apply(Camera2Controller controller) {
        CameraCharacteristics characteristics = getController().getCharacteristics();

        float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A percent maps directly (200 gives 2.0). A factor maps 0..1 onto 1..maxZoom: factor 0.5
        // with maxZoom 4 gives 0.5*3+1 = 2.5. Either result is capped at maxZoom.
        float newZoom = Math.min(maxZoom, useZoomPercent ? zoomPercent / 100.f : zoomFactor * (maxZoom - 1) + 1);

        Rect mActiveArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        int cropWidth = mActiveArray.width();
        int cropHeight = mActiveArray.height();
        int cropLeft = mActiveArray.left;
        int cropTop = mActiveArray.top;
        /* when zoomed in, center a smaller crop region */
        if (newZoom > 1) {
            // Example: a 4000x3000 array at zoom 2 gives a 2000x1500 crop at left 1000, top 750.
            cropWidth = (int) (mActiveArray.width() / newZoom);
            cropHeight = (int) (mActiveArray.height() / newZoom);
            cropLeft = (mActiveArray.width() - cropWidth) / 2;
            cropTop = (mActiveArray.height() - cropHeight) / 2;
        }

        final Rect cropRegion = new Rect(cropLeft, cropTop, cropWidth + cropLeft, cropHeight + cropTop);
        // At zoom 1 or below, the crop equals the full array and no modifier is installed.
        if (mActiveArray.equals(cropRegion)) {
            return;
        }
        controller.applyRequestModifier(new Camera2Controller.RequestModifier() {
            @Override
            public void apply(CaptureRequest.Builder builder) {
                builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
            }
        });
    }

    void setZoomPercent(int percent) {
        zoomPercent = percent;
        // The mode flag records whether percent or factor was set last, and apply uses only that
        // one.
        useZoomPercent = true;
        requestUpdate();
    }

    void setZoomFactor(float factor) {
        zoomFactor = factor;
        useZoomPercent = false;
        requestUpdate();
    }
}
