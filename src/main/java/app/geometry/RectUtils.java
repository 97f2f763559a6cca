package app.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Moves rectangles.
 */
public final class RectUtils {

	private RectUtils() {
	}

	/** A rectangle of the same size centred at (x, y). */
	public static RectF centerRectAt(RectF rect, float x, float y) {
		float halfWidth = rect.width() / 2;
		float halfHeight = rect.height() / 2;
		return new RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
	}

	public static RectF centerRectAt(RectF rect, PointF center) {
		return centerRectAt(rect, center.x, center.y);
	}
}
