package engine;

/**
 * How a FocusStateMachine drives the camera focus: the focus modes the camera offers (native
 * flags), whether a first focus must be triggered, and how often auto focus is triggered.
 */
public class FocusConfig {
	/** Focus ranges: the whole frame, a small area around the focus centre, a larger one. */
	public static final int DEFAULT_RANGE = 0;
	public static final int PRIMARY_RANGE = 1;
	public static final int SECONDARY_RANGE = 2;

	boolean enabled = false;
	boolean initialFocusRequired = false;
	int focusModes = 0;
	float triggerInterval = 1.0f;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setInitialFocusRequired(boolean required) {
		this.initialFocusRequired = required;
	}

	public void setFocusModes(int focusModes) {
		this.focusModes = focusModes;
	}

	/** Seconds between two auto focus triggers of a camera without continuous focus. */
	public void setTriggerInterval(float seconds) {
		this.triggerInterval = seconds;
	}
}
