package app.camera.focus;

import android.content.Context;

import java.util.List;

import app.util.DisplayUtils;

/**
 * Chooses the capture resolution of the camera. Standard quality aims at 1280x720, high quality
 * (override 1) at 1920x1080: the largest size that fits in the target, with the aspect ratio
 * nearest the display's on a tie; when none fits, the smallest offered.
 */
public class AutoFocusHelper {

	public static final CaptureResolution DEFAULT_RESOLUTION = new CaptureResolution(640, 480);

	private int override = 0;

	public static class CaptureResolution {
		public final int width;
		public final int height;

		public CaptureResolution(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof CaptureResolution && ((CaptureResolution) o).width == width && ((CaptureResolution) o).height == height;
		}

		@Override
		public int hashCode() {
			return width * 31 + height;
		}

		@Override
		public String toString() {
			return width + "x" + height;
		}
	}

	/** 0 standard, 1 high resolution. */
	public void setOverride(int override) {
		this.override = override;
	}

	public CaptureResolution select(Context context, List<CaptureResolution> resolutions) {
		if (resolutions == null || resolutions.isEmpty()) {
			return DEFAULT_RESOLUTION;
		}
		int maxWidth = override == 1 ? 1920 : 1280;
		int maxHeight = override == 1 ? 1080 : 720;
		float displayAspect = 16f / 9f;
		if (context != null) {
			android.graphics.Point size = DisplayUtils.getDisplaySize(context);
			if (size.x > 0 && size.y > 0) {
				displayAspect = Math.max(size.x, size.y) / (float) Math.min(size.x, size.y);
			}
		}
		CaptureResolution best = null;
		CaptureResolution smallest = null;
		for (CaptureResolution r : resolutions) {
			if (smallest == null || r.width * r.height < smallest.width * smallest.height) {
				smallest = r;
			}
			if (r.width > maxWidth || r.height > maxHeight) {
				continue;
			}
			if (best == null || r.width * r.height > best.width * best.height
					|| (r.width * r.height == best.width * best.height
					&& Math.abs(r.width / (float) r.height - displayAspect) < Math.abs(best.width / (float) best.height - displayAspect))) {
				best = r;
			}
		}
		return best != null ? best : smallest;
	}
}
