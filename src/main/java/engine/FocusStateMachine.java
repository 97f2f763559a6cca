package engine;

import com.scandit.recognition.Native;

import app.camera.FocusSettings;
import app.camera.FocusSettings.FocusMode;
import app.camera.FocusSettings.ScanArea;

/**
 * Decides the camera focus frame by frame. A camera with continuous focus stays continuous; one
 * with auto focus only is triggered every trigger interval. A required first focus and a focus
 * point (a tap) trigger auto focus on an area around that point; after a tap the focus stays there
 * for three intervals. update returns the same object as long as nothing changes.
 */
public class FocusStateMachine {
	protected final FocusConfig config;
	private float centerX = 0.5f;
	private float centerY = 0.5f;
	private int range = FocusConfig.DEFAULT_RANGE;
	private int fallbackRange = FocusConfig.DEFAULT_RANGE;
	private boolean initialDone = false;
	private boolean tapPending = false;
	private float tapX;
	private float tapY;
	private long lastTrigger = 0;
	private long lockedUntil = 0;
	private FocusSettings current = null;

	public FocusStateMachine(FocusConfig config) {
		this.config = config;
	}

	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public void triggerFocus(float x, float y) {
		tapX = x;
		tapY = y;
		tapPending = true;
	}

	/** The range used when focus is triggered, and the one used otherwise. */
	public void setFocusRange(int range, int fallbackRange) {
		this.range = range;
		this.fallbackRange = fallbackRange;
	}

	protected long now() {
		return System.currentTimeMillis();
	}

	protected boolean isInitialFocusRequired() {
		return config.initialFocusRequired;
	}

	protected boolean hasContinuousFocus() {
		return (config.focusModes & Native.SC_CAMERA_FOCUS_MODE_AUTO_get()) != 0;
	}

	public FocusSettings update(boolean autoFocusSupported) {
		long time = now();
		long interval = (long) (config.triggerInterval * 1000);
		if (!config.enabled || !autoFocusSupported) {
			return keep(FocusMode.OFF, null, false, false);
		}
		if (tapPending) {
			tapPending = false;
			lastTrigger = time;
			lockedUntil = time + 3 * interval;
			return fresh(FocusMode.AUTO, areaAt(tapX, tapY, FocusConfig.PRIMARY_RANGE), true, true);
		}
		if (time < lockedUntil) {
			return current;
		}
		if (isInitialFocusRequired() && !initialDone) {
			initialDone = true;
			lastTrigger = time;
			return fresh(FocusMode.AUTO, areaAt(centerX, centerY, range), true, false);
		}
		initialDone = true;
		if (hasContinuousFocus()) {
			return keep(FocusMode.CONTINUOUS, areaAt(centerX, centerY, fallbackRange), false, false);
		}
		if (time - lastTrigger >= interval) {
			lastTrigger = time;
			return fresh(FocusMode.AUTO, areaAt(centerX, centerY, range), true, false);
		}
		return keep(FocusMode.AUTO, areaAt(centerX, centerY, range), false, false);
	}

	/** The settings for this mode and area, the current object when they did not change. */
	private FocusSettings keep(FocusMode mode, ScanArea area, boolean trigger, boolean force) {
		if (current != null && current.focusMode == mode && !current.triggerAutoFocus
				&& (area == null ? current.scanArea == null : area.equals(current.scanArea))) {
			return current;
		}
		return fresh(mode, area, trigger, force);
	}

	private FocusSettings fresh(FocusMode mode, ScanArea area, boolean trigger, boolean force) {
		FocusSettings settings = new FocusSettings();
		settings.focusMode = mode;
		settings.scanArea = area;
		settings.triggerAutoFocus = trigger;
		settings.forceAutoFocus = force;
		current = settings;
		return settings;
	}

	private static ScanArea areaAt(float x, float y, int range) {
		if (range == FocusConfig.DEFAULT_RANGE) {
			return null;
		}
		float size = range == FocusConfig.PRIMARY_RANGE ? 0.2f : 0.4f;
		float left = Math.max(0f, Math.min(1f - size, x - size / 2));
		float top = Math.max(0f, Math.min(1f - size, y - size / 2));
		return new ScanArea(left, top, size, size);
	}
}
