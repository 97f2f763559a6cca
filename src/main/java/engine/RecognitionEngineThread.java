/*
 * Runs one background looper thread that owns the camera controller, the recognition context and
 * the scan session. Changes to these are sent as numbered messages to EngineHandler, which calls
 * the private methods in order on that thread. Camera frames reach FrameCallbackImpl, are wrapped
 * with a copy of the camera state, and are posted as message 3 tagged with the current frame
 * generation. cancelFrameProcessing bumps that generation, so frames queued before a command are
 * released unprocessed. processFrame runs queued runnables, pushes changed settings, and hands the
 * frame either to the overlay tracker or to the recognition context; finishFrame then drives
 * focus, result listeners and callbacks. startEngine must come first, because initialize creates
 * the camera, context and tracker that most handlers dereference.
 */
package engine;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.camera.BaseCameraController;
import app.camera.CameraConfig;
import app.camera.CameraListener;
import app.camera.FocusSettings;
import app.camera.FrameListener;
import app.camera.settings.CameraSettings;
import app.util.DisplayUtils;
import app.frame.CameraState;
import app.frame.Frame;
import engine.location.LocationProvider;
import engine.tracking.OverlayTracker;
import scanner.ui.PropertyChangeListener;
import scanner.ui.ScanListener;
import scanner.ui.ScanParams;
import scanner.ui.ScanSettings;
import scanner.ui.WeakSet;
import scanner.ui.extra.ResultFrameListener;

import com.scandit.recognition.ContextStatusException;
import com.scandit.recognition.Native;
import com.scandit.recognition.b_2;
import com.scandit.recognition.g_2;
import com.scandit.recognition.i_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Obtained only through getInstance; the private constructor starts the thread, so every instance
 * is already running its looper.
 */
public class RecognitionEngineThread extends HandlerThread {
    /**
     * Held weakly, so once no caller keeps a strong reference the instance can be collected, and
     * the next getInstance builds and starts a fresh thread.
     */
    private static WeakReference<RecognitionEngineThread> instanceRef;
    /**
     * IF_AVAILABLE lets updateLocationIfDue read the last known location and pass it on; NO skips
     * location entirely.
     */
    public enum LocationMode { IF_AVAILABLE, NO }

    /**
     * Camera rotation in degrees from the last open-camera updateOrientation; finishFrame stamps
     * it on each frame's CameraState and mode-1 frames pass it to the overlay tracker.
     */
    private int deviceRotation;
    /**
     * Last value given to setFocusModeValue, kept so onCameraOpened can reapply it to the focus
     * state machine it rebuilds on every camera open.
     */
    private int focusMode;
    private Handler handler = null;
    private BaseCameraController camera = null;
    private i_2 recognitionContext = null;
    private b_2 recognitionSettings = null;
    /**
     * Raised whenever the native settings object is changed; processFrame pushes the settings and
     * clears the flag on the next frame, so several changes between frames cost one push.
     */
    private boolean settingsChanged = false;
    /**
     * Stays null until onCameraOpened builds it; updateTransform, notifyFocusPoint and
     * setFocusModeValue check for null before using it.
     */
    private FocusStateMachine focusStateMachine = null;
    private CameraConfig cameraConfig = null;

    private FrameCallbackImpl frameCallback = new FrameCallbackImpl();
    private RecognitionEngineThread.CameraEventListener cameraListener = new RecognitionEngineThread.CameraEventListener();
    /**
     * Read in FrameCallbackImpl as well as in processFrame; while false, incoming frames are
     * released without being posted or processed.
     */
    private boolean processing = false;
    /**
     * Set from the "sendFramesToEngineAndLocation" extra; when false, frames get no location
     * update and are passed to neither the overlay tracker nor the recognition context.
     */
    private boolean sendFramesToEngine = true;
    private EngineCallback callback = null;
    /**
     * Listener sets are copied with toList before each notification loop; adds and removes arrive
     * only as handler messages, so they run between loops.
     */
    private WeakSet<ScanListener> frameListeners = new WeakSet();
    private WeakSet<ResultListener> focusListeners = new WeakSet();
    private WeakSet<ResultListener> secondaryListeners = new WeakSet();
    private WeakSet<PropertyChangeListener> stateListeners = new WeakSet();
    private WeakSet<ResultFrameListener> resultListeners = new WeakSet();
    private ScanSettings frameSettings = null;
    private CameraSettings cameraCapabilities = null;
    /**
     * When true, orientation is forced to portrait, the transform uses a fixed 90 degree rotation,
     * and restartCamera does not start display-rotation polling.
     */
    private boolean fixedOrientation = false;
    /**
     * -1 marks that no display rotation has been recorded yet; initialize resets it so the next
     * poll can call updateOrientation again.
     */
    private int lastDisplayRotation = -1;
    private ScanSession tracker = null;
    private WeakReference<Context> contextRef = null;
    private LocationMode locationMode;
    private long lastLocationTime;
    /**
     * True after the overlay tracker takes a frame that is not yet ready; runAndWait's message 46
     * keeps re-posting itself every 50 ms until finishFrame clears this.
     */
    private boolean frameInFlight;
    private boolean overlayEnabled;
    private OverlayTracker overlayTracker;
    /**
     * 1 routes frames to the overlay tracker, 3 alternates with toggle, and every other value
     * sends frames to the recognition context; starts at 2.
     */
    private int cameraMode;
    private boolean toggle;
    /**
     * Completion runnables of start commands 1 and 2; they run at the top of the next
     * processFrame, so only after the camera delivers a frame of the current generation. Null
     * entries are allowed and skipped.
     */
    private ArrayList<Runnable> pendingRunnables;
    /**
     * Runnables from setFrameSettingsAndRun (message 51); processFrame runs them right after it
     * pushes pending settings to the engine, then empties the list.
     */
    private ArrayList<Runnable> deferredRunnables;
    /**
     * Atomic because caller threads increment it while FrameCallbackImpl reads it to tag frames
     * and the handler compares against it.
     */
    private final AtomicInteger frameGeneration = new AtomicInteger();

    /**
     * start must run before getLooper, because HandlerThread.getLooper waits for the started
     * thread to prepare its looper and returns null if the thread is not alive. locationMode ends
     * as IF_AVAILABLE.
     */
    private RecognitionEngineThread() {
        super("engine thread");
        this.locationMode = LocationMode.NO;
        this.lastLocationTime = 0L;
        this.frameInFlight = false;
        this.overlayEnabled = true;
        this.overlayTracker = null;
        this.cameraMode = 2;
        this.toggle = false;
        this.pendingRunnables = new ArrayList();
        this.deferredRunnables = new ArrayList();
        this.start();
        this.handler = new RecognitionEngineThread.EngineHandler(this.getLooper());
        this.lastDisplayRotation = -1;
        this.callback = null;
        this.locationMode = LocationMode.IF_AVAILABLE;
    }

