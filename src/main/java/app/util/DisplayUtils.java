/*
 * Static helpers that read the display's size, rotation and orientation from the context's
 * WindowManager and resources, and convert dp to pixels; isPortrait combines the display size with
 * the configured orientation.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Display facts the scanner needs: sizes in pixels, the rotation and the orientation.
 */
public final class DisplayUtils {

	private DisplayUtils() {
	}

	public static int dpToPx(Context context, int dp) {
		// The scaled value is rounded to the nearest pixel: at a density of 2.625, 4 dp is 10.5
		// and becomes 11.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
	}

	/** The display's rotation as Surface.ROTATION_0..270. */
	public static int getRotation(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Without a WindowManager the rotation is taken as ROTATION_0.
		return manager == null ? Surface.ROTATION_0 : manager.getDefaultDisplay().getRotation();
	}

	/** The display's rotation in degrees. */
	public static int getDisplayRotation(Context context) {
		switch (getRotation(context)) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				return 0;
		}
	}

	/** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
	public static int getScreenOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}

	public static boolean isPortrait(Context context) {
		Point size = getDisplaySize(context);
		// Only a square display falls back to the configured orientation, and that includes the 0
		// by 0 size returned when no WindowManager is found.
		return size.y > size.x || (size.y == size.x && getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT);
	}

	public static Point getDisplaySize(Context context) {
		Point size = new Point();
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (manager != null) {
			manager.getDefaultDisplay().getSize(size);
		}
		return size;
	}
}
