package app.overlay.viewfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * The whole outline of the scan rectangle, with rounded corners; it stays after a recognition.
 */
public class FixedViewfinder extends ViewfinderDrawer {

	public FixedViewfinder(Context context, boolean tablet, ViewfinderDrawer previous, int style) {
		super(context, tablet, previous, style);
	}

	@Override
	protected void drawViewfinder(Canvas canvas, RectF rect) {
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
	}
}
