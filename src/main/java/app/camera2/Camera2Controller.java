package app.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.camera.BaseCameraController.CameraFacing;
import app.camera.TextureViewPreview;
import app.camera.focus.AutoFocusHelper;

/**
 * Handles camera interaction by using Android's Camera2 API.
 */
@TargetApi(value = 21)
public class Camera2Controller extends CameraSessionBase {
    private CameraCallback callback;
    private final HandlerThread cameraThread;
    private final Handler cameraHandler;
    private Context context;
    private CameraManager cameraManager = null;
    private CameraDevice cameraDevice = null;
    private CameraCharacteristics characteristics = null;
    private AutoFocusHelper resolutionSelector = null;
    private AutoFocusHelper.CaptureResolution selectedSize = null;
    private CaptureRequest.Builder requestBuilder;
    private CameraCaptureSession session;
    private ArrayList<RequestModifier> pendingModifiers = new ArrayList<>();
    private ArrayList<Runnable> pendingTasks = new ArrayList<>();
    private ImageReader imageReader;
    private Surface activePreviewSurface;
    private DeviceCallback deviceCallback;
    private CaptureListener captureCallback;
    private CameraFacing facing;
    private TextureViewPreview preview;

    public Camera2Controller(CameraCallback callback) {
        this.callback = callback;
        // Device, session, capture and image callbacks all use cameraHandler, so they run one at a
        // time with the posted work on this thread.
        cameraThread = new HandlerThread("CameraHandler");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
    }

    /**
     * Logs the error, reports it to the callback and closes the camera.
     *
     * @param errorMessage the message to log and report
     */
    private void reportError(String errorMessage) {
        Log.e("ScanditSDK", errorMessage);
        // Errors are always reported with code 2, and the camera is closed after the report.
        callback.onCameraError(2, errorMessage);
        close();
    }

    private void markClosed() {
        requestState(2);
    }

    private void releasePreviewResources() {
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (activePreviewSurface != null) {
            activePreviewSurface.release();
            activePreviewSurface = null;
        }
    }

    /**
     * This method returns the resolution chosen by the resolution selector from the YUV output
     * sizes of the camera.
     *
     * @return The chosen resolution, or the default one if the camera is unsupported.
     */
    private AutoFocusHelper.CaptureResolution chooseCaptureSize() {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // An unsupported camera is reported as an error, but the default resolution is still
        // returned and the preview setup continues with it.
        if (map == null || !supportsYuvOutput(map)) {
            Log.e("ScanditSDK", "Could not compute best capture resolution. Unsupported camera.");
            callback.onCameraError(2, "Unsupported camera.");
            return AutoFocusHelper.DEFAULT_RESOLUTION;
        }
        List<AutoFocusHelper.CaptureResolution> list = new ArrayList<>();
        for (Size size : map.getOutputSizes(ImageFormat.YUV_420_888)) {
            list.add(new AutoFocusHelper.CaptureResolution(size.getWidth(), size.getHeight()));
        }
        // resolutionSelector must be set through setResolutionSelector before the preview starts.
        return resolutionSelector.select(context, list);
    }

    /**
     * Tries to open the camera.
     *
     * @param cb       The callback that is going to be called.
     * @param cameraId The id of the camera that gets opened.
     */
    private void openCameraDevice(CameraDevice.StateCallback cb, String cameraId) {
        try {
            cameraManager.openCamera(cameraId, cb, cameraHandler);
            // openCamera reports onOpened on cameraHandler, and this runs on that thread, so
            // onOpened cannot run before this method returns. That guarantees characteristics is
            // set before startPreview calls chooseCaptureSize.
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException | SecurityException e) {
            reportError("the camera failed to give access");
        }
    }

    /**
     * Converts an error code into a readable string.
     *
     * @param error A error code defined in the CameraDevice class.
     * @return A readable error string.
     */
    private String errorMessage(int error) {
        switch (error) {
            case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
                return "camera already in use";
            case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
                return "max number of used cameras reached";
            case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                return "fatal camera error";
            case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
                return "camera is disabled";
            case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                return "camera service encountered a fatal error";
            default:
                return "unknown error";
        }
    }

