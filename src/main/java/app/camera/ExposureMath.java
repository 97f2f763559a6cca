package app.camera;

/**
 * Turns an exposure target, in EV, into a compensation index of the camera.
 */
public final class ExposureMath {

	private ExposureMath() {
	}

	/**
	 * The index nearest to target / step, kept within min..max. A zero step gives 0.
	 */
	public static int computeCompensation(float target, float step, int min, int max) {
		if (step == 0f) {
			return 0;
		}
		int index = Math.round(target / step);
		return Math.max(min, Math.min(max, index));
	}
}
