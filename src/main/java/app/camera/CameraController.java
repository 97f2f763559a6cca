/*
 * Runs one android.hardware.Camera at a time and turns its preview into frames for the frame
 * listener. start picks a camera by facing and calls startCamera. startCamera applies the device
 * profile's parameters, then preview size, focus, flash and zoom, attaches the preview surface and
 * queues reusable NV21 callback buffers. Each preview frame refreshes the shared CameraState
 * snapshot and is wrapped with the recognizer in a BufferFrame. Focus requests go through
 * applyFocusSettings. FrameHandler re-enables autofocus after each run and applies
 * pendingFocusSettings once the first frame has arrived and a preview surface is set.
 */
package app.camera;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.camera.FocusSettings.FocusMode;
import app.camera.FocusSettings.ScanArea;
import app.camera.device.DeviceQuirks;
import app.frame.BufferFrame;
import app.frame.CameraState;
import app.frame.CameraState.FocusState;
import app.camera.focus.AutoFocusHelper.CaptureResolution;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Camera controller based on the {@link android.hardware.Camera} API.
 *
 */
public class CameraController extends BaseCameraController
{

    private static final String TAG = "ScanditSDK";

    /**
     * Null whenever no camera is open; most methods return early in that case.
     */
    private Camera camera = null;

    /**
     * Stays -1 when the id is unknown and after release. getCameraOrientation and isFrontCamera
     * only query CameraInfo for ids in the range 0 to getNumberOfCameras() - 1.
     */
    private int cameraId = -1;

    protected boolean macroSupported = false;

    /**
     * Cleared by startCamera and set by the first preview frame after it. Together with a non-null
     * preview it gates isFrameAvailable and the deferred focus update.
     */
    private boolean frameReceived = false;

    /**
     * The same instance is passed with every frame and updated in place, so listeners see its
     * latest values. setupRecognizer replaces it whenever a resolution is chosen.
     */
    private CameraState frameData;

    /**
     * NV21 buffers queued with addCallbackBuffer. They are kept across restarts while their count
     * and length still match.
     */
    private ArrayList<byte[]> frameBuffers = new ArrayList<byte[]>();

    private com.scandit.recognition.e_2 recognizer;

    /**
     * Taken from FrameProcessor.computeFocusIndex over the focus modes left after the
     * device-profile filter.
     */
    private int focusIndex = 0;

    /**
     * Set from the device profile in configureFlash. Any value other than FLASH_MODE_OFF makes
     * isFlashEnabled true.
     */
    private String flashMode = Parameters.FLASH_MODE_OFF;

    /**
     * Last valid index into getZoomRatios. It stays 0 until configureZoom runs on a zoom-capable
     * camera, so applyZoom clamps every level to 0 before that.
     */
    private int maxZoomIndex = 0;

    /**
     * zoomLevel and zoomRatio are used one at a time: setZoom clears the ratio and setZoomRatio
     * clears the level. configureZoom prefers the ratio whenever it is above 0.
     */
    private int zoomLevel = 0;

    private float zoomRatio = 0.f;

    /**
     * False while an autofocus run is in flight. Handler message 0, configureFocus and the
     * 10-second timeout in focusOnArea set it back to true.
     */
    private boolean autoFocusReady = true;

    /**
     * Set by triggerAutoFocus and cleared after the next frame's snapshot, so only that frame
     * reports autofocus as triggered.
     */
    private boolean focusPending = false;

    /**
     * Wall-clock ms when INFINITY focus was applied, or -1. Once 1000 ms have passed, the frame
     * callback reports FOCUS_DISTANCE_APPLIED.
     */
    private long infinityFocusTime = -1;

    private FocusState focusState = FocusState.INACTIVE;

    private long lastFocusTime = 0; // the time (in ms since epoch) of the last focus setup or auto focus trigger.

    /**
     * 1 or 2, fixed by bufferCountFor at each start before any buffers are allocated.
     */
    private int bufferCount;

    private FrameHandler handler = null;

    /**
     * The real magnification, found by dividing the getZoomRatios entry by 100; for example 250
     * gives 2.5. It is reported with every frame.
     */
    private float zoomScale = 1;

