package app.scanner.common.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws bitmaps scaled into a box, optionally mirrored and rotated about the box's top left.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, boolean mirrored, int rotation, int alpha) {
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(rotation);
		if (mirrored) {
			canvas.scale(-1f, 1f, width / 2f, 0f);
		}
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		if (alpha > 0) {
			paint.setAlpha(alpha);
		}
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
		canvas.restore();
	}
}
