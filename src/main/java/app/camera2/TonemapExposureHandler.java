/*
 * Darkens exposure through AE compensation and brightens the image again with a contrast tone
 * curve scaled to match. isAeCompensationSupported checks whether a camera has a usable
 * compensation range and contrast-curve tonemapping. applyExposureCompensation installs a request
 * modifier that sets the compensation step and the matching curve for all three color channels.
 * onCaptureStarted does nothing.
 */
package app.camera2;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.TonemapCurve;
import android.os.Build;
import android.util.Range;
import android.util.Rational;

import app.camera.ExposureMath;
import app.device.DeviceModels;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class TonemapExposureHandler implements ExposureHandler {

    /* curve points as (input * scale, output) pairs */
    private float[] buildCurve(float scale) {
        // One device model gets the same curve with an extra final point at (1, 1).
        if (Build.MODEL.equals("HUAWEI VNS-L31")) {
            return new float[]{
                    scale * 0.0f, 0.0f, scale * 0.0667f, 0.292f, scale * 0.1333f, 0.4002f, scale * 0.2f, 0.4812f,
                    scale * 0.2667f, 0.5484f, scale * 0.3333f, 0.6069f, scale * 0.4f, 0.6594f, scale * 0.4667f, 0.7072f,
                    scale * 0.5333f, 0.7515f, scale * 0.6f, 0.7928f, scale * 0.6667f, 0.8317f, scale * 0.7333f, 0.8685f,
                    scale * 0.8f, 0.9035f, scale * 0.8667f, 0.937f, scale * 0.9333f, 0.9691f, scale * 1.0f, 1.0f,
                    1.0f, 1.0f};
        }
        // Sixteen (input, output) points. Inputs are multiplied by scale, so a smaller scale
        // reaches full output sooner: with scale 0.25, output 1.0 is already reached at input
        // 0.25.
        return new float[]{
                scale * 0.0f, 0.0f, scale * 0.0667f, 0.292f, scale * 0.1333f, 0.4002f, scale * 0.2f, 0.4812f,
                scale * 0.2667f, 0.5484f, scale * 0.3333f, 0.6069f, scale * 0.4f, 0.6594f, scale * 0.4667f, 0.7072f,
                scale * 0.5333f, 0.7515f, scale * 0.6f, 0.7928f, scale * 0.6667f, 0.8317f, scale * 0.7333f, 0.8685f,
                scale * 0.8f, 0.9035f, scale * 0.8667f, 0.937f, scale * 0.9333f, 0.9691f, scale * 1.0f, 1.0f};
    }

    static boolean isAeCompensationSupported(CameraCharacteristics characteristics) {
        /* check if exposure compensation is available */
        Range<Integer> compensationInterval = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational compensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        // Missing range or step, missing bounds, or a range of a single value (no room to adjust)
        // means no support.
        if (compensationInterval == null || compensationStep == null) {
            return false;
        }
        if (compensationInterval.getUpper() == null || compensationInterval.getLower() == null) {
            return false;
        }
        if (compensationInterval.getUpper().equals(compensationInterval.getLower())) {
            return false;
        }

        // Compensation also needs contrast-curve tonemapping, because the curve is what undoes the
        // darkening.
        return hasTonemapMode(characteristics);
    }

    private static boolean hasTonemapMode(CameraCharacteristics characteristics) {
        /* check if contrast curve tonemapping is supported */
        int[] avaialbleToneMapModes = characteristics.get(CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES);
        if (avaialbleToneMapModes == null) {
            return false;
        }

        boolean supported = false;
        // Stops at the first contrast-curve mode; an empty list gives false.
        for (int mode : avaialbleToneMapModes) {
            if (mode == CameraCharacteristics.TONEMAP_MODE_CONTRAST_CURVE) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    @Override
    public void applyExposureCompensation(final Camera2Controller controller, Float exposureCompensation) {
        // When no compensation is requested, the default target is -1 for one device family and -2
        // otherwise.
        final float defaultTarget = DeviceModels.isGalaxyS7Family(Build.MODEL) ? -1 : -2;
        final float target;

        if (exposureCompensation != null) {
            target = exposureCompensation;
        } else {
            target = defaultTarget;
        }

        controller.applyRequestModifier(new Camera2Controller.RequestModifier() {
            @Override
            public void apply(CaptureRequest.Builder builder) {
                // Characteristics are read each time the modifier runs. A camera without a
                // compensation range or step gets neither compensation nor curve.
                CameraCharacteristics characteristics = controller.getCharacteristics();

                /* check if exposure compensation is available */
                final Range<Integer> compensationInterval = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                final Rational compensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
                if (compensationInterval == null || compensationStep == null) {
                    return;
                }

                /* apply invariable exposure setting */
                float step = compensationStep.floatValue();
                // The integer result is sent as the AE compensation value and is also used to
                // compute the curve scale below.
                int compensation = ExposureMath.computeCompensation(
                    target,
                    step,
                    compensationInterval.getLower(),
                    compensationInterval.getUpper());
                builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, compensation);

                /* scale the tone curve by the applied compensation */
                final float scale = Math.min(1.0f, (float) Math.pow(2, compensation * step));
                float[] curve = buildCurve(scale);
                builder.set(CaptureRequest.TONEMAP_MODE, CaptureRequest.TONEMAP_MODE_CONTRAST_CURVE);
                // The same curve is used for red, green and blue, so the correction is neutral in
                // color.
                builder.set(CaptureRequest.TONEMAP_CURVE, new TonemapCurve(curve, curve, curve));
            }
        });
    }

    @Override
    public void onCaptureStarted(CaptureRequest request, long timestamp) {
    }
}