    /**
     * Handles auto focus completion and the delivery of pending focus settings.
     */
    private static class FrameHandler extends Handler
    {

        /**
         * Message 0 comes from the autofocus callback and re-enables triggering. Message 1 comes
         * from postFrameUpdate and applies the stored focus settings. Both run on the thread that
         * created the controller, since a Handler built with no Looper uses the current thread's
         * Looper.
         */
        @Override
        public void handleMessage(Message m)
        {
            // The handler class is static, so the controller travels in m.obj instead of being
            // captured.
            CameraController self = (CameraController) m.obj;
            switch (m.what)
            {
                case 0:
                    self.autoFocusReady = true;
                    break;
                case 1:
                    // Another message 1 may already have used the settings, so a null value is
                    // skipped.
                    if (self.pendingFocusSettings != null)
                    {
                        self.setFocusSettings(self.pendingFocusSettings);
                        self.pendingFocusSettings = null;
                    }
                    break;
            }
        }

    }

    /**
     * Creates a new controller
     */
    CameraController()
    {
        // Binds FrameHandler to the constructing thread's Looper, so that thread must have one.
        handler = new FrameHandler();
        previewCallback = new PreviewCallback()
        {

            // Copies focus, trigger, torch and zoom state into the shared frameData. Torch counts
            // as on only when flashState is 2.
            private void updateCameraState()
            {
                frameData.setTimestamp(System.nanoTime());
                frameData.setFocusState(focusState);
                frameData.setAutoFocusTriggered(focusPending);
                frameData.setTorchEnabled(flashState.getValue() == 2);
                frameData.setZoom(zoomScale);
            }

            @Override
            public void onPreviewFrame(byte[] data, Camera previewCamera)
            {
                // Read before frameReceived is set, so only the first frame after each startCamera
                // posts the deferred focus update.
                boolean requestUpdate = !frameReceived;
                frameReceived = true;
                updateCameraState();
                // Cleared after the snapshot, so a trigger is reported on exactly one frame.
                focusPending = false;
                if (infinityFocusTime >= 0)
                {
                    // For example, INFINITY applied at 5000 ms and a frame at 6000 ms gives 1000,
                    // so the state flips on that frame.
                    if (System.currentTimeMillis() - infinityFocusTime >= 1000)
                    {
                        infinityFocusTime = -1;
                        focusState = CameraState.FocusState.FOCUS_DISTANCE_APPLIED;
                    }
                }

                // Nothing here hands data back to the camera. In this class only addPreviewBuffer
                // and registerPreviewBuffers call addCallbackBuffer.
                BufferFrame frame = new BufferFrame(data, recognizer, CameraController.this);
                frameListener.onFrameProcessed(frame, frameData);

                if (requestUpdate)
                {
                    postFrameUpdate();
                }
            }
        };
    }
    /**
     * Does nothing if a camera is already open. Order: the requested front camera, then back, then
     * front, then openCamera(-1). Throws if no camera opened or the preview failed to start; in
     * the second case the camera is released first so a later start can retry.
     */
    @Override
    public void start(Context ctx) throws Exception
    {
        if (camera == null)
        {
            // Must be fixed before startCamera sizes the buffer list.
            bufferCount = bufferCountFor(ctx);
            if (requestedFacing == CameraFacing.FRONT && deviceProfile.getFrontCameraId() >= 0)
            {
                openCamera(deviceProfile.getFrontCameraId());
                activeFacing = CameraFacing.FRONT;
            }
            else if (deviceProfile.getBackCameraId() >= 0)
            {
                openCamera(deviceProfile.getBackCameraId());
                activeFacing = CameraFacing.BACK;
            }
            else if (deviceProfile.getFrontCameraId() >= 0)
            {
                openCamera(deviceProfile.getFrontCameraId());
                activeFacing = CameraFacing.FRONT;
            }
            else
            {
                // No profile id is known, so openCamera falls back to the no-argument
                // Camera.open().
                openCamera(-1);
                activeFacing = CameraFacing.BACK;
            }
            // Camera.open() returns null when the device has no back-facing camera.
            if (camera == null)
            {
                throw new Exception("The camera could not be opened.");
            }

            if (!startCamera(ctx))
            {
                release();
                throw new Exception("The camera preview could not be started..");
            }
        }
    }

