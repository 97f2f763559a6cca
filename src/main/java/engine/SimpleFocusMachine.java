package engine;

import app.camera.FocusSettings;
import app.camera.FocusSettings.FocusMode;

/**
 * A focus machine for cameras left to their own continuous focus: no first focus and no periodic
 * trigger; only a focus point (a tap) triggers auto focus.
 */
public class SimpleFocusMachine extends FocusStateMachine {

	public SimpleFocusMachine(FocusConfig config) {
		super(config);
	}

	/** Continuous focus on the whole frame. */
	public static FocusSettings defaultFocusSettings() {
		FocusSettings settings = new FocusSettings();
		settings.focusMode = FocusMode.CONTINUOUS;
		return settings;
	}

	@Override
	protected boolean isInitialFocusRequired() {
		return false;
	}

	@Override
	protected boolean hasContinuousFocus() {
		return true;
	}
}
