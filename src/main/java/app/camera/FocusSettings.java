package app.camera;

/**
 * One focus request for the camera: the mode, a lens distance for FIXED_DISTANCE, the area to
 * focus on (normalized to the frame, none for the whole frame) and whether to trigger auto focus.
 */
public class FocusSettings {

	public enum FocusMode { AUTO, CONTINUOUS, MACRO, OFF, INFINITY, FIXED_DISTANCE }

	public FocusMode focusMode = FocusMode.CONTINUOUS;
	public float focusDistance = 0f;
	public ScanArea scanArea = null;
	public boolean triggerAutoFocus = false;
	/** A forced trigger runs even on cameras whose triggers are restricted. */
	public boolean forceAutoFocus = false;

	public boolean hasScanArea() {
		return scanArea != null;
	}

	/** A rectangle in 0..1 frame coordinates. */
	public static final class ScanArea {
		private final float x;
		private final float y;
		private final float width;
		private final float height;

		public ScanArea(float x, float y, float width, float height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public float getWidth() {
			return width;
		}

		public float getHeight() {
			return height;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof ScanArea)) {
				return false;
			}
			ScanArea other = (ScanArea) o;
			return x == other.x && y == other.y && width == other.width && height == other.height;
		}

		@Override
		public int hashCode() {
			return java.util.Arrays.hashCode(new float[]{x, y, width, height});
		}

		@Override
		public String toString() {
			return "ScanArea(" + x + ", " + y + ", " + width + ", " + height + ")";
		}
	}
}