    /**
     * Detaches the frame callback before releasing, then reports state 1 (startCamera reports 0).
     * Returns at once if no camera is open.
     */
    @Override
    public void release()
    {
        if (camera == null)
        {
            return;
        }
        camera.setPreviewCallbackWithBuffer(null);
        camera.release();
        camera = null;
        cameraId = -1;
	notifyStateChanged(1, "");
    }

    /**
     * A cancelAutoFocus failure is only logged, so the preview still stops. Clearing the surface
     * makes isFrameAvailable false until a new surface is set.
     */
    @Override
    protected void stopPreview(boolean clearSurface)
    {
        if (camera == null)
        {
            return;
        }
        camera.setPreviewCallbackWithBuffer(null);
        try
        {
            camera.cancelAutoFocus();
        }
        catch (Exception e)
        {
            Log.e(TAG, "cancelAutoFocus failed");
        }
        camera.stopPreview();

        if (clearSurface)
        {
            preview = null;
        }

    }

    /**
     * Sets the rotation from computeDisplayOrientation, logging a rejection. Then gives the
     * preview an identity matrix; TextureViewPreview may still add its vertical mirror to it.
     */
    @Override
    public void updateDisplayOrientation(Context context) {
        if (camera != null) {
            try {
                int degrees = computeDisplayOrientation(context);
                camera.setDisplayOrientation(degrees);
            }
            catch (RuntimeException e) {
                Log.w(TAG, "Failed to set display orientation");
            }
        }
        if (this.preview != null) {
            this.preview.applyTransform(new Matrix());
        }
    }