    /**
     * Searches the ids of all available cameras and returns the first camera that has the
     * specified facing.
     *
     * @param manager The CameraManger to be used for searching.
     * @param facing  The CameraFacing to search for.
     * @return The id of the camera with the facing specified or, if no such camera is available,
     * the id of the first camera found or null if there is no such camera at all.
     * @throws CameraAccessException if the camera list or characteristics can't be read
     */
    private String findCameraId(CameraManager manager, CameraFacing facing) throws CameraAccessException {
        String[] cameraIds = manager.getCameraIdList();
        for (String cameraId : cameraIds) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            // Cameras whose facing is neither front nor back, or is not reported, never match. The
            // first id is then used as the fallback.
            Integer cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (cameraFacing != null) {
                boolean back = cameraFacing == CameraCharacteristics.LENS_FACING_BACK &&
                        facing == CameraFacing.BACK;
                boolean front = cameraFacing == CameraCharacteristics.LENS_FACING_FRONT &&
                        facing == CameraFacing.FRONT;
                if (back || front) {
                    return cameraId;
                }
            }
        }
        // null only when the device lists no cameras at all, which startCamera turns into an
        // error.
        if (cameraIds.length > 0) {
            return cameraIds[0];
        }
        return null;
    }

    /**
     * This method processes all pending tasks and capture request modifiers. It must be called
     * on the camera's looper thread.
     */
    private void processPending() {
        // pendingTasks and pendingModifiers are plain lists touched only from the camera thread,
        // which is why this check throws rather than posting.
        if (Thread.currentThread().getId() != cameraThread.getId()) {
            throw new RuntimeException("Make sure you call this method only on the camera's looper thread.");
        }
        // Tasks run first, in queue order, then the modifiers. Without a session the modifiers
        // are applied to the builder; otherwise the loop stops at the first one
        // setRepeatingRequest refuses. Both lists are emptied either way.
        for (Runnable task : pendingTasks) {
            task.run();
        }
        pendingTasks.clear();

        for (RequestModifier modifier : pendingModifiers) {
            // setRepeatingRequest returns false without sending anything when the session, device
            // or builder is missing.
            if (session == null) {
                modifier.apply(requestBuilder);
            } else if (!setRepeatingRequest(modifier)) break;
        }
        pendingModifiers.clear();
    }

    /**
     * Initializes the {@link Camera2Controller} once by storing the context and the desired
     * facing and requesting state 1.
     *
     * @param desiredFacing facing to be used to preferably open the given camera
     * @param context       the application context
     */
    private void initialize(CameraFacing desiredFacing, Context context) {
        // Only the first call takes effect. stopCamera resets context to null, which allows a
        // later open to initialize again.
        if (this.context != null) {
            return;
        }

        this.context = context;
        facing = desiredFacing;
        requestState(1);
    }

    /**
     * Returns true if the given StreamConfigurationMap supports YUV output.
     *
     * @param map holder containing the list of supported formats
     * @return <code>true</code> if YUV output is supported
     */
    private boolean supportsYuvOutput(StreamConfigurationMap map) {
        int[] formats = map.getOutputFormats();
        for (int format : formats) {
            if (format == ImageFormat.YUV_420_888) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method starts the preview using the surface of the TextureView. A valid preview and
     * an opened camera device are required, otherwise nothing happens.
     */
    private void startPreview() {
        if (preview == null || cameraDevice == null) {
            return;
        }
        // Clearing the session makes setRepeatingRequest refuse until onConfigured stores the new
        // session.
        session = null;
        List<Surface> surfaces = new ArrayList<>();
        SurfaceTexture texture = preview.getView().getSurfaceTexture();
        if (texture == null) {
            return;
        }
        selectedSize = chooseCaptureSize();
        final ImageReader oldReader = imageReader;
        final Surface oldSurface = activePreviewSurface;
        // The reader holds at most 2 images at a time, and FrameSynchronizer keeps at most one of
        // them waiting.
        final ImageReader reader = ImageReader.newInstance(selectedSize.width, selectedSize.height,
                ImageFormat.YUV_420_888, 2);
        // Preview buffers get the same size as the reader, so both surfaces of the session deliver
        // frames of the selected size.
        texture.setDefaultBufferSize(selectedSize.width, selectedSize.height);
        Surface previewSurface = new Surface(texture);
        Surface readerSurface = reader.getSurface();
        imageReader = reader;
        activePreviewSurface = previewSurface;
        surfaces.add(readerSurface);
        surfaces.add(previewSurface);
        ImageListener2 imageListener = new ImageListener2();
        reader.setOnImageAvailableListener(imageListener, cameraHandler);
        try {
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(readerSurface);
            requestBuilder.addTarget(previewSurface);
            cameraDevice.createCaptureSession(surfaces, new SessionCallback(reader, imageListener,
                    selectedSize), cameraHandler);
            // These steps run only after requestBuilder exists, so tasks and modifiers queued
            // before this point now find a builder.
            setState(1);
            callback.onStatus(0, "");
            processPending();
        } catch (CameraAccessException | UnsupportedOperationException | IllegalArgumentException | SecurityException e) {
            reportError("the camera failed to give access");
        }
        // The replaced reader and surface are released only after the results of the old session
        // already queued on this thread, whose synchronizer may still hold an image of that reader.
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (oldReader != null) {
                    oldReader.close();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
            }
        });
    }

    /**
     * Applies the first modifier and sets the repeating request, applying the second modifier
     * after the request has been built. Off the camera thread this is posted to it; if no request
     * builder exists yet, the first modifier is queued.
     *
     * @param modifier1 modifier applied before the request is built
     * @param modifier2 modifier applied after the request is built, may be null
     */
    private void applyModifierAndRepeat(final RequestModifier modifier1, final RequestModifier modifier2) {
        // The direct path needs both the camera thread and an existing builder. Otherwise the work
        // is posted, and if there is still no builder when it runs, only modifier1 is queued and
        // modifier2 is not kept.
        if (Thread.currentThread().getId() == cameraThread.getId() && requestBuilder != null) {
            modifier1.apply(requestBuilder);
            setRepeatingRequest(modifier2);
        } else {
            postToCameraThread(new Runnable() {
                @Override
                public void run() {
                    if (requestBuilder == null) {
                        pendingModifiers.add(modifier1);
                    } else {
                        modifier1.apply(requestBuilder);
                        setRepeatingRequest(modifier2);
                    }
                }
            });
        }
    }

    /**
     * Sets the repeating request for the session.
     *
     * @param modifier Optional modifier applied to the builder after the CaptureRequest is built.
     * @return <code>true</code> if the capture request has been set successfully
     */
    private boolean setRepeatingRequest(RequestModifier modifier) {
        if (session == null || cameraDevice == null || requestBuilder == null) {
            // Without a session, device and builder there is nothing to repeat, and the modifier
            // is not applied.
            return false;
        }
        try {
            // The request is built before the modifier runs, so the modifier only changes requests
            // built later, not the one being repeated now.
            CaptureRequest request = requestBuilder.build();
            if (modifier != null) {
                modifier.apply(requestBuilder);
            }
            session.setRepeatingRequest(request, captureCallback, cameraHandler);
        } catch (CameraAccessException e) {
            reportError("the camera failed to give access");
            return false;
        } catch (SecurityException e) {
            reportError("the camera failed to give access");
            return false;
        } catch (IllegalStateException e) {
            reportError("the camera failed to give access");
            return false;
        } catch (UnsupportedOperationException e) {
            reportError("the camera failed to give access");
            return false;
        }
        return true;
    }

    /**
     * If a preview is set and the camera is in state 1, computes the transformation matrix and
     * applies it to the preview.
     *
     * @param bufferRotation rotation passed to the transform computation
     */
    void updatePreviewTransform(final int bufferRotation) {
        // Nothing is applied unless a preview is set and the state is 1.
        if (preview == null || !isBackCamera())
            return;

        Matrix matrix = PreviewTransform.computeTransform(preview.getView(), bufferRotation, context, this);
        preview.applyTransform(matrix);
    }

    /**
     * Requests the closed state on the camera thread.
     */
    public void markClosedAsync() {
        // Posting keeps every state change on the camera thread.
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                markClosed();
            }
        });
    }

    /**
     * @return <code>true</code> if the camera is in state 1.
     */
    boolean isBackCamera() {
        return getState() == 1;
    }

    /**
     * @return Orientation of the camera sensor as reported by the Camera2 API
     */
    int getSensorOrientation() {
        CameraCharacteristics characteristics = getCharacteristics();
        if (characteristics == null) {
            // 0 is returned when the characteristics or the orientation are not available.
            return 0;
        }

        Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return sensorOrientation != null ? sensorOrientation : 0;
    }

    AutoFocusHelper.CaptureResolution getSelectedSize() {
        return selectedSize;
    }

    /**
     * @return The current camera characteristics
     */
    CameraCharacteristics getCharacteristics() {
        return characteristics;
    }

    /**
     * Check if this camera is the front facing camera.
     *
     * @return <code>true</code> if the camera is pointing towards the screen.
     */
    boolean isFrontCamera() {
        CameraCharacteristics characteristics = getCharacteristics();
        if (characteristics == null) {
            return false;
        }

        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    /**
     * @return <code>true</code> if a capture session is currently active
     */
    public boolean isSessionActive() {
        return session != null;
    }

    /**
     * Sets a parameter value on the CaptureRequest.Builder.
     *
     * @param key   of the parameter to set.
     * @param value to set.
     * @param <T>   type of the parameter to set.
     */
    <T> void setRequestParameter(CaptureRequest.Key<T> key, T value) {
        if (Thread.currentThread().getId() != cameraThread.getId()) {
            throw new RuntimeException("Make sure you call this method only on the " +
                    "camera's looper thread.");
        }
        // Before the preview has started there is no builder, and the value is not kept.
        if (requestBuilder == null) {
            return;
        }
        requestBuilder.set(key, value);
    }

    /**
     * Applies the modifier to the current CaptureRequest.Builder. This method will never repeat
     * the request after the modifier is applied.
     *
     * @param modifier the request modifier to apply
     */
    void applyModifier(final RequestModifier modifier) {
        if (Thread.currentThread().getId() == cameraThread.getId()) {
            // requestBuilder is null until startPreview has run, and it is passed on as it is.
            modifier.apply(requestBuilder);
        } else {
            postToCameraThread(new Runnable() {
                @Override
                public void run() {
                    modifier.apply(requestBuilder);
                }
            });
        }
    }

    /**
     * Posts the runnable to the camera thread.
     *
     * @param runnable the runnable to post
     */
    void postToCameraThread(Runnable runnable) {
        cameraHandler.post(runnable);
    }

    /**
     * Adds a task to be executed later on the camera thread. Make sure you call this method only
     * on the looper thread of the camera.
     *
     * @param task the task to be added
     */
    void queueTask(CameraTask task) {
        if (Thread.currentThread().getId() == cameraThread.getId()) {
            pendingTasks.add(task);
        } else {
            throw new RuntimeException("Make sure you call this method only on the " +
                    "camera's looper thread.");
        }
    }

    /**
     * @param selector the selector used to choose the capture resolution
     */
    void setResolutionSelector(AutoFocusHelper selector) {
        resolutionSelector = selector;
    }

    /**
     * Sets the preview host on the camera thread and starts the preview.
     *
     * @param host the new camera preview host
     */
    public void setPreviewHost(final TextureViewPreview host) {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                preview = host;
                startPreview();
            }
        });
    }

    /**
     * Initializes the camera asynchronously. This call posts the initialization to the camera
     * thread and returns to the caller immediately.
     *
     * @param cameraFacing facing to be used to preferably open the given camera
     * @param context      the context to use to access android system properties
     */
    public void open(final CameraFacing cameraFacing, final Context context) {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                initialize(cameraFacing, context);
            }
        });
    }

    /**
     * Triggers an autofocus action. Make sure to call this method on the camera's
     * looper thread.
     */
    void triggerAutoFocus() {
        if (Thread.currentThread().getId() == cameraThread.getId()) {
            if (session != null && cameraDevice != null && requestBuilder != null) {
                try {
                    // START goes into this single capture only. The builder is reset to IDLE
                    // before the capture is sent, so later repeating requests built from it do not
                    // trigger focus again.
                    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                            CameraMetadata.CONTROL_AF_TRIGGER_START);
                    CaptureRequest request = requestBuilder.build();
                    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                            CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                    session.capture(request, captureCallback, cameraHandler);
                } catch (CameraAccessException e) {
                    reportError("the camera failed to give access");
                }
            }
        } else {
            throw new RuntimeException("Make sure you call this method only on the " +
                    "camera's looper thread.");
        }
    }

    /**
     * Applies an update of the request and repeats it, synchronously if this call is made on the
     * cameraHandler thread.
     *
     * @param modifier the modifier to apply
     */
    void applyRequestModifier(final RequestModifier modifier) {
        applyModifierAndRepeat(modifier, null);
    }

    /**
     * Applies the current CaptureRequest so that the request is repeated.
     */
    void restartRepeating() {
        if (Thread.currentThread().getId() == cameraThread.getId()) {
            setRepeatingRequest(null);
        } else {
            throw new RuntimeException("Make sure you call this method only on the " +
                    "camera's looper thread.");
        }
    }

    @Override
    protected void startCamera() {
        if (Thread.currentThread().getId() != cameraThread.getId()) {
            throw new RuntimeException("Make sure you call this method only on the camera's looper thread.");
        }
        setState(3);
        // Work queued for an earlier session is dropped so it cannot run against the camera about
        // to be opened.
        pendingModifiers.clear();
        pendingTasks.clear();
        // context is set by initialize and cleared by stopCamera, so this requires a preceding
        // open.
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = findCameraId(cameraManager, facing);
            if (cameraId == null) {
                throw new Exception("no camera available");
            }
            Log.i("ScanditSDK", "open camera");
            deviceCallback = new DeviceCallback(cameraId);
            openCameraDevice(deviceCallback, cameraId);
        } catch (Exception e) {
            reportError("No camera available.");
        }
    }

    @Override
    protected void stopCamera() {
        if (Thread.currentThread().getId() != cameraThread.getId()) {
            throw new RuntimeException("Make sure you call this method only on the camera's looper thread.");
        }
        setState(4);
        // A device still opening for this request is closed in onOpened.
        deviceCallback = null;
        // Without an opened device there is nothing to close, and onCameraClosed is not reported.
        if (cameraDevice == null) {
            context = null;
            return;
        }
        Log.i("ScanditSDK", "close camera");
        if (session != null) {
            try {
                // Failures while aborting are ignored because the device is closed right after
                // anyway.
                session.abortCaptures();
            } catch (CameraAccessException e) {
            } catch (IllegalStateException e) {
            }
            session = null;
        }
        try {
            cameraDevice.close();
        } catch (Exception ignored) {
        }
        releasePreviewResources();

        pendingModifiers.clear();
        pendingTasks.clear();

        cameraDevice = null;
        selectedSize = null;
        preview = null;
        session = null;
        // Clearing context lets the next open call pass the check in initialize.
        context = null;
        callback.onCameraClosed();
        Log.d("ScanditSDK", "camera completely closed");
    }

    interface RequestModifier {
        void apply(CaptureRequest.Builder builder);
    }

    /**
     * This class has the one purpose to synchronize CaptureResult and Image objects that belong
     * together.
     */
    private final class FrameSynchronizer {
        private final Queue<Image> pendingImages = new LinkedList<>();
        private final Queue<PendingResult> pendingResults = new LinkedList<>();

        /**
         * This method checks if a match of the next pending result and image exists and if this
         * is the case it notifies the match.
         */
        private void matchFrames() {
            while (!pendingImages.isEmpty() && !pendingResults.isEmpty()) {
                // Frames are paired by timestamp. An Image's timestamp and the result's
                // SENSOR_TIMESTAMP are equal for the same frame, and both queues arrive in capture
                // order, so whichever head is older can never be matched. Example: image 100
                // against result 90 drops the result; if the next result is 100, the pair is
                // delivered.
                long imageTimestamp = pendingImages.peek().getTimestamp();
                long resultTimestamp = pendingResults.peek().result.get(CaptureResult.SENSOR_TIMESTAMP);
                // An image older than the oldest result is closed so its buffer goes back to the
                // ImageReader, which holds at most 2 images.
                if (imageTimestamp < resultTimestamp) {
                    // At this point no result is available for the current image.
                    pendingImages.poll().close();
                } else if (imageTimestamp > resultTimestamp) {
                    pendingResults.remove();
                } else {
                    // A matched image is handed to the callback and is not closed here, so the
                    // receiver of onFrame must close it.
                    PendingResult pendingResult = pendingResults.poll();
                    callback.onFrame(pendingImages.poll(), pendingResult.result);
                }
            }
        }

        /**
         * Adds an image to pending images and notifies frame match.
         *
         * @param image the newly acquired image
         */
        void addImage(final Image image) {
            // Keep only the most recent image and drop all others.
            while (!pendingImages.isEmpty()) {
                pendingImages.poll().close();
            }
            pendingImages.add(image);
            matchFrames();
        }

        /**
         * Adds a result to pending results and notifies frame match.
         *
         * @param request the request of the completed capture
         * @param result  the result of the completed capture
         */
        void addResult(final CaptureRequest request, final TotalCaptureResult result) {
            pendingResults.add(new PendingResult(request, result));
            matchFrames();
        }

        /**
         * Holder for the total capture result of a completed capture.
         */
        private final class PendingResult {
            TotalCaptureResult result;

            private PendingResult(CaptureRequest request, TotalCaptureResult result) {
                this.result = result;
            }
        }
    }

    /**
     * Implementation of the {@link CameraCaptureSession.CaptureCallback}
     * interface that will react to newly started and finished captures.
     */
    private final class CaptureListener extends CameraCaptureSession.CaptureCallback {
        /**
         * The instance receiving all completed capture results.
         */
        private final FrameSynchronizer synchronizer;

        CaptureListener(FrameSynchronizer synchronizer) {
            this.synchronizer = synchronizer;
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            synchronizer.addResult(request, result);
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            callback.onCaptureStarted(request, timestamp);
        }
    }

    /**
     * Called when a new capture session was configured. It stores the session and starts the
     * repeating request for it.
     */
    private final class SessionCallback extends CameraCaptureSession.StateCallback {
        final AutoFocusHelper.CaptureResolution size;

        /**
         * Creates a new state callback that sets up the frame synchronizer for the image listener
         * and the capture callback.
         *
         * @param imageListener Listener that receives the new frame synchronizer.
         * @param size          size of the buffers to setup
         */
        SessionCallback(ImageReader reader, ImageListener2 imageListener,
                        AutoFocusHelper.CaptureResolution size) {
            this.size = size;
            final FrameSynchronizer synchronizer = new FrameSynchronizer();
            imageListener.setSynchronizer(synchronizer);
            // captureCallback is replaced for every new session, so repeating requests and
            // autofocus captures feed the synchronizer that belongs to the current reader.
            captureCallback = new CaptureListener(synchronizer);
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            reportError("session configuration failed");
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            // A session configured after stopCamera has cleared the device is ignored.
            if (cameraDevice == null) {
                return;
            }
            Camera2Controller.this.session = session;
            // onCameraReady is reported before the repeating request is started. onSizeChosen
            // follows only if starting it succeeded.
            callback.onCameraReady();
            try {
                Camera2Controller.this.session.setRepeatingRequest(requestBuilder.build(), captureCallback, cameraHandler);
            } catch (Exception e) {
                reportError("the camera failed to give access");
                return;
            }
            callback.onSizeChosen(size);
        }
    }

    /**
     * Receives images from the ImageReader and passes them to the frame synchronizer. A warning
     * is logged once every 30 failed acquisitions.
     */
    private final class ImageListener2 implements ImageReader.OnImageAvailableListener {
        int errorCount = 0;
        private FrameSynchronizer synchronizer;

        public void setSynchronizer(FrameSynchronizer synchronizer) {
            this.synchronizer = synchronizer;
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image nextImage;
            try {
                // acquireLatestImage discards older queued images and returns null when none is
                // waiting.
                nextImage = reader.acquireLatestImage();
            } catch (IllegalStateException e) {
                // No buffer available.
                if (errorCount == 0) {
                    Log.w("ScanditSDK", "No buffer available for next image.");
                }
                // The warning is logged on the 1st, 31st, 61st and so on failure in a row; the
                // counter wraps back to 0 after 30.
                errorCount = (errorCount + 1) % 30;
                return;
            }
            if (nextImage == null) {
                return;
            }
            synchronizer.addImage(nextImage);
        }
    }

    /**
     * Callback for requesting the camera device ({@link CameraDevice})
     * state.
     */
    private final class DeviceCallback extends CameraDevice.StateCallback {
        public DeviceCallback(String cameraId) {
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            // Any disconnect closes the camera without reporting an error.
            close();
        }

        @Override
        public void onError(CameraDevice device, int error) {
            reportError(errorMessage(error));
        }

        @Override
        public void onOpened(CameraDevice device) {
            // State alone cannot tell: onClosed of a previous device may set it to 2 after a new
            // open has started.
            if (this != deviceCallback) {
                device.close();
                return;
            }
            cameraDevice = device;
            startPreview();
        }

        @Override
        public void onClosed(CameraDevice camera) {
            setState(2);
        }
    }
}
