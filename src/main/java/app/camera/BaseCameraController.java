package app.camera;

import android.content.Context;
import android.os.Build;

import com.scandit.base.util.b_2;
import com.scandit.recognition.Native;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.camera.focus.AutoFocusHelper;
import app.camera.settings.CameraSettings;
import app.camera2.Camera2Camera;
import app.util.DisplayUtils;
import scanner.ui.ScanSettings;

/**
 * A camera the engine drives: opened, started and stopped, with torch, zoom, focus and
 * orientation. CameraController (Camera1) and Camera2Camera (Camera2) implement its camera calls;
 * the engine-facing calls here map onto them.
 */
public abstract class BaseCameraController {

	public enum CameraFacing { FRONT, BACK }

	/** The torch state (0 no torch, 1 off, 2 on); its listeners hear each change. */
	protected static final class FlashState {
		private int value = 1;
		private final List<b_2<Integer>> listeners = new CopyOnWriteArrayList<b_2<Integer>>();

		public int getValue() {
			return value;
		}

		public void setValue(int newValue) {
			int old = value;
			value = newValue;
			if (old != newValue) {
				for (b_2<Integer> listener : listeners) {
					listener.a(old, newValue);
				}
			}
		}
	}

	protected final FlashState flashState = new FlashState();
	protected FrameListener frameListener;
	protected CameraFacing requestedFacing = CameraFacing.BACK;
	protected CameraFacing activeFacing = CameraFacing.BACK;
	protected app.camera3.CameraConfig deviceProfile;
	protected CameraConfig preview;
	/** Sensor orientations that replace the camera's own; -1 keeps it. */
	protected int frontOrientation = -1;
	protected int backOrientation = -1;
	/** The exposure target handed to the device profile; none leaves the profile's own. */
	protected float defaultParameters = -Float.MAX_VALUE;
	protected Float exposureCompensation = null;
	protected Float focusDistance = null;
	protected boolean focusTriggerRestricted = false;
	protected FocusSettings pendingFocusSettings = null;
	protected FocusSettings pendingRequest = null;
	protected AutoFocusHelper resolutionSelector = new AutoFocusHelper();
	protected int previewWidth = 0;
	protected int previewHeight = 0;

	private final List<CameraListener> listeners = new CopyOnWriteArrayList<CameraListener>();
	private boolean previewRunning = false;
	private boolean autoFocusDisabled = false;
	private boolean restartNeeded = false;
	private int resolutionOverride = 0;
	private FocusSettings appliedFocus = null;
	private WeakReference<Context> contextRef = new WeakReference<Context>(null);

	/**
	 * The camera for these settings: Camera2 when the "camera2_enabled" setting asks for it on
	 * API 21 and later and the device is not a legacy camera; Camera1 otherwise.
	 */
	public static BaseCameraController create(Context context, ScanSettings settings) {
		if (usesCamera2(settings)) {
			return new Camera2Camera();
		}
		return new CameraController();
	}

	/**
	 * The preview surface for the camera create chooses: a TextureView for Camera2 or when the
	 * "forceTextureView" setting is on, a SurfaceView otherwise.
	 */
	public static CameraConfig create(Context context, CameraConfig.PreviewListener listener, app.camera3.CameraConfig profile, ScanSettings settings) {
		profile.configure(settings);
		if (usesCamera2(settings) || app.camera3.CameraConfig.legacyFocusForced) {
			return new TextureViewPreview(context, settings, listener);
		}
		return new SurfaceViewPreview(context, listener);
	}