    /**
     * A configured frontOrientation or backOrientation other than -1 wins over the sensor's own
     * orientation. 90 is returned when no valid camera id is known.
     */
    @Override
    public int getCameraOrientation()
    {
        if (this.cameraId >= 0 && this.cameraId < Camera.getNumberOfCameras())
        {
            CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, cameraInfo);

            boolean isFrontCamera = this.isFrontCamera();
            if (isFrontCamera && this.frontOrientation != -1)
            {
                return this.frontOrientation;
            }
            if (!isFrontCamera && this.backOrientation != -1)
            {
                return this.backOrientation;
            }
            return cameraInfo.orientation;
        }
        return 90;
    }

    public boolean isFlashEnabled()
    {
        return !flashMode.equals(Parameters.FLASH_MODE_OFF);
    }

    @Override
    public boolean isMacroSupported()
    {
        return macroSupported;
    }

    @Override
    public float getZoomRatio()
    {
        return zoomRatio;
    }

    /**
     * The parameter hides the zoomLevel field, so the field is not changed here.
     */
    private void applyZoom(int zoomLevel)
    {
        if (camera == null)
        {
            return;
        }
        // For example, with maxZoomIndex 30 a level of 45 becomes 30 and -2 becomes 0.
        zoomLevel = Math.max(0, Math.min(zoomLevel, maxZoomIndex));

        try {
            Camera.Parameters cameraParams = camera.getParameters();
            if (cameraParams.isZoomSupported()) {
                cameraParams.setZoom(zoomLevel);
                zoomScale = cameraParams.getZoomRatios().get(zoomLevel) /
                            100.0f;
                try {
                    camera.setParameters(cameraParams);
                }
                catch (Exception ex) {
                    Log.e(TAG, "setParameters failed");
                }
            }
        }
        catch (Exception e) {
            Log.e(TAG, "failed to change zoom.");
        }
    }

    @Override
    public int getFocusIndex()
    {
        return focusIndex;
    }

    @Override
    public boolean isMeteringSupported()
    {
        return !deviceProfile.isMeteringDisabled();
    }

    /**
     * return the correct auto focus mode to set in for the camera Camera.Parameters.
     *
     * @param focusMode the focus mode to get the right key for.
     * @return the key for the camera Camera.Parameters.
     */
    @TargetApi(14)
    private String focusModeFor(FocusMode focusMode)
    {
        // OFF maps to FOCUS_MODE_AUTO, the same as AUTO. The continuous mode string comes from the
        // device profile.
        switch (focusMode)
        {
            case AUTO:
                return Parameters.FOCUS_MODE_AUTO;
            case CONTINUOUS:
                return deviceProfile.getContinuousFocusMode();
            case MACRO:
                return Parameters.FOCUS_MODE_MACRO;
            case OFF:
                return Parameters.FOCUS_MODE_AUTO;
            case INFINITY:
                return Parameters.FOCUS_MODE_INFINITY;
            default:
                throw new RuntimeException("Should not happen");
        }
    }

    /**
     * perform a general auto focus setup, i.e. a setup that does not depend on the coordinates.
     *
     * @param focusModeToSet the focus mode to set the camera to.
     */
    public void setupAutoFocusGeneral(FocusMode focusModeToSet)
    {
        if (camera == null)
        {
            return;
        }
        try
        {
            // Stops any autofocus run before the focus mode is replaced.
            camera.cancelAutoFocus();
        }
        catch (Exception e)
        {
            Log.e(TAG, "cancelAutoFocus failed");
        }
        Camera.Parameters cameraParams;
        try
        {
            cameraParams = camera.getParameters();
        }
        catch (Exception ex)
        {
            Log.e(TAG, "setupAutoFocusGeneral: get parameters failed");
            return;
        }
        cameraParams.setFocusMode(focusModeFor(focusModeToSet));
        // Clears the focus areas and centres metering on these same Parameters before the single
        // setParameters call.
        resetFocusAreas(cameraParams);
        try
        {
            camera.setParameters(cameraParams);
        }
        catch (Exception ex)
        {
            Log.e(TAG, "setupAutoFocusGeneral: set parameters failed");
        }
    }

    /**
     * clear the focus areas and set the metering area to the center of the preview.
     *
     * @param cameraParams the camera parameters to apply the reset to directly (will not be set to the camera afterwards).
     */
    @TargetApi(14)
    private void resetFocusAreas(Parameters cameraParams)
    {
        // The area runs from -300 to 300 on a -1000 to 1000 grid, that is the central 30% of each
        // axis, with the highest weight, 1000. Focus areas are set to null so the driver chooses
        // them.
        if (VERSION.SDK_INT < VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            return; // auto focus areas is not supported with old API
        }
        List<Area> areaList = new ArrayList<Area>();
        areaList.add(new Area(new Rect(-300, -300, 300, 300), 1000));
        cameraParams.setFocusAreas(null);
        if (cameraParams.getMaxNumMeteringAreas() > 0)
        {
            cameraParams.setMeteringAreas(areaList);
        }
    }

    @Override
    public boolean setPreviewSurface(CameraConfig previewPort) {

        // Stored even with no camera open, so startCamera attaches it later.
        this.preview = previewPort;

        // On failure the surface stays stored but false is returned.
        if (this.camera != null) {
            try {
                if (previewPort != null) {
                    previewPort.attachToCamera(camera);
                }
            }
            catch (IOException e) {
                Log.e(TAG, "SbCamera.setPreviewSurface() failed");
                return false;
            }
            catch (RuntimeException e) {
                Log.e(TAG, "SbCamera.setPreviewSurface() failed");
                return false;
            }

            // A new surface may complete the isFrameAvailable condition that deferred focus waits
            // for.
            postFrameUpdate();
        }
        return true;
    }

    @Override
    public void setZoomRatio(float f)
    {
        zoomRatio = f;
        zoomLevel = 0;
        // For example, ratio 0.5 with maxZoomIndex 30 gives level 15. Before configureZoom has
        // run, this applies 0, but the stored ratio is used at the next start.
        applyZoom((int) (f * maxZoomIndex));
    }

    @Override
    public void setFlashMode(int mode)
    {
        // Runs only on a change. Any failure, including having no open camera, resets the state to
        // 1.
        if (flashState.getValue() != mode)
        {
            flashState.setValue(mode); // Update the property before asking the state to be changed
            try
            {
                Camera.Parameters cameraParams = camera.getParameters();
                configureFlash(cameraParams);
                camera.setParameters(cameraParams);
            }
            catch (Exception ex)
            {
                flashState.setValue(1);
            }
        }
    }

    @Override
    public void setZoom(int level)
    {
        zoomLevel = level;
        zoomRatio = 0;
        applyZoom(level);
    }

    private int maxZoomIndexFor(Camera.Parameters cameraParams)
    {
        // For example, 31 listed ratios give a maximum index of 30.
        List<Integer> zoomRatios = cameraParams.getZoomRatios();
        return zoomRatios.size() - 1;
    }

    /**
     * One buffer on API levels below 14 or the armeabi ABI. Otherwise two when the app's memory
     * class is at least 64 MB.
     */
    private int bufferCountFor(Context ctx)
    {

        if (Build.VERSION.SDK_INT < 14)
        {
            return 1;
        }
        if (Build.CPU_ABI.equals("armeabi"))
        {
            return 1;
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        return memoryClass >= 64 ? 2 : 1;
    }

    /**
     * Keeps only sizes whose aspect ratio is within 0.001 of the target and picks the closest
     * width. Returns null if none match. For a 640x480 target, both 1280x960 (width diff 640) and
     * 2048x1536 (diff 1408) pass, and 1280x960 wins.
     */
    private static Camera.Size findPictureSize(Camera.Parameters params, int width, int height)
    {
        float targetAspectRatio = (float) width / height;

        Camera.Size bestMatch = null;
        int bestMatchDiff = Integer.MAX_VALUE;
        for (Camera.Size size : params.getSupportedPictureSizes())
        {
            int widthDiff = Math.abs(width - size.width);
            float aspectRatio = (float) size.width / size.height;
            float aspectRatioDiff = Math.abs(aspectRatio - targetAspectRatio);
            if (aspectRatioDiff < 0.001 && widthDiff < bestMatchDiff)
            {
                bestMatch = size;
                bestMatchDiff = widthDiff;
            }
        }

        return bestMatch;
    }

    private void postFrameUpdate()
    {
        // Needs both stored settings and a received frame with a surface. The settings are then
        // applied on the handler thread.
        if (pendingFocusSettings == null || !isFrameAvailable())
        {
            return;
        }
        handler.sendMessage(handler.obtainMessage(1, this));
    }

    private boolean startCamera(Context ctx)
    {

        if (camera == null)
        {
            return false;
        }

        // Resets per-start state so first-frame handling and focus reporting begin again.
        frameReceived = false;
        focusState = CameraState.FocusState.INACTIVE;
        focusPending = false;
        infinityFocusTime = -1;

        Parameters cameraParams;
        try
        {
            cameraParams = camera.getParameters();
        }
        catch (Exception e)
        {
            Log.e(TAG, "Failed to get camera parameters");
            return false;
        }
        // Profile defaults and any focus distance are pushed first. The configure steps below then
        // reuse and update the same Parameters object.
        deviceProfile.applyParameters(cameraParams, defaultParameters);
        if (focusDistance != null)
        {
            DeviceQuirks.applyFocusDistance(cameraParams, focusDistance);
        }
        camera.setParameters(cameraParams);

        configurePreviewSize(cameraParams, ctx);
        configureFocus(cameraParams);
        configureFlash(cameraParams);
        configureZoom(cameraParams);

        // attach the preview surface before applying the display orientation
        try
        {
            if (preview != null)
            {
                preview.attachToCamera(camera);
            }
        }
        catch (IOException e)
        {
            Log.e(TAG, "SbCamera.setPreviewSurface() failed");
            return false;
        }
        catch (RuntimeException e)
        {
            Log.e(TAG, "SbCamera.setPreviewSurface() failed");
            return false;
        }
        // Orientation is applied only after the surface attach above has succeeded.
        updateDisplayOrientation(ctx);

        // Must follow configurePreviewSize because the buffer size is read from getPreviewSize.
        configurePreview(cameraParams);

        // start the preview unless the device profile needs a preview surface first
        if (!deviceProfile.requiresPreviewSurface() || preview != null)
        {
            // TextureViewPreview.attachToCamera has already started the preview by this point.
            camera.startPreview();
        }

	notifyStateChanged(0, "");
        return true;
    }

    private void configureFocus(Camera.Parameters cameraParams)
    {
        // Macro support is judged on the profile-filtered list. lastFocusTime restarts the
        // 10-second autofocus timeout.
        List<String> focusModes = cameraParams.getSupportedFocusModes();
        focusModes = FrameProcessor.filterFocusModes(focusModes, deviceProfile);
        focusIndex = FrameProcessor.computeFocusIndex(focusModes);
        macroSupported = focusModes.contains(Parameters.FOCUS_MODE_MACRO);

        lastFocusTime = System.currentTimeMillis();
        autoFocusReady = true;
    }

    private void configurePreview(Camera.Parameters cameraParams)
    {
        Camera.Size previewSize = cameraParams.getPreviewSize();

        previewWidth = previewSize.width;
        previewHeight = previewSize.height;

        // NV21 is 12 bits per pixel, so 640x480 needs 640*480*12/8 = 460800 bytes.
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        int bufferSize = previewSize.width * previewSize.height
                * bitsPerPixel / 8;

        // Existing buffers are kept when both count and length already match.
        if (needsBufferRealloc(bufferSize))
        {
            frameBuffers.clear();
            // create the buffers once and reuse them each time this is called
            for (int i = 0; i < bufferCount; i++)
            {
                byte[] imageBuffer = null;
                imageBuffer = new byte[bufferSize];
                frameBuffers.add(imageBuffer);
            }
        }

        // register the preview callback and hand the buffers to the camera
        registerPreviewBuffers();
    }

    private void configurePreviewSize(Camera.Parameters cameraParams, Context ctx)
    {
        List<Camera.Size> sizes = cameraParams.getSupportedPreviewSizes();

        List<CaptureResolution> resolutions = new LinkedList<CaptureResolution>();
        for (Camera.Size size : sizes)
        {
            resolutions.add(new CaptureResolution(size.width, size.height));
        }
        // The selector chooses from all supported preview sizes. Some models then have the result
        // overridden.
        CaptureResolution bestResolution = resolutionSelector.select(ctx, resolutions);

        // some device models are forced to a 640x480 preview
        if (DeviceQuirks.requiresVgaPreview(Build.MODEL) ||
            Build.MODEL.equals("VM670"))
        {
            bestResolution = new CaptureResolution(640, 480);
        }

        // The recognizer and frameData are rebuilt for each start, so no state carries over from
        // an earlier session.
        setupRecognizer(bestResolution);

        cameraParams.setPreviewSize(bestResolution.width, bestResolution.height);
        Camera.Size pictureSize = findPictureSize(cameraParams, bestResolution.width,
                bestResolution.height);
        if (pictureSize != null)
        {
            cameraParams.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // Recorded here as well so the size is known before configurePreview reads it back.
        previewWidth = bestResolution.width;
        previewHeight = bestResolution.height;
        camera.setParameters(cameraParams);
    }

    /**
     * A profile mode other than OFF means flash is supported. State 2 keeps the profile mode on;
     * any other state becomes 1 with the flash off. State 0 marks the flash as unsupported.
     */
    private void configureFlash(Camera.Parameters cameraParams) {
        flashMode = deviceProfile.getFlashMode(cameraParams);
        if (isFlashEnabled()) {
            if (flashState.getValue() == 2) {
                flashState.setValue(2);
                cameraParams.setFlashMode(flashMode);
            }
            else {
                flashState.setValue(1);
                cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(cameraParams);
        }
        else {
            flashState.setValue(0); // Flash is not supported
        }
    }


    private void configureZoom(Camera.Parameters cameraParams)
    {
        if (cameraParams.isZoomSupported())
        {
            maxZoomIndex = maxZoomIndexFor(cameraParams);
            // A stored ratio wins. For example, ratio 0.25 with maxZoomIndex 60 gives level 15.
            // The min then caps a stored level when the camera has fewer steps.
            int targetZoom = zoomLevel;

        if (zoomRatio > 0)
        {
                targetZoom = (int) (zoomRatio * maxZoomIndex);
            }
            targetZoom = Math.min(maxZoomIndex, targetZoom);
            // Reset to 1 so a camera left at zoom 0 reports no magnification.
            zoomScale = 1;
            if (targetZoom > 0) // you do not have to set the zoom if it is zero
            {

                cameraParams.setZoom(targetZoom);
                zoomScale = cameraParams.getZoomRatios().get(targetZoom) /
                            100.0f;
                try
                {
                    camera.setParameters(cameraParams);
                }
                catch (Exception ex)
                {
                    Log.e(TAG, "setParameters failed");
                }
            }
        }
    }

    /**
     * Every value comes only from the chosen resolution. For 640x480 the calls receive 640, 480,
     * 640, 0, 640, 307200 and 460800. The last one equals the NV21 buffer size computed in
     * configurePreview.
     */
    private void setupRecognizer(CaptureResolution bestResolution)
    {
        recognizer = new com.scandit.recognition.e_2();

        recognizer.i(com.scandit.recognition.e_2.d);
        recognizer.m(bestResolution.width);
        recognizer.h(bestResolution.height);
        recognizer.g(bestResolution.width);
        recognizer.f(0);
        recognizer.k(bestResolution.width);
        recognizer.l(bestResolution.width * bestResolution.height);
        recognizer.j(bestResolution.width * bestResolution.height * 3 / 2);

        frameData = new CameraState();
    }

    /**
     * For example, switching from 640x480 to 1280x720 changes the length from 460800 to 1382400,
     * so the buffers are reallocated.
     */
    private boolean needsBufferRealloc(int size)
    {
        if (frameBuffers.size() != bufferCount)
        {
            return true;
        }

        for (byte[] b : frameBuffers)
        {
            if (b.length != size)
            {
                return true;
            }
        }

        return false;
    }

    private PreviewCallback previewCallback;

    /**
     * Open the camera
     *
     * @param cameraId the id of the camera to open, or -1 if any camera.
     */
    private void openCamera(int cameraId)
    {
        // With a known id, that camera is opened and its id kept. Otherwise cameraId ends as the
        // highest-index back-facing camera, or stays unchanged if there is none, and the default
        // Camera.open() is used.
        if (cameraId >= 0)
        {
            this.cameraId = cameraId;
            camera = Camera.open(cameraId);
        }
        else
        {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++)
            {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                {
                    this.cameraId = i;
                }
            }
            camera = Camera.open();
        }
    }

    @Override
    public void registerPreviewBuffers()
    {
        if (camera == null)
        {
            return;
        }
        // The callback is cleared and set again, and then every buffer in the list is queued.
        camera.setPreviewCallbackWithBuffer(null);

        camera.setPreviewCallbackWithBuffer(previewCallback);
        // this adds all of the buffers to the camera as callback buffers.
        for (byte[] b : frameBuffers)
        {
            camera.addCallbackBuffer(b);
        }
    }

    @Override
    public boolean isFrameAvailable()
    {
        // Both a frame since the last start and an attached preview surface are required.
        return frameReceived && this.preview != null;
    }

    /**
     * Set up the camera for autofocus on a given area.
     *
     * @param focusMode the focus mode to set the camera to.
     * @param focusArea the area for autofocusing on in normalized view-finder coordinates.
     */
    public void focusOnArea(FocusMode focusMode, ScanArea focusArea)
    {
        // Sets the focus mode and areas but does not trigger autofocus itself.
        if (camera == null)
        {
            return;
        }

        // If focus ready remains false for 10 seconds, try to cancel into focus and set it ready again.
        if ((System.currentTimeMillis() - lastFocusTime) > 10000 && !autoFocusReady)
        {
            try
            {
                camera.cancelAutoFocus();
            }
            catch (Exception e)
            {
                Log.e(TAG, "cancelAutoFocus failed");
            }
            autoFocusReady = true;
        }
        // Maps normalized coordinates onto -1000 to 1000. For example, x=0.25, y=0.25, w=0.5,
        // h=0.5 gives the rect (-500,-500,500,500), used with weight 1.
        if (autoFocusReady)
        {
            // Focus area defines the area with dimensions scaled to 2000 x 2000, with limits -1000 or +1000 on both axes.
            Rect autoFocusRect = new Rect((int) (focusArea.getX() * 2000) - 1000, (int) (focusArea.getY() * 2000) - 1000, (int) ((focusArea.getX() + focusArea.getWidth()) * 2000) - 1000, (int) ((focusArea.getY() + focusArea.getHeight()) * 2000) - 1000);
            // first sets the focus area for autofocus
            Camera.Parameters cameraParams;
            try
            {
                cameraParams = camera.getParameters();
            }
            catch (Exception ex)
            {
                Log.e(TAG, "setupAutoFocusOnArea: get parameters failed");
                return;
            }

            cameraParams.setFocusMode(focusModeFor(focusMode));

            // Below API 14 only the focus mode changes. Areas are set only when both the driver
            // and the device profile allow them.
            if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                List<Area> areaList = new ArrayList<Area>();
                areaList.add(new Area(autoFocusRect, 1));

                if (cameraParams.getMaxNumFocusAreas() > 0 && deviceProfile.supportsFocusAreas())
                {
                    cameraParams.setFocusAreas(areaList);
                }

                if (cameraParams.getMaxNumMeteringAreas() > 0 && deviceProfile.supportsFocusAreas())
                {
                    cameraParams.setMeteringAreas(areaList);
                }

            }
            try
            {
                camera.setParameters(cameraParams);
            }
            catch (Exception ex)
            {
                Log.e(TAG, "setupAutoFocusOnArea: set parameters failed");
            }
        }
    }

    /**
     * tell the camera to trigger the autofocus.
     */
    private void triggerAutoFocus()
    {
        // Allows only one autofocus run at a time.
        if (!autoFocusReady)
        {
            return;
        }

        try
        {
            // If autoFocus throws, the flag stays false until configureFocus runs or focusOnArea's
            // 10-second timeout resets it.
            autoFocusReady = false;
            lastFocusTime = System.currentTimeMillis();

            focusState = FocusState.ACTIVE_SCAN;
            camera.autoFocus(new AutoFocusCallback()
            {
                @Override
                public void onAutoFocus(boolean success, Camera camera)
                {
                    focusState = success ? FocusState.FOCUSED_LOCKED : FocusState.NOT_FOCUSED_LOCKED;
                    // Message 0 restores autoFocusReady on the handler thread.
                    handler.sendMessage(handler.obtainMessage(0, CameraController.this));
                }
            });
            focusPending = true;
        }
        catch (Exception ex)
        {
            Log.e(TAG, "setupAutoFocusOnArea: auto focus failed");
        }
    }

    @Override
    public void applyFocusSettings(FocusSettings focusSettings)
    {
        // A scan area selects area focus; otherwise the general setup resets the areas.
        if (focusSettings.hasScanArea())
        { // if we have a scan area for autofocus
            focusOnArea(focusSettings.focusMode, focusSettings.scanArea);
        }
        else
        {
            setupAutoFocusGeneral(focusSettings.focusMode);
        }
        // A restricted trigger goes through only when forceAutoFocus is set.
        if (focusSettings.triggerAutoFocus && (!focusTriggerRestricted || focusSettings.forceAutoFocus))
        {
            triggerAutoFocus();
        }

        // INFINITY reports ACTIVE_SCAN until the frame callback sees that 1000 ms have passed.
        infinityFocusTime = -1;
        if (focusSettings.focusMode == FocusMode.INFINITY)
        {
            infinityFocusTime = System.currentTimeMillis();
            focusState = FocusState.ACTIVE_SCAN;
        }

    }

    @Override
    public boolean isFrontCamera()
    {
        // Returns false when no valid camera id is known.
        if (this.cameraId >= 0 && this.cameraId < Camera.getNumberOfCameras())
        {
            CameraInfo cameraInfo = new CameraInfo();
            Camera.getCameraInfo(this.cameraId, cameraInfo);
            return cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT;
        }
        return false;
    }

    @Override
    public boolean isCameraOpen()
    {
        return this.camera != null;
    }

    /**
     * Add a frame buffer to the camera system
     *
     * @param buffer the buffer to add.
     */
    public void addPreviewBuffer(byte[] buffer)
    {
        // Ignored when no camera is open.
        if (camera != null)
        {
            camera.addCallbackBuffer(buffer);
        }
    }
}
