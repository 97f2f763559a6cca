/*
 * Drives a camera through Camera2Controller and turns its callbacks into frame delivery, focus
 * handling and state notifications. The constructor wires one CameraListener and the flash and
 * zoom tasks to a single controller. The controller then calls the listener: onFrame copies each
 * image into one reusable ImageFrame, hands it to frameListener and queues a sweep-focus request
 * modifier, and onCameraReady applies the default focus, exposure and edge/noise settings.
 * Rotation and focus changes are posted to the camera thread. setCameraConfig or a preview set
 * beforehand must come before initialize, which opens the camera.
 */
package app.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.os.Build;
import android.util.Log;

import app.camera.BaseCameraController;
import app.camera.CameraConfig;
import app.camera.FocusSettings;
import app.camera.FocusSettings.FocusMode;
import app.camera.TextureViewPreview;
import app.frame.CameraState;
import app.frame.ImageFrame;
import app.camera.focus.AutoFocusHelper.CaptureResolution;
import com.scandit.recognition.Native;
import engine.SimpleFocusMachine;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class Camera2Camera extends BaseCameraController {

    private Camera2Controller cameraController;
    private final CameraListener cameraCallback;
    private FlashController flashController;
    private ZoomController zoomController;
    private ExposureHandler exposureHandler;
    private ImageFrame frameHolder;
    /**
     * Bounds of the focus sweep, as fractions of the lens minimum focus distance; lensPosition
     * moves back and forth between them.
     */
    private static final float SWEEP_START_POSITION = 0.4f;
    private static final float SWEEP_END_POSITION = 0.7f;
    /**
     * Wall-clock time of the previous sweep step; 0 means no step has happened yet, so the first
     * step moves the lens by nothing.
     */
    private long lastFocusTimeMillis = 0;
    private float lensPosition = SWEEP_START_POSITION;
    /**
     * Sweep direction, +1 or -1, flipped each time lensPosition hits a bound.
     */
    private float lensDirection = 1;
    private boolean sweepFocusEnabled = false;
    /**
     * Settings last applied; applyFocusSettings compares new settings against these to decide what
     * to reapply.
     */
    private FocusSettings currentFocusSettings = SimpleFocusMachine.defaultFocusSettings();

    public Camera2Camera() {
        super();
        Log.w("ScanditSDK", "Camera is instantiated using Camera2 API.");
        this.cameraCallback = new CameraListener();
        this.cameraController = new Camera2Controller(this.cameraCallback);
        this.flashController = new FlashController();
        this.flashController.attach(this.cameraController);
        this.zoomController = new ZoomController();
        this.zoomController.attach(this.cameraController);
        // Stays null until onCameraReady creates the handler from the camera characteristics.
        this.exposureHandler = null;
        // A single frame slot reused for every frame; a new frame is taken only after the listener
        // has consumed the previous one.
        this.frameHolder = new ImageFrame();
    }

    /**
     * Callback handed to the controller; each method forwards the event into the enclosing
     * Camera2Camera.
     */
    private final class CameraListener implements CameraCallback {
        @Override
        public void onFrame(Image image, TotalCaptureResult result) {
            Integer flashState = result.get(CaptureResult.FLASH_STATE);
            boolean on = false;

            // Flash state is reported as 0 when the result has no flash state or the flash is
            // unavailable, 2 when it fired and 1 otherwise.
            if (flashState == null || flashState == CaptureResult.FLASH_STATE_UNAVAILABLE) {
                Camera2Camera.this.flashState.setValue(0);
            } else {
                if (flashState == CaptureResult.FLASH_STATE_FIRED) {
                    on = true;
                }
                Camera2Camera.this.flashState.setValue(on ? 2 : 1);
            }

            CameraState cameraState = CameraStateFactory.create(image, cameraController, result);

            // When the slot is still filled, the frame is dropped and closed at once. Dropped
            // frames also skip the sweep step below.
            if (Camera2Camera.this.frameHolder.isFilled()) {
                /* the previous frame has not been consumed yet, drop this one */
                image.close();
            } else {
                Camera2Camera.this.frameHolder.fillFromImage(image);
                image.close(); /* close image after copying the data inside the ImageFrame */
                try {
                    Camera2Camera.this.frameListener.onFrameProcessed(Camera2Camera.this.frameHolder, cameraState);
                    // The sweep modifier is queued once per delivered frame, so the sweep advances
                    // at most once per frame.
                    Camera2Camera.this.cameraController.applyRequestModifier(new Camera2Controller.RequestModifier() {
                        @Override
                        public void apply(CaptureRequest.Builder builder) {
                            Camera2Camera.this.applySweepFocus(builder);
                        }
                    });
                } catch (IllegalStateException e) {
                    Log.w("ScanditSDK", "the image has already been closed");
                }
            }
        }

        @Override
        public void onSizeChosen(CaptureResolution resolution) {
            Camera2Camera.this.previewWidth = resolution.width;
            Camera2Camera.this.previewHeight = resolution.height;
            Camera2Camera.this.notifyStateChanged(0, "");
            // A request that arrived before the preview size was known is applied now, once, and
            // then cleared.
            if (Camera2Camera.this.pendingRequest != null) {
                Camera2Camera.this.applyPendingRequest(Camera2Camera.this.pendingRequest);
                Camera2Camera.this.pendingRequest = null;
            }
        }

        @Override
        public void onCameraReady() {
            // Default focus settings first, then the exposure handler is created and given the
            // stored compensation, then edge and noise modes are set. onCaptureStarted relies on
            // exposureHandler having been set here.
            Camera2Camera.this.applyFocusSettings(new FocusSettings());
            Camera2Camera.this.exposureHandler = ExposureHandlerFactory.create(cameraController.getCharacteristics());
            Camera2Camera.this.exposureHandler.applyExposureCompensation(cameraController, Camera2Camera.this.exposureCompensation);
            Camera2Camera.this.disableEdgeAndNoise();
        }

        @Override
        public void onCameraError(int error, String message) {
            Camera2Camera.this.notifyStateChanged(error, message);
        }

        @Override
        public void onStatus(int status, String message) {
            Camera2Camera.this.notifyStateChanged(status, message);
        }

        @Override
        public void onCaptureStarted(CaptureRequest request, long timestamp) {
            // Forwards capture timing to the exposure handler created in onCameraReady.
            Camera2Camera.this.exposureHandler.onCaptureStarted(request, timestamp);
        }

        @Override
        public void onCameraClosed() {
            Camera2Camera.this.notifyStateChanged(1, "");
        }
    }

    /**
     * Sets both edge mode and noise-reduction mode to 0 through a request modifier.
     */
    private void disableEdgeAndNoise() {
        cameraController.applyRequestModifier(new Camera2Controller.RequestModifier() {
            @Override
            public void apply(CaptureRequest.Builder builder) {
                builder.set(CaptureRequest.EDGE_MODE, 0);
                builder.set(CaptureRequest.NOISE_REDUCTION_MODE, 0);
            }
        });
    }

    @Override
    public void updateRotation(final Context context) {
        // Rotation is applied later on the camera thread, not on the caller's thread.
        cameraController.postToCameraThread(new Runnable() {
            @Override
            public void run() {
                Camera2Camera.this.applyRotation(context);
            }
        });
    }

    private void applyRotation(Context context) {
        if (this.cameraController == null) {
            return;
        }
        // The display rotation becomes the preview transform's rotation; PreviewTransform combines
        // it with the sensor orientation.
        int rotation = getDisplayRotation(context);
        cameraController.updatePreviewTransform(rotation);
    }

    @Override
    public boolean setCameraConfig(CameraConfig cameraConfig) {
        this.preview = cameraConfig;
        // The config must be a TextureViewPreview, or the cast throws ClassCastException.
        this.cameraController.setPreviewHost((TextureViewPreview) cameraConfig);
        return true;
    }

    @Override
    public void setZoom(float zoom) {
        this.zoomController.setZoomFactor(zoom);
    }

    @Override
    public float getZoomFactor() {
        // Returns the last factor passed to setZoom, even if zoom was later set by percent.
        return zoomController.zoomFactor;
    }

    @Override
    public void setFlashMode(int flashMode) {
        // Only flashMode 2 turns the torch on; any other value turns it off.
        this.flashController.setFlashOn(flashMode == 2);
    }

    @Override
    public int getFlashState() {
        return flashState.getValue();
    }

    private boolean containsInt(int[] array, int i) {
        for (int current : array) {
            if (current == i) {
                return true;
            }
        }
        return false;
    }

    private int[] filterAfModes(int[] afModes) {
        // Keeps at most one mode: 4 when present and continuous focus is not avoided, otherwise 1
        // when present, otherwise none.
        if (!FocusWorkarounds.avoidContinuousFocus() && containsInt(afModes, 4)) {
            return new int[]{4};
        } else if (containsInt(afModes, 1)) {
            return new int[]{1};
        }
        return new int[0];
    }

    @Override
    public int getSupportedFocusModes() {
        int[] afModes;
        // If the characteristics are unavailable and reading them throws NullPointerException, no
        // focus modes are reported.
        try {
            afModes = cameraController.getCharacteristics().get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        } catch (NullPointerException e) {
            return 0;
        }
        afModes = filterAfModes(afModes);
        // ORs the native flags of the filtered modes; since at most one mode survives, the result
        // is a single flag or 0.
        int result = 0;
        for (int afMode : afModes) {
            result |= toNativeFocusMode(afMode);
        }
        return result;
    }

    private static int toNativeFocusMode(int afMode) {
        // Both continuous AF modes map to the native auto mode, AF off to fixed and AF auto to
        // manual; any other mode contributes 0.
        switch (afMode) {
            case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
            case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                return Native.SC_CAMERA_FOCUS_MODE_AUTO_get();
            case CameraCharacteristics.CONTROL_AF_MODE_OFF:
                return Native.SC_CAMERA_FOCUS_MODE_FIXED_get();
            case CameraCharacteristics.CONTROL_AF_MODE_AUTO:
                return Native.SC_CAMERA_FOCUS_MODE_MANUAL_get();
            default:
                return 0;
        }
    }

    @Override
    public void setZoomPercent(int percentage) {
        this.zoomController.setZoomPercent(percentage);
    }

    @Override
    public int getOrientation() {
        return cameraController.getSensorOrientation();
    }

    @Override
    public boolean isFrontFacing() {
        return this.cameraController.isFrontCamera();
    }

    @Override
    public boolean isBackFacing() {
        return this.cameraController.isBackCamera();
    }

    @Override
    public boolean isAutoFocusSupported() {
        // True only for a back camera whose available AF modes include macro.
        if (this.cameraController != null && this.cameraController.isBackCamera()) {
            int[] focusModes = this.cameraController.getCharacteristics().get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            for (int focusMode : focusModes) {
                if (focusMode == CameraCharacteristics.CONTROL_AF_MODE_MACRO) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isFocusLocked() {
        // Focus is never reported as locked.
        return false;
    }

    @Override
    public boolean isSessionActive() {
        return cameraController.isSessionActive();
    }

    @Override
    public void setFocusSettings(final FocusSettings newSettings) {
        // Focus changes run on the camera thread, in the same way as updateRotation.
        cameraController.postToCameraThread(new Runnable() {
            @Override
            public void run() {
                Camera2Camera.this.applyFocusSettings(newSettings);
            }
        });
    }

    private int toCameraFocusMode(FocusMode mode) {
        // Fixed-distance, infinity and off all disable autofocus; the distance for the first two
        // is set in applyFocusSettings. An unknown mode throws.
        switch (mode) {
            case AUTO:
                return CameraCharacteristics.CONTROL_AF_MODE_AUTO;
            case CONTINUOUS:
                return CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
            case FIXED_DISTANCE:
            case INFINITY:
            case OFF:
                return CameraCharacteristics.CONTROL_AF_MODE_OFF;
            case MACRO:
                return CameraCharacteristics.CONTROL_AF_MODE_MACRO;
            default:
                throw new RuntimeException("Invalid focus mode.");
        }
    }

    public void applyFocusSettings(FocusSettings settings) {
        boolean requiresCameraRestart = false;

        // This is a reference comparison, so any different settings object reapplies the AF mode,
        // even when its values are equal.
        if (settings != currentFocusSettings) {
            cameraController.setRequestParameter(CaptureRequest.CONTROL_AF_MODE, toCameraFocusMode(settings.focusMode));
            // Infinity sets focus distance 0 and fixed distance uses settings.focusDistance; other
            // modes leave the distance parameter as it was.
            switch (settings.focusMode) {
                case INFINITY:
                    cameraController.setRequestParameter(CaptureRequest.LENS_FOCUS_DISTANCE, 0.f);
                    break;
                case FIXED_DISTANCE:
                    cameraController.setRequestParameter(CaptureRequest.LENS_FOCUS_DISTANCE, settings.focusDistance);
                    break;
            }
            requiresCameraRestart = true;
        }

        // The area is reapplied when a scan area was added or removed, or when both have one but
        // the areas differ.
        if (settings.hasScanArea() != currentFocusSettings.hasScanArea() ||
                settings.hasScanArea() && !settings.scanArea.equals(currentFocusSettings.scanArea)) {
            applyFocusArea(settings);
            requiresCameraRestart = true;
        }

        // The repeating request restarts at most once, even when both the mode and the area
        // changed.
        if (requiresCameraRestart) {
            cameraController.restartRepeating();
        }

        // The autofocus trigger comes after the restart, so it runs with the new mode and regions.
        if (settings.triggerAutoFocus) {
            cameraController.triggerAutoFocus();
        }

        // Stored last, so the next call compares against what was just applied.
        currentFocusSettings = settings;
    }

    /**
     * Focus area values are treated as fractions of the sensor active pixel array. With a 4000x3000
     * array, left 0.25, top 0.25, width 0.5 and height 0.5 give the rectangle (1000, 750, 2000,
     * 1500) with weight 1. Values are truncated to int.
     */
    private void applyFocusArea(FocusSettings settings) {
        // A camera with no AF regions, or no reported count, keeps its regions unchanged.
        Integer maxRegions = cameraController.getCharacteristics().get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        if (maxRegions == null || maxRegions <= 0) {
            Log.d("ScanditSDK", "Camera does not support focus on area.");
            return;
        }

        if (!settings.hasScanArea()) {
            Log.d("ScanditSDK", "Resetting focus area.");
            // Passing null clears any previously set AF region.
            cameraController.setRequestParameter(CaptureRequest.CONTROL_AF_REGIONS, null);
            return;
        }

        Log.d("ScanditSDK", "Setting auto focus region: " + settings.scanArea.toString());

        // Without an active array size no region can be computed, so the previous region stays in
        // place.
        Rect arraySize = cameraController.getCharacteristics().get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (arraySize == null)
            return;

        float x = arraySize.width() * settings.scanArea.getX();
        float y = arraySize.height() * settings.scanArea.getY();
        float width = arraySize.width() * settings.scanArea.getWidth();
        float height = arraySize.height() * settings.scanArea.getHeight();

        MeteringRectangle[] meteringRegions = new MeteringRectangle[1];
        meteringRegions[0] = new MeteringRectangle((int) x, (int) y, (int) width, (int) height, 1);
        cameraController.setRequestParameter(CaptureRequest.CONTROL_AF_REGIONS, meteringRegions);
    }

    @Override
    public void initialize(Context context) throws Exception {
        // The resolution selector and preview host are given to the controller before open, so
        // they are in place when the camera starts.
        this.cameraController.setResolutionSelector(this.resolutionSelector);
        if (this.preview != null) {
            this.cameraController.setPreviewHost((TextureViewPreview) this.preview);
        }
        this.cameraController.open(this.requestedFacing, context);
    }

    @Override
    public void closeCamera(boolean immediate) {
        // The immediate flag is ignored; closing is always requested asynchronously.
        this.cameraController.markClosedAsync();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Moves the lens one step along a triangle sweep per call. Each call moves the position by the
     * elapsed seconds times the direction, clamps it to [0.4, 0.7] and reverses at each bound. The
     * focus distance is then set as a fraction of the minimum focus distance with AF off.
     */
    private void applySweepFocus(CaptureRequest.Builder builder) {
        if (!sweepFocusEnabled)
            return;

        Float minimalFocalDistance = this.cameraController.getCharacteristics().get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        // A camera that reports no minimum focus distance gets continuous-picture AF instead of a
        // sweep.
        if (minimalFocalDistance == null) {
            /* fall back to continuous autofocus */
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            return;
        }

        final long nowMillis = System.currentTimeMillis();
        final float elapsedSecs;
        if (lastFocusTimeMillis > 0) {
            elapsedSecs = 1e-3f * (nowMillis - lastFocusTimeMillis);
        } else {
            elapsedSecs = 0f;
        }
        lastFocusTimeMillis = nowMillis;

        // Example: at 0.4 moving up, a 0.2 s gap gives 0.6; another 0.2 s gives 0.8, which is
        // clamped to 0.7 and reverses the direction.
        lensPosition += lensDirection * elapsedSecs;

        if (lensPosition > SWEEP_END_POSITION) {
            lensPosition = SWEEP_END_POSITION;
            lensDirection = -lensDirection;
        }

        if (lensPosition < SWEEP_START_POSITION) {
            lensPosition = SWEEP_START_POSITION;
            lensDirection = -lensDirection;
        }

        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        // With a minimum focus distance of 10 diopters and position 0.6, the lens is set to 6
        // diopters.
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, minimalFocalDistance * lensPosition);
    }
}