	private static boolean usesCamera2(ScanSettings settings) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && settings.getIntSetting("camera2_enabled") > 0
				&& !app.camera3.CameraConfig.isLegacyCamera();
	}

	/** A rotation in degrees brought into 0..359. */
	public static int normalizeRotation(int rotation) {
		return ((rotation % 360) + 360) % 360;
	}

	public void addListener(CameraListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void addTorchListener(b_2<Integer> listener) {
		flashState.listeners.add(listener);
	}

	public void removeTorchListener(b_2<Integer> listener) {
		flashState.listeners.remove(listener);
	}

	public void configure(CameraSettings settings, FrameListener listener) {
		deviceProfile = (app.camera3.CameraConfig) settings;
		frameListener = listener;
		focusTriggerRestricted = deviceProfile.isFixedFocus();
	}

	/** 0 opened, 1 closed, anything else an error with its message. */
	protected void notifyStateChanged(int status, String message) {
		for (CameraListener listener : listeners) {
			if (status == 0) {
				listener.onCameraOpened(this, activeFacing, previewWidth, previewHeight);
			} else if (status == 1) {
				listener.onCameraClosed(this);
			} else {
				listener.onCameraError(message);
			}
		}
	}

	public boolean applyConfig(CameraConfig config) {
		return setPreviewSurface(config);
	}

	/** Opens the camera if needed and starts its preview. */
	public void startPreview(Context context) throws Exception {
		contextRef = new WeakReference<Context>(context);
		if (isOpen() && !previewRunning) {
			release();
		}
		activeFacing = requestedFacing;
		restartNeeded = false;
		start(context);
		previewRunning = true;
	}

	/** Closes the camera and opens it again with the current facing, torch and resolution. */
	public void restartPreview(Context context) {
		if (isOpen()) {
			release();
		}
		try {
			startPreview(context);
		} catch (Exception e) {
			notifyStateChanged(2, e.getMessage());
		}
	}

	public void stopPreview() {
		if (isOpen()) {
			stopPreview(false);
		}
		previewRunning = false;
	}

	public void refreshOrientation(Context context) {
		updateDisplayOrientation(context);
	}

	/** Degrees the camera image is turned against the display. */
	public int getRotation(Context context) {
		int display = getDisplayRotation(context);
		int sensor = getCameraOrientation();
		if (getFacing() == CameraFacing.FRONT) {
			return normalizeRotation(sensor + display);
		}
		return normalizeRotation(sensor - display);
	}

	/** The value Camera.setDisplayOrientation takes for the current display. */
	protected int computeDisplayOrientation(Context context) {
		int display = getDisplayRotation(context);
		int sensor = getCameraOrientation();
		if (getFacing() == CameraFacing.FRONT) {
			return normalizeRotation(360 - normalizeRotation(sensor + display));
		}
		return normalizeRotation(sensor - display);
	}

	protected int getDisplayRotation(Context context) {
		return DisplayUtils.getDisplayRotation(context);
	}

	/** Applies a resolution change made since the preview started. */
	public void update() {
		Context context = contextRef.get();
		if (restartNeeded && isPreviewRunning() && context != null) {
			restartPreview(context);
		}
	}

	public boolean isOpen() {
		return isCameraOpen();
	}

	public boolean isPreviewRunning() {
		return previewRunning && isOpen();
	}

	public CameraFacing getFacing() {
		return isOpen() ? activeFacing : requestedFacing;
	}

	public void setFacing(CameraFacing facing) {
		requestedFacing = facing;
	}

	public int getTorchState() {
		return getFlashState();
	}

	public void setTorchState(int state) {
		if (isOpen()) {
			setFlashMode(state);
		} else {
			flashState.setValue(state);
		}
	}

	public void setTorchMode(int mode) {
		setTorchState(mode);
	}

	public float getZoom() {
		return getZoomRatio();
	}

	public void setExposureBias(Float bias) {
		exposureCompensation = bias;
		defaultParameters = bias != null ? bias : -Float.MAX_VALUE;
	}

	public void setResolutionOverride(int override) {
		if (override != resolutionOverride) {
			resolutionOverride = override;
			resolutionSelector.setOverride(override);
			restartNeeded = true;
		}
	}

	public void setSensorOrientationOverrides(int back, int front) {
		backOrientation = back >= 0 ? back : -1;
		frontOrientation = front >= 0 ? front : -1;
	}

	public void setAutoFocusDisabled(boolean disabled) {
		autoFocusDisabled = disabled;
	}

	public boolean supportsAutoFocus() {
		return !autoFocusDisabled && isAutoFocusSupported();
	}

	/** The native focus flags of the camera's usable focus modes. */
	public int getSupportedFocusModes() {
		switch (getFocusIndex()) {
			case FrameProcessor.FOCUS_CONTINUOUS:
				return Native.SC_CAMERA_FOCUS_MODE_AUTO_get() | Native.SC_CAMERA_FOCUS_MODE_MANUAL_get();
			case FrameProcessor.FOCUS_AUTO:
				return Native.SC_CAMERA_FOCUS_MODE_MANUAL_get();
			default:
				return Native.SC_CAMERA_FOCUS_MODE_FIXED_get();
		}
	}

	/** Hands new focus settings to the camera; the same settings again change nothing. */
	public void applyFocus(FocusSettings settings) {
		if (settings == null || settings == appliedFocus) {
			return;
		}
		appliedFocus = settings;
		if (previewWidth == 0) {
			pendingRequest = settings;
		} else {
			setFocusSettings(settings);
		}
	}

	protected void applyPendingRequest(FocusSettings request) {
		setFocusSettings(request);
	}

	// The camera calls below are what CameraController and Camera2Camera implement; each default
	// maps onto the other API's name for the same step.

	public void start(Context context) throws Exception {
		initialize(context);
	}

	public void initialize(Context context) throws Exception {
	}

	public void release() {
		closeCamera(true);
		previewRunning = false;
	}

	public void closeCamera(boolean immediate) {
	}

	protected void stopPreview(boolean clearSurface) {
		onPause();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void updateDisplayOrientation(Context context) {
		updateRotation(context);
	}

	public void updateRotation(Context context) {
	}

	public boolean setPreviewSurface(CameraConfig config) {
		return setCameraConfig(config);
	}

	public boolean setCameraConfig(CameraConfig config) {
		preview = config;
		return true;
	}

	public void registerPreviewBuffers() {
	}

	public boolean isFrameAvailable() {
		return preview != null && previewWidth > 0;
	}

	/** Applies focus settings now when frames come, or keeps them for the first frame. */
	public void setFocusSettings(FocusSettings settings) {
		if (isFrameAvailable()) {
			applyFocusSettings(settings);
		} else {
			pendingFocusSettings = settings;
		}
	}

	public void applyFocusSettings(FocusSettings settings) {
	}

	public void setFlashMode(int mode) {
		flashState.setValue(mode);
	}

	public int getFlashState() {
		return flashState.getValue();
	}

	public void setZoom(float ratio) {
		setZoomRatio(ratio);
	}

	public void setZoomRatio(float ratio) {
	}

	public float getZoomRatio() {
		return getZoomFactor();
	}

	public float getZoomFactor() {
		return 0f;
	}

	public void setZoom(int level) {
		setZoomPercent(level);
	}

	public void setZoomPercent(int percent) {
	}

	public int getCameraOrientation() {
		int sensor = getOrientation();
		if (getFacing() == CameraFacing.FRONT && frontOrientation != -1) {
			return frontOrientation;
		}
		if (getFacing() == CameraFacing.BACK && backOrientation != -1) {
			return backOrientation;
		}
		return sensor;
	}

	public int getOrientation() {
		return 90;
	}

	public boolean isFrontCamera() {
		return isFrontFacing();
	}

	public boolean isFrontFacing() {
		return activeFacing == CameraFacing.FRONT;
	}

	public boolean isBackFacing() {
		return !isFrontFacing();
	}

	public boolean isCameraOpen() {
		return isSessionActive();
	}

	public boolean isSessionActive() {
		return false;
	}

	public boolean isMacroSupported() {
		return false;
	}

	public boolean isMeteringSupported() {
		return !deviceProfile.isMeteringDisabled();
	}

	public int getFocusIndex() {
		return FrameProcessor.FOCUS_FIXED;
	}

	public boolean isAutoFocusSupported() {
		return getFocusIndex() != FrameProcessor.FOCUS_FIXED;
	}

	public boolean isFocusLocked() {
		return false;
	}
}