    private void resetContext() {
        this.recognitionContext.j();
    }

    private void setTorchMode(int mode) {
        this.camera.setTorchMode(mode);
    }

    /**
     * Builds a matrix in normalized 0..1 coordinates: a rotation by minus the camera rotation
     * about (0.5, 0.5), then a horizontal mirror for the front camera. With rotation 90, a point
     * (x, y) maps to (y, 1 - x), so (0.2, 0.3) becomes (0.3, 0.8); with the front camera it
     * becomes (0.7, 0.8). Rotation falls back to 90 when the context is gone or orientation is
     * fixed.
     */
    private void updateTransform(ScanSettings settings) {
        Context context = (Context)this.contextRef.get();
        int rotation = context != null && !this.fixedOrientation ? this.camera.getRotation(context) : 90;
        Matrix m = new Matrix();
        m.postRotate(-((float)rotation), 0.5F, 0.5F);
        if (this.camera.getFacing() == BaseCameraController.CameraFacing.FRONT) {
            m.postScale(-1.0F, 1.0F, 0.5F, 0.5F);
        }

        // The same matrix shapes the scan regions written into the native settings, the viewfinder
        // center passed to the focus machine, and the overlay tracker's transform, so all three
        // stay consistent.
        this.applyRegion(ScanParamsFactory.create(context, m, settings), settings.getNativeSettings());
        PointF focus = settings.getViewfinderCenter();
        float[] values = new float[]{focus.x, focus.y};
        // mapPoints overwrites the array in place, so values holds the transformed center
        // afterwards.
        m.mapPoints(values);
        if (this.overlayTracker != null) {
            this.overlayTracker.setTransform(m);
        }

        if (this.focusStateMachine != null) {
            this.focusStateMachine.setCenter(values[0], values[1]);
        }

    }

    /**
     * Index 1 selects the front camera; any other value selects the back. Nothing happens when the
     * facing is unchanged. Otherwise the preview restarts if a context is alive, and state
     * listeners get event 1 with the index.
     */
    private void setCameraFacing(int index) {
        BaseCameraController.CameraFacing facing = BaseCameraController.CameraFacing.BACK;
        if (index == 1) {
            facing = BaseCameraController.CameraFacing.FRONT;
        }

        if (facing != this.camera.getFacing()) {
            this.camera.setFacing(facing);
            Context context = (Context)this.contextRef.get();
            if (context != null) {
                this.camera.restartPreview(context);
            }

            this.notifyCameraEvent(1, index);
        }

    }

    /**
     * Writes the orientation into the native frame settings and flags settingsChanged, so the
     * value reaches the engine on the next processed frame, not immediately.
     */
    private void applyFrameSetting(int orientation) {
        this.frameSettings.getNativeSettings().q(orientation);
        this.settingsChanged = true;
    }

    private void setDeviceName(String name) {
        if (name != null) {
            Native.sc_recognition_context_set_device_name(this.recognitionContext.b(), name);
        }

    }

    private void reportOrientation(int orientation) {
        Native.sc_recognition_context_report_device_orientation(this.recognitionContext.b(), orientation);
    }

    /**
     * With an open camera, the camera rotation picks both the recognition rotation and the
     * reported device orientation. When the display counts as rotated, 90 is added modulo 360, so
     * 270 becomes 0. Otherwise mirroring follows reverseBlurryEnabled; for example, rotation 90
     * with that setting off gives toRecognitionRotation(90, false), which is b_2.j for the back
     * camera.
     */
    private void updateOrientation(Context context) {
        if (this.fixedOrientation) {
            this.applyFrameSetting(b_2.j);
            this.reportOrientation(Native.SC_DEVICE_ORIENTATION_PORTRAIT_get());
            this.updateTransform(this.frameSettings);
        } else {
            this.camera.refreshOrientation(context);
            boolean mirror = true;
            // The setting counts as enabled only when its integer value is above zero.
            boolean reverseBlurry = this.frameSettings.getIntSetting("reverseBlurryEnabled") > 0;
            int rotation;
            int currentRotation;
            // With a closed camera, rotation, applied frame setting and tracker rotation are left
            // as they were, but the transform below is still rebuilt.
            if (this.camera.isOpen()) {
                rotation = this.camera.getRotation(context);
                // A rotated scan area always uses the flipped recognition rotation.
                if (this.isDisplayRotated()) {
                    currentRotation = (rotation + 90) % 360;
                } else {
                    mirror = reverseBlurry;
                    currentRotation = rotation;
                }

                this.applyFrameSetting(this.toRecognitionRotation(currentRotation, mirror));
                this.reportOrientation(this.toDeviceOrientation(rotation));
                this.deviceRotation = rotation;
                this.tracker.setDeviceRotation(rotation);
            }

            this.updateTransform(this.frameSettings);
        }

    }

    /**
     * A null config stops processing. A config the camera rejects also stops processing and is
     * reported through onCameraPermissionMissing.
     */
    private void setCameraState(CameraConfig newState) {
        this.cameraConfig = newState;
        if (newState != null) {
            if (!this.camera.applyConfig(this.cameraConfig)) {
                this.stopProcessing();
                if (this.callback != null) {
                    this.callback.onCameraPermissionMissing();
                }
            }
        } else {
            this.stopProcessing();
        }

    }

    private void setCallback(EngineCallback newCallback) {
        this.callback = newCallback;
    }

