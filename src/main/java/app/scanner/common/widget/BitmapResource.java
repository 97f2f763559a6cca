package app.scanner.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

/**
 * A bitmap resource, loaded once and tinted with a colour (0 leaves it); none when the id is 0.
 */
public class BitmapResource {
	private final int resId;
	private final int color;
	private Bitmap bitmap;

	public BitmapResource(int resId) {
		this(resId, 0);
	}

	public BitmapResource(int resId, int color) {
		this.resId = resId;
		this.color = color;
	}

	public Bitmap getBitmap(Context context) {
		if (bitmap == null && resId != 0) {
			Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
			if (source != null) {
				bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
				if (color != 0) {
					new Canvas(bitmap).drawColor(color, PorterDuff.Mode.SRC_ATOP);
				}
			}
		}
		return bitmap;
	}
}