    /**
     * Scans the extras map and ignores unknown keys; values are cast to Float, Boolean or Integer
     * by key. The exposure bias is always applied afterwards, as null when the key is absent.
     */
    private void applyOptions(ScanSettings settings) {
        Float bias = null;
        Iterator<Map.Entry<String, Object>> iterator = settings.getExtras().entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry.getKey().equals("exposureTargetBias")) {
                bias = (Float)entry.getValue();
            } else if (entry.getKey().equals("sendFramesToEngineAndLocation")) {
                this.sendFramesToEngine = (Boolean)entry.getValue();
            } else if (entry.getKey().equals("location_highlighting_only")) {
                this.overlayEnabled = !(Boolean)entry.getValue();
            } else if (entry.getKey().equals("overrideResolution")) {
                this.setOverrideResolution((Integer)entry.getValue());
            }
        }

        this.camera.setExposureBias(bias);
    }

    /**
     * Only a real change clears the tracker and notifies state listeners with event 2, so
     * re-sending the current mode keeps tracked results.
     */
    private void setMode(int mode) {
        if (this.cameraMode != mode) {
            this.cameraMode = mode;
            this.tracker.clear();
            this.notifyCameraEvent(2, this.cameraMode);
        }

    }

    /**
     * Copies the five region fields of ScanParams into the native settings object; the caller
     * marks settings changed.
     */
    private void applyRegion(ScanParams region, com.scandit.recognition.d_2 settings) {
        settings.u(region.fullRect);
        settings.v(region.portraitRect);
        settings.z(region.landscapeRect);
        settings.s(region.mode);
        settings.t(region.scanLimit);
    }

    /**
     * State listeners receive the ratio scaled by 1000 and rounded, so a zoom of 1.5 is reported
     * as 1500. Nothing happens before a camera exists.
     */
    private void applyZoom(float ratio) {
        if (this.camera != null) {
            this.camera.setZoom(ratio);
            this.notifyCameraEvent(3, Math.round(1000.0F * ratio));
        }

    }

    /**
     * Facing is applied before updateTransform so the mirroring matches the new camera. This
     * relies on setFrameSettings having already stored settings in frameSettings, and on
     * initialize having created overlayTracker and tracker.
     */
    private void applySettings(ScanSettings settings) {
        this.setCameraFacing(settings.getCameraFacing());
        this.setFocusModeValue(settings.getRecognitionMode());
        this.setFocusCenter(settings.getViewfinderCenter());
        this.applyZoom(settings.getZoom());
        // High resolution maps to override index 1; otherwise index 0.
        this.setOverrideResolution(settings.isHighResolution() ? 1 : 0);
        this.updateTransform(this.frameSettings);
        if (settings.getDeviceModel() != null) {
            this.setDeviceName(settings.getDeviceModel());
        }

        this.overlayTracker.applySettings(settings);
        this.setMode(settings.getScanMode());
        this.applyOptions(settings);
        this.settingsChanged = true;
        this.camera.setSensorOrientationOverrides(settings.getIntSetting("sensor_orientation_override_back"), settings.getIntSetting("sensor_orientation_override_front"));
        this.camera.setAutoFocusDisabled(settings.getIntSetting("disable_auto_focus") > 0);
        this.tracker.applySettings(settings);
    }

    /**
     * Does nothing without a live context. Otherwise it bumps the frame generation before
     * camera.update, so frames queued at the old resolution are released unprocessed.
     */
    private void setOverrideResolution(int index) {
        Context context = (Context)this.contextRef.get();
        if (context != null) {
            this.camera.setResolutionOverride(index);
            this.cancelFrameProcessing();
            this.camera.update();
        }

    }

    /**
     * Latitude and longitude are narrowed from double to float before being handed to the context;
     * a null location is ignored.
     */
    private void updateLocation(Location location) {
        if (this.locationMode == LocationMode.IF_AVAILABLE && location != null) {
            this.recognitionContext.i((float)location.getLatitude(), (float)location.getLongitude());
        }

    }

    /**
     * Stored first because applySettings and updateTransform read this.frameSettings, not their
     * argument alone.
     */
    private void setFrameSettings(ScanSettings settings) {
        this.frameSettings = settings;
        this.applySettings(settings);
        Context context = (Context)this.contextRef.get();
        if (context != null) {
            this.updateOrientation(context);
        }

    }

    // 0 pauses, 1 and 2 start the camera (2 without processing), 3 stops, 4 resumes processing.
    private void handleCommand(int command, Runnable onDone) {
        // The callback sees the raw command code before it takes effect. Command 0 runs onDone at
        // once, commands 1 and 2 queue it until the next frame, command 3 never runs it, and
        // command 4 runs it after restoring state.
        if (this.callback != null) {
            this.callback.onStatusChanged(command);
        }

        switch (command) {
            case 0:
                this.processing = false;
                if (onDone != null) {
                    onDone.run();
                }
                break;
            case 1:
                // onDone may be null here; processFrame skips null entries when it drains the
                // list.
                this.pendingRunnables.add(onDone);
                this.recognitionContext.j();
                this.startProcessing(false);
                break;
            case 2:
                this.pendingRunnables.add(onDone);
                this.recognitionContext.j();
                this.startProcessing(true);
                break;
            case 3:
                this.stopProcessing();
                this.stopCamera();
                break;
            case 4:
                this.processing = true;
                this.recognitionContext.j();
                // With no frame listeners the tracker is cleared; otherwise its earlier state is
                // restored for them.
                if (this.frameListeners.isEmpty()) {
                    this.tracker.clear();
                } else {
                    this.tracker.restore();
                }

                if (onDone != null) {
                    onDone.run();
                }
        }

    }

    /**
     * Polls the display rotation and re-posts itself as message 32 every 60 ms while a context is
     * alive; stopProcessing removes the pending poll. updateOrientation runs before the new
     * rotation is recorded, and the callback then hears the layout changed.
     */
    private void checkDisplayRotation() {
        Context context = (Context)this.contextRef.get();
        if (context != null) {
            int rotation = DisplayUtils.getRotation(context);
            if (rotation != this.lastDisplayRotation) {
                this.updateOrientation(context);
                this.lastDisplayRotation = rotation;
                if (this.callback != null) {
                    this.callback.onPreviewLayoutChanged();
                }
            }

            // Re-posted even when nothing changed; the loop ends only when the context is gone or
            // stopProcessing removes it.
            this.handler.sendEmptyMessageDelayed(32, 60L);
        }

    }

    /**
     * Only non-negative multiples of 90 are accepted. With flipDimensions, 90 and 270 give b_2.k
     * and 0 and 180 give b_2.l. Otherwise the front camera swaps the values for 90 and 270.
     * Multiples from 360 upward, such as 450, reach the default b_2.f.
     */
    private int toRecognitionRotation(int rotation, boolean flipDimensions) {
        if (rotation % 90 == 0 && rotation >= 0) {
            if (flipDimensions) {
                return rotation != 0 && rotation != 180 ? b_2.k : b_2.l;
            } else {
                boolean front = this.camera.getFacing() == BaseCameraController.CameraFacing.FRONT;
                switch (rotation) {
                    case 0:
                        return b_2.g;
                    case 90:
                        return front ? b_2.i : b_2.j;
                    case 180:
                        return b_2.h;
                    case 270:
                        return front ? b_2.j : b_2.i;
                    default:
                        return b_2.f;
                }
            }
        } else {
            throw new IllegalArgumentException("rotation must be a multiple of 90 and larger or equal to zero");
        }
    }

    /**
     * A failed preview start is retried once after a 500 ms sleep, which blocks this looper and
     * any queued messages. A second failure is reported through onCameraPermissionMissing.
     */
    private void restartCamera() {
        try {
            Context context = (Context)this.contextRef.get();
            if (context != null) {
                this.camera.startPreview(context);
                if (!this.fixedOrientation) {
                    this.checkDisplayRotation();
                }
            }

        } catch (Exception e) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException interrupted) {
                interrupted.printStackTrace();
            }

            try {
                Context context = (Context)this.contextRef.get();
                if (context != null) {
                    this.camera.startPreview(context);
                    if (!this.fixedOrientation) {
                        this.checkDisplayRotation();
                    }
                }

            } catch (Exception retryError) {
                retryError.printStackTrace();
                if (this.callback != null) {
                    this.callback.onCameraPermissionMissing();
                }

            }
        }
    }

    /**
     * The front camera swaps portrait and upside-down for 90 and 270; any value other than 0, 90,
     * 180 or 270 maps to the unknown orientation.
     */
    private int toDeviceOrientation(int rotation) {
        boolean front = this.camera.getFacing() == BaseCameraController.CameraFacing.FRONT;
        switch (rotation) {
            case 0:
                return Native.SC_DEVICE_ORIENTATION_LANDSCAPE_RIGHT_get();
            case 90:
                return front ? Native.SC_DEVICE_ORIENTATION_PORTRAIT_UPSIDE_DOWN_get() : Native.SC_DEVICE_ORIENTATION_PORTRAIT_get();
            case 180:
                return Native.SC_DEVICE_ORIENTATION_LANDSCAPE_LEFT_get();
            case 270:
                return front ? Native.SC_DEVICE_ORIENTATION_PORTRAIT_get() : Native.SC_DEVICE_ORIENTATION_PORTRAIT_UPSIDE_DOWN_get();
            default:
                return Native.SC_DEVICE_ORIENTATION_UNKNOWN_get();
        }
    }

    private void stopCamera() {
        this.camera.release();
    }

    /**
     * Torch state 1 is off and 2 is on. With a closed camera the request is only stored. With an
     * open camera it acts only on a real change, off to on or on to off, and any other current
     * state is left alone. A running preview restarts after queued frames are cancelled, listeners
     * get event 0 with 1 or 0, and the camera is updated.
     */
    private void setTorch(boolean on) {
        if (!this.camera.isOpen()) {
            this.camera.setTorchState(!on ? 1 : 2);
        } else if (!on || this.camera.getTorchState() == 1) {
            if (on || this.camera.getTorchState() == 2) {
                if (on) {
                    this.camera.setTorchState(2);
                } else {
                    this.camera.setTorchState(1);
                }

                if (this.camera.isPreviewRunning()) {
                    this.cancelFrameProcessing();
                    Context context = (Context)this.contextRef.get();
                    if (context != null) {
                        this.camera.restartPreview(context);
                    }
                }

                this.notifyCameraEvent(0, on ? 1 : 0);
                if (this.camera.isPreviewRunning()) {
                    this.camera.update();
                }

            }
        }
    }

    /**
     * The tracker starts before the preview. The paused variant leaves processing as it was, so a
     * session paused by command 0 stays paused until command 4.
     */
    private void startProcessing(boolean paused) {
        this.tracker.start();
        this.restartCamera();
        if (!paused) {
            this.processing = true;
        }

    }

    /**
     * Besides stopping preview and the context call, removes any queued display-rotation poll so
     * checkDisplayRotation stops re-posting itself.
     */
    private void stopProcessing() {
        this.processing = false;
        this.camera.stopPreview();
        this.recognitionContext.e();
        this.handler.removeMessages(32);
    }

    /**
     * Queries at most once per 10 seconds. For example, with the last query at 0 ms, a frame at
     * 10001 ms queries again. The timestamp advances even when no location is known, but not when
     * the context is gone.
     */
    private void updateLocationIfDue() {
        if (this.locationMode != LocationMode.NO) {
            long millis = System.currentTimeMillis();
            if (millis - this.lastLocationTime > 10000L) {
                Context context = (Context)this.contextRef.get();
                if (context != null) {
                    Location location = LocationProvider.getLastKnownLocation(context);
                    this.updateLocation(location);
                    this.lastLocationTime = millis;
                }
            }
        }

    }

    /**
     * Takes the portrait or landscape params according to the current display orientation. The
     * result is true only if that params object exists and its activeMode is 1; with neither
     * defined it is false.
     */
    private boolean isDisplayRotated() {
        boolean rotated = false;
        if (this.frameSettings.getPortraitParams() != null || this.frameSettings.getLandscapeParams() != null) {
            ScanParams params = null;
            if (DisplayUtils.isPortrait((Context)this.contextRef.get())) {
                params = this.frameSettings.getPortraitParams();
            } else {
                params = this.frameSettings.getLandscapeParams();
            }

            rotated = params != null && params.activeMode == 1;
        }

        return rotated;
    }

    /**
     * Reached through setFocusPointAsync, which posts at the front of the queue so a focus tap is
     * not delayed behind queued frames.
     */
    private void notifyFocusPoint(PointF point) {
        if (this.focusStateMachine != null) {
            this.focusStateMachine.triggerFocus(point.x, point.y);
        }

    }

    /**
     * Returns the live instance, or constructs and starts a new thread when none was created or
     * the previous one was collected.
     */
    public static RecognitionEngineThread getInstance() {
        RecognitionEngineThread instance = null;
        if (instanceRef != null) {
            instance = (RecognitionEngineThread)instanceRef.get();
        }

        if (instance == null) {
            instance = new RecognitionEngineThread();
            instanceRef = new WeakReference(instance);
        }

        return (RecognitionEngineThread)instance;
    }

    /**
     * Lets a listener request stop or pause from inside its callback. A stop clears the tracker
     * and runs command 3; a pause runs command 0 and clears the request. True tells the calling
     * loop to skip the remaining listeners.
     */
    private boolean handlePendingAction() {
        if (this.tracker.isStopRequested()) {
            this.tracker.clear();
            this.handleCommand(3, (Runnable)null);
            return true;
        } else if (this.tracker.isPauseRequested()) {
            this.handleCommand(0, (Runnable)null);
            this.tracker.clearPauseRequest();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs only when overlays are enabled and the tracker reports updates; the in-scan-callback
     * flag brackets the whole loop, including an early break.
     */
    private void processFrameListeners() {
        if (this.overlayEnabled && this.tracker.hasUpdates()) {
            this.tracker.setInScanCallback(true);
            Iterator iterator = this.frameListeners.toList().iterator();

            while(iterator.hasNext()) {
                ScanListener listener = (ScanListener)iterator.next();
                listener.onScan(this.tracker);
                if (this.handlePendingAction()) {
                    break;
                }
            }

            this.tracker.setInScanCallback(false);
        }

    }

    /**
     * Skipped when both sets are empty; focus listeners are notified before secondary listeners,
     * with the tracker marked as inside a frame callback.
     */
    private void processResults(Frame frame, CameraState cameraState) {
        if (!this.secondaryListeners.isEmpty() || !this.focusListeners.isEmpty()) {
            this.tracker.setInFrameCallback(true);
            this.notifyListeners(frame, cameraState, this.focusListeners);
            this.notifyListeners(frame, cameraState, this.secondaryListeners);
            this.tracker.setInFrameCallback(false);
        }

    }

    /**
     * A pending stop or pause ends only this set's loop; processResults still notifies the next
     * set afterwards.
     */
    private void notifyListeners(Frame frame, CameraState cameraState, WeakSet<ResultListener> listeners) {
        Iterator iterator = listeners.toList().iterator();

        while(iterator.hasNext()) {
            ResultListener listener = (ResultListener)iterator.next();
            listener.onFrameProcessed(frame, cameraState, this.tracker);
            if (this.handlePendingAction()) {
                break;
            }
        }

    }

    /**
     * Event codes used here: 0 torch (1 on, 0 off), 1 camera facing index, 2 scan mode, 3 zoom
     * ratio times 1000.
     */
    private void notifyCameraEvent(int what, int value) {
        Iterator iterator = this.stateListeners.toList().iterator();

        while(iterator.hasNext()) {
            PropertyChangeListener listener = (PropertyChangeListener)iterator.next();
            listener.onPropertyChanged(what, value);
        }

    }

    /**
     * A null exception delivers the tracker through onScanResults; a non-null one goes to
     * onContextStatusError. Without a callback both are dropped.
     */
    private void notifyError(ContextStatusException exception) {
        if (this.callback != null) {
            if (exception == null) {
                this.callback.onScanResults(this.tracker);
            } else {
                this.callback.onContextStatusError(exception);
            }
        }

    }

    /**
     * Builds a new camera each time but creates the recognition context, settings, tracker and
     * overlay tracker only once, then reuses them. Clearing callback means setCallbackAsync must
     * be posted after startEngine; frame listeners are cleared while the other listener sets are
     * kept. The camera must exist before setFrameSettings runs at the end.
     */
    private void initialize(ScanSessionInfo session) {
        this.contextRef = session.contextRef;
        this.cameraConfig = null;
        this.frameListeners.clear();
        this.lastDisplayRotation = -1;
        this.callback = null;
        this.camera = BaseCameraController.create((Context)this.contextRef.get(), session.settings);
        this.camera.addListener(this.cameraListener);
        this.camera.configure(session.cameraConfig, this.frameCallback);
        // Starts with torch state 1, which setTorch treats as off.
        this.camera.setTorchState(1);
        BaseCameraController.CameraFacing facing = BaseCameraController.CameraFacing.BACK;
        if (session.settings.getCameraFacing() == 1) {
            facing = BaseCameraController.CameraFacing.FRONT;
        }

        this.camera.setFacing(facing);
        this.cameraCapabilities = session.cameraConfig;
        this.fixedOrientation = session.fixedOrientation;
        // Runs only on the first session of this thread, because recognitionContext is never reset
        // to null.
        if (this.recognitionContext == null) {
            i_2.h(EngineInfo.FRAMEWORK);
            this.recognitionContext = i_2.d((Context)session.contextRef.get(), session.appKey, session.deviceId);
            this.frameSettings = ScanSettings.createDefault();
            this.recognitionSettings = b_2.e(this.recognitionContext, this.frameSettings.getNativeSettings());
            this.tracker = new ScanSession(this.recognitionSettings.f(), new g_2(this.recognitionContext));
        }

        if (this.overlayTracker == null) {
            this.overlayTracker = new OverlayTracker(session.contextRef, session, this.recognitionContext, this.tracker, new Callback() {
            });

            // A failed start is only printed; the tracker object is kept, so later sessions do not
            // retry starting it.
            try {
                this.overlayTracker.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Mode 2 is restored only alongside the first overlay tracker creation; later sessions
            // keep the last mode set.
            this.cameraMode = 2;
        }

        this.setFrameSettings(session.settings);
    }

    /**
     * Frames that arrive before initialize has created a camera are ignored. Otherwise it runs
     * pending start runnables, pushes changed settings and runs the deferred runnables. A frame
     * arriving while not processing is released; otherwise it is routed by mode.
     */
    private void processFrame(FrameData data) {
        if (this.camera != null) {
            Iterator iterator = this.pendingRunnables.iterator();

            while(iterator.hasNext()) {
                Runnable pending = (Runnable)iterator.next();
                if (pending != null) {
                    pending.run();
                }
            }

            this.pendingRunnables.clear();
            // The flag is cleared before the push, so settings changed by a deferred runnable
            // raise it again and are pushed on the following frame.
            if (this.settingsChanged) {
                this.settingsChanged = false;
                this.recognitionSettings.d(this.frameSettings.getNativeSettings());
                Iterator deferred = this.deferredRunnables.iterator();

                while(deferred.hasNext()) {
                    Runnable postSettings = (Runnable)deferred.next();
                    if (postSettings != null) {
                        postSettings.run();
                    }
                }

                this.deferredRunnables.clear();
            }

            if (!this.processing) {
                data.frame.release();
            } else {
                int mode = this.cameraMode;
                // Mode 3 alternates between tracking and recognition frame by frame.
                if (mode == 3) {
                    // toggle flips per processed frame: true gives a mode-1 overlay frame, false a
                    // mode-2 recognition frame.
                    this.toggle = !this.toggle;
                    if (this.toggle) {
                        mode = 1;
                    } else {
                        mode = 2;
                    }
                }

                Frame.FrameData frameData = data.frame.getData();
                ContextStatusException statusException = null;

                try {
                    // When frames are not sent, nothing reaches the engine; a non-mode-1 frame
                    // still goes through finishFrame below, and a mode-1 frame is released.
                    if (this.sendFramesToEngine) {
                        this.updateLocationIfDue();
                        if (mode == 1) {
                            if (this.overlayTracker != null) {
                                this.overlayTracker.processFrame(data, this.deviceRotation);
                                // A frame the overlay tracker has not finished with marks work in
                                // flight, which runAndWait's message 46 waits on.
                                this.frameInFlight = !data.frame.isReady();
                            }
                        } else {
                            // Clears the pending result before the context call so finishFrame
                            // sees only this frame's outcome.
                            this.tracker.setPendingResult(null);
                            this.recognitionContext.g(frameData.info, frameData.bytes);
                        }
                    }
                } catch (ContextStatusException e) {
                    statusException = e;
                }

                // Mode-1 frames are not finished or released here while frames are sent; only a
                // status error is reported right away.
                if (mode != 1) {
                    this.finishFrame(data, frameData, statusException);
                } else if (!this.sendFramesToEngine) {
                    data.frame.release();
                } else if (statusException != null) {
                    this.notifyError(statusException);
                }

            }
        }
    }

    /**
     * Message 27 calls camera.update on the looper, after any message posted just before it.
     */
    private void postUpdate() {
        this.handler.sendEmptyMessage(27);
    }

    /**
     * Frames already posted carry the old generation and are released by message 3 handling; for
     * example, a frame tagged 5 is dropped once the counter reaches 6.
     */
    private void cancelFrameProcessing() {
        this.frameGeneration.incrementAndGet();
    }

    /**
     * Posts command 4, which turns processing on and restores or clears tracker state before
     * running the runnable on the looper.
     */
    public void pauseAndRun(Runnable runnable) {
        this.cancelFrameProcessing();
        this.handler.sendMessage(this.handler.obtainMessage(4, 4, 0, runnable));
        this.postUpdate();
    }

    /**
     * Returns false without posting anything when the capabilities lack that facing; otherwise
     * message 16 calls setCameraFacing with the mode as an index.
     */
    public boolean setCameraMode(int mode) {
        if (!this.cameraCapabilities.hasCameraFacing(mode)) {
            return false;
        } else {
            this.cancelFrameProcessing();
            this.handler.sendMessage(this.handler.obtainMessage(16, mode));
            this.postUpdate();
            return true;
        }
    }

    public void setCameraCallback(CameraListener cb) {
        this.handler.sendMessage(this.handler.obtainMessage(34, cb));
    }

    /**
     * Runs on the calling thread, not the looper; an unchanged center skips the transform rebuild.
     */
    public void setFocusCenter(PointF focus) {
        if (!focus.equals(this.frameSettings.getViewfinderCenter())) {
            this.frameSettings.setViewfinderCenter(focus.x, focus.y);
            this.updateTransform(this.frameSettings);
        }

    }

    public void addFocusListener(ResultListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(41, listener));
    }

    public void addFrameListener(ScanListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(30, listener));
    }

    /**
     * Message 2 only calls updateOrientation with this context; contextRef is left unchanged.
     */
    public void setContext(Context context) {
        Message message = this.handler.obtainMessage(2);
        message.obj = context;
        this.handler.sendMessage(message);
    }

    public void addSecondaryListener(ResultListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(43, listener));
    }

    public void addStateListener(PropertyChangeListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(49, listener));
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        Message message = this.handler.obtainMessage(1, cameraConfig);
        this.handler.sendMessage(message);
    }

    public void addResultListener(ResultFrameListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(53, listener));
    }

    public void setZoom(float zoom) {
        this.handler.sendMessage(this.handler.obtainMessage(24, zoom));
    }

    /**
     * The runnable is posted before the settings, so it is already in deferredRunnables when the
     * settings mark a change, and it runs after a push on a later frame.
     */
    public void setFrameSettingsAndRun(ScanSettings frameSettings, Runnable runnable) {
        if (runnable != null) {
            this.handler.sendMessage(this.handler.obtainMessage(51, runnable));
        }

        this.handler.sendMessage(this.handler.obtainMessage(36, frameSettings));
    }

    public void setFocusPointAsync(PointF point) {
        this.handler.sendMessageAtFrontOfQueue(this.handler.obtainMessage(22, point));
    }

    /**
     * The barrier needs two parties: the caller and the handler at message 46. That message waits
     * for no frame in flight, stops the camera with command 3, then releases the caller, which
     * runs the task on its own thread. It must not be called from the engine looper, or message 46
     * can never run.
     */
    public void runAndWait(Runnable task) {
        CyclicBarrier execute = new CyclicBarrier(2);
        this.handler.sendMessage(this.handler.obtainMessage(46, execute));

        try {
            execute.await();
        } catch (Exception ignored) {
        }

        if (task != null) {
            task.run();
        }

    }

    public void setCallbackAsync(EngineCallback callback) {
        this.handler.sendMessage(this.handler.obtainMessage(35, callback));
    }

    /**
     * Mode 2 selects the secondary range and mode 1 the primary range, each with the default
     * range; other values are only stored.
     */
    public void setFocusModeValue(int mode) {
        this.focusMode = mode;
        if (this.focusStateMachine != null) {
            if (mode == 2) {
                this.focusStateMachine.setFocusRange(FocusConfig.SECONDARY_RANGE, FocusConfig.DEFAULT_RANGE);
            }

            if (mode == 1) {
                this.focusStateMachine.setFocusRange(FocusConfig.PRIMARY_RANGE, FocusConfig.DEFAULT_RANGE);
            }

        }
    }

    /**
     * Posts command 1 when false and command 2 when true, which start the camera with or without
     * processing; the runnable runs on the next processed frame.
     */
    public void setTorchAndRun(boolean on, Runnable runnable) {
        this.cancelFrameProcessing();
        if (!on) {
            this.handler.sendMessage(this.handler.obtainMessage(4, 1, 0, runnable));
        } else {
            this.handler.sendMessage(this.handler.obtainMessage(4, 2, 0, runnable));
        }

        this.postUpdate();
    }

    public void setTorchEnabled(boolean on) {
        this.handler.sendMessage(this.handler.obtainMessage(23, on));
    }

    /**
     * Focus is updated on every finished frame, with autofocus allowed only when the camera
     * supports it and the capabilities are not fixed focus. Every result listener is asked: any
     * answer 1 runs command 0 and any answer 2 runs command 3, after all have answered. The
     * callback comes before or after frame listeners as the settings choose; then the frame is
     * released and in-flight state cleared.
     */
    public void finishFrame(FrameData data, Frame.FrameData frameData, ContextStatusException statusException) {
        FocusSettings focus = this.focusStateMachine.update(this.camera.supportsAutoFocus() && !this.cameraCapabilities.isFixedFocus());
        this.camera.applyFocus(focus);
        data.cameraState.setRotation(this.deviceRotation);
        this.tracker.update();
        if (this.overlayEnabled && this.tracker.getResult() != null) {
            boolean stop = false;
            boolean skip = false;
            Iterator iterator = this.resultListeners.toList().iterator();

            while(iterator.hasNext()) {
                ResultFrameListener listener = (ResultFrameListener)iterator.next();
                int action = listener.onResult(this.tracker.getResult());
                if (action == 1) {
                    stop = true;
                }

                if (action == 2) {
                    skip = true;
                }
            }

            if (stop) {
                this.handleCommand(0, (Runnable)null);
            }

            if (skip) {
                this.handleCommand(3, (Runnable)null);
            }
        }

        if (!this.frameSettings.isCallbackAfterListeners()) {
            this.notifyError(statusException);
        }

        this.processFrameListeners();
        if (this.frameSettings.isCallbackAfterListeners()) {
            this.notifyError(statusException);
        }

        this.processResults(data.frame, data.cameraState);
        data.frame.release();
        this.frameInFlight = false;
        this.tracker.setPendingResult(null);
    }

    /**
     * Uses the same encoding as setCameraFacing: 1 for front, 0 for back.
     */
    public int getFacing() {
        return this.camera.getFacing() == BaseCameraController.CameraFacing.FRONT ? 1 : 0;
    }

    /**
     * Returns 0 before any camera exists instead of dereferencing null.
     */
    public float getZoomRatio() {
        return this.camera == null ? 0.0F : this.camera.getZoom();
    }

    public int getTorchMode() {
        return this.camera == null ? 0 : this.camera.getTorchState();
    }

    /**
     * Cancels queued frames, then posts message 0 to initialize with the session, followed by a
     * camera update.
     */
    public void startEngine(ScanSessionInfo session) {
        this.cancelFrameProcessing();
        this.handler.sendMessage(this.handler.obtainMessage(0, session));
        this.postUpdate();
    }

    /**
     * Command 0 turns processing off and runs the runnable immediately on the looper.
     */
    public void stopAndRun(Runnable runnable) {
        this.cancelFrameProcessing();
        this.handler.sendMessage(this.handler.obtainMessage(4, 0, 0, runnable));
        this.postUpdate();
    }

    public void removeFocusListener(ResultListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(42, listener));
    }

    public void removeFrameListener(ScanListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(38, listener));
    }

    public void removeSecondaryListener(ResultListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(44, listener));
    }

    public void removeStateListener(PropertyChangeListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(50, listener));
    }

    public void removeResultListener(ResultFrameListener listener) {
        this.handler.sendMessage(this.handler.obtainMessage(52, listener));
    }

    /**
     * True for a license named "Test" or when the native feature query returns non-zero; it reads
     * recognitionContext on the caller thread, so initialize must have created it.
     */
    public boolean hasOnlineFeature() {
        return Native.sc_license_name().equals("Test") || Native.sc_recognition_context_has_feature(this.recognitionContext.b(), Native.SC_SDK_FEATURE_ONLINE_VERIFICATION_get()) != 0;
    }

    /**
     * Dispatches message codes on the engine looper, so the private methods it calls run one at a
     * time in posting order; unknown codes are ignored.
     */
    private final class EngineHandler extends Handler {
        public EngineHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Message message;
            switch (msg.what) {
                case 0:
                    RecognitionEngineThread.this.initialize((ScanSessionInfo)msg.obj);
                    break;
                case 1:
                    RecognitionEngineThread.this.setCameraState((CameraConfig)msg.obj);
                    break;
                case 2:
                    RecognitionEngineThread.this.updateOrientation((Context)msg.obj);
                    break;
                case 3:
                    // Frames tagged with an older generation were cancelled after posting and are
                    // released without processing.
                    if (msg.arg1 != RecognitionEngineThread.this.frameGeneration.get()) {
                        ((FrameData)msg.obj).frame.release();
                    } else {
                        RecognitionEngineThread.this.processFrame((FrameData)msg.obj);
                    }
                    break;
                case 4:
                    RecognitionEngineThread.this.handleCommand(msg.arg1, (Runnable)msg.obj);
                    break;
                case 16:
                    RecognitionEngineThread.this.setCameraFacing((Integer)msg.obj);
                    break;
                case 22:
                    RecognitionEngineThread.this.notifyFocusPoint((PointF)msg.obj);
                    break;
                case 23:
                    RecognitionEngineThread.this.setTorch((Boolean)msg.obj);
                    break;
                case 24:
                    RecognitionEngineThread.this.applyZoom((Float)msg.obj);
                    break;
                case 25:
                    RecognitionEngineThread.this.setTorchMode((Integer)msg.obj);
                    break;
                case 27:
                    RecognitionEngineThread.this.camera.update();
                    break;
                case 28:
                    RecognitionEngineThread.this.resetContext();
                    break;
                case 30:
                    RecognitionEngineThread.this.frameListeners.add((scanner.ui.ScanListener)msg.obj);
                    break;
                case 32:
                    RecognitionEngineThread.this.checkDisplayRotation();
                    break;
                case 34:
                    RecognitionEngineThread.this.camera.addListener((CameraListener)msg.obj);
                    break;
                case 35:
                    RecognitionEngineThread.this.setCallback((EngineCallback)msg.obj);
                    break;
                case 36:
                    RecognitionEngineThread.this.setFrameSettings((ScanSettings)msg.obj);
                    break;
                case 38:
                    RecognitionEngineThread.this.frameListeners.remove((scanner.ui.ScanListener)msg.obj);
                    break;
                case 41:
                    RecognitionEngineThread.this.focusListeners.add((ResultListener)msg.obj);
                    break;
                case 42:
                    RecognitionEngineThread.this.focusListeners.remove((ResultListener)msg.obj);
                    break;
                case 43:
                    RecognitionEngineThread.this.secondaryListeners.add((ResultListener)msg.obj);
                    break;
                case 44:
                    RecognitionEngineThread.this.secondaryListeners.remove((ResultListener)msg.obj);
                    break;
                case 46:
                    // Wait until the tracker no longer holds a frame before stopping.
                    if (RecognitionEngineThread.this.frameInFlight) {
                        // Re-posts the same barrier every 50 ms until no frame is in flight.
                        message = RecognitionEngineThread.this.handler.obtainMessage(46, msg.obj);
                        RecognitionEngineThread.this.handler.sendMessageDelayed(message, 50L);
                    } else {
                        RecognitionEngineThread.this.handleCommand(3, (Runnable)null);

                        try {
                            ((CyclicBarrier)msg.obj).await();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 47:
                    // Message 47 finishes a frame with no frame data and no exception, so the
                    // callback receives onScanResults.
                    RecognitionEngineThread.this.finishFrame((FrameData)msg.obj, (Frame.FrameData)null, (ContextStatusException)null);
                    break;
                case 48:
                    RecognitionEngineThread.this.setMode(msg.arg1);
                    break;
                case 52:
                    RecognitionEngineThread.this.resultListeners.remove((ResultFrameListener)msg.obj);
                    break;
                case 49:
                    RecognitionEngineThread.this.stateListeners.add((PropertyChangeListener)msg.obj);
                    break;
                case 50:
                    RecognitionEngineThread.this.stateListeners.remove((PropertyChangeListener)msg.obj);
                    break;
                case 51:
                    RecognitionEngineThread.this.deferredRunnables.add((Runnable)msg.obj);
                    break;
                case 53:
                    RecognitionEngineThread.this.resultListeners.add((ResultFrameListener)msg.obj);
            }

        }
    }

    /**
     * Reacts to camera lifecycle; every open rebuilds the focus state machine and reapplies
     * orientation and focus settings.
     */
    private final class CameraEventListener implements CameraListener {
        private CameraEventListener() {
        }

        @Override
        public void onCameraOpened(BaseCameraController camera, BaseCameraController.CameraFacing facing, int width, int height) {
            // Frame size reaches the tracker before updateOrientation so rotation-dependent
            // tracking uses the new dimensions.
            RecognitionEngineThread.this.tracker.setFrameSize(width, height);

            Context context = (Context)RecognitionEngineThread.this.contextRef.get();
            if (context != null) {
                RecognitionEngineThread.this.updateOrientation(context);
            }

            if (facing == BaseCameraController.CameraFacing.FRONT) {
                Native.sc_recognition_context_report_camera_facing_direction(RecognitionEngineThread.this.recognitionContext.b(), Native.SC_CAMERA_FACING_DIRECTION_FRONT_get());
            } else {
                Native.sc_recognition_context_report_camera_facing_direction(RecognitionEngineThread.this.recognitionContext.b(), Native.SC_CAMERA_FACING_DIRECTION_BACK_get());
            }

            FocusConfig config = new FocusConfig();
            config.setEnabled(true);
            // A value of 0 or more is explicit, with only 1 meaning true, so 0 disables initial
            // focus; a negative value falls back to the capabilities.
            int required = RecognitionEngineThread.this.frameSettings.getIntSetting("initial_focus_required");
            if (required >= 0) {
                config.setInitialFocusRequired(required == 1);
            } else {
                config.setInitialFocusRequired(RecognitionEngineThread.this.cameraCapabilities.needsSpecialFocus());
            }

            // The modes are a bitmask; auto is preferred over manual, and fixed is used when
            // neither bit is set.
            int modes = RecognitionEngineThread.this.camera.getSupportedFocusModes();
            com.scandit.recognition.d_2 recognitionSettings = RecognitionEngineThread.this.frameSettings.getNativeSettings();
            if ((modes & Native.SC_CAMERA_FOCUS_MODE_AUTO_get()) != 0) {
                recognitionSettings.w(Native.SC_CAMERA_FOCUS_MODE_AUTO_get());
            } else if ((modes & Native.SC_CAMERA_FOCUS_MODE_MANUAL_get()) != 0) {
                recognitionSettings.w(Native.SC_CAMERA_FOCUS_MODE_MANUAL_get());
            } else {
                recognitionSettings.w(Native.SC_CAMERA_FOCUS_MODE_FIXED_get());
            }

            RecognitionEngineThread.this.settingsChanged = true;
            config.setFocusModes(modes);
            // The interval setting is in milliseconds and is converted to seconds, so 500 gives
            // 0.5; zero or negative gives 1.0.
            if (RecognitionEngineThread.this.frameSettings.getIntSetting("focus_trigger_interval") > 0) {
                config.setTriggerInterval((float)RecognitionEngineThread.this.frameSettings.getIntSetting("focus_trigger_interval") * 0.001F);
            } else {
                config.setTriggerInterval(1.0F);
            }

            // A value of 0 selects SimpleFocusMachine; any other value, including an absent
            // setting that does not read as 0, selects FocusStateMachine.
            if (RecognitionEngineThread.this.frameSettings.getIntSetting("focusStateMachineEnabled") == 0) {
                RecognitionEngineThread.this.focusStateMachine = new SimpleFocusMachine(config);
            } else {
                RecognitionEngineThread.this.focusStateMachine = new FocusStateMachine(config);
            }

            // The new machine starts without a range, so the stored focus mode is reapplied and an
            // initial focus is pushed to the camera at once.
            RecognitionEngineThread.this.setFocusModeValue(RecognitionEngineThread.this.focusMode);
            FocusSettings focus = RecognitionEngineThread.this.focusStateMachine.update(RecognitionEngineThread.this.camera.supportsAutoFocus() && !RecognitionEngineThread.this.cameraCapabilities.isFixedFocus());
            RecognitionEngineThread.this.camera.applyFocus(focus);
        }

        @Override
        public void onCameraError(String error) {
            // Every camera error, whatever its text, is reported through
            // onCameraPermissionMissing.
            if (RecognitionEngineThread.this.callback != null) {
                RecognitionEngineThread.this.callback.onCameraPermissionMissing();
            }

        }

        @Override
        public void onCameraClosed(BaseCameraController camera) {
        }
    }

    /**
     * Receives camera frames; while processing it posts them to the looper, otherwise it releases
     * them at once.
     */
    private final class FrameCallbackImpl implements FrameListener {
        private FrameCallbackImpl() {
        }

        @Override
        public void onFrameProcessed(Frame frame, CameraState cameraState) {
            FrameData data;
            if (!RecognitionEngineThread.this.processing) {
                frame.release();
            } else {
                data = new FrameData();
                data.frame = frame;
                // The posted message holds its own new CameraState built from the one passed in.
                data.cameraState = new CameraState(cameraState);
                // The generation is read at posting time; a cancel before the handler runs makes
                // this frame stale.
                RecognitionEngineThread.this.handler.sendMessage(RecognitionEngineThread.this.handler.obtainMessage(3, RecognitionEngineThread.this.frameGeneration.get(), 0, data));
            }

        }
    }
}
