/*
 * Draws the viewfinder as four L-shaped corner marks on the scan rectangle with the base drawer's
 * paint. Both constructors pass straight through, the first one with no previous drawer.
 */
package app.overlay.viewfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * The four corners of the scan rectangle.
 */
public class DefaultViewfinder extends ViewfinderDrawer {

	public DefaultViewfinder(Context context, boolean tablet, int style) {
		super(context, tablet, null, style);
	}

	public DefaultViewfinder(Context context, boolean tablet, ViewfinderDrawer previous, int style) {
		super(context, tablet, previous, style);
	}

	@Override
	protected void drawViewfinder(Canvas canvas, RectF r) {
		// Each arm is a quarter of the shorter side, so opposite arms never meet. E.g. a 400x200
		// rectangle gives 50-unit arms.
		float arm = Math.min(r.width(), r.height()) / 4;
		canvas.drawLine(r.left, r.top, r.left + arm, r.top, paint);
		canvas.drawLine(r.left, r.top, r.left, r.top + arm, paint);
		canvas.drawLine(r.right, r.top, r.right - arm, r.top, paint);
		canvas.drawLine(r.right, r.top, r.right, r.top + arm, paint);
		canvas.drawLine(r.left, r.bottom, r.left + arm, r.bottom, paint);
		canvas.drawLine(r.left, r.bottom, r.left, r.bottom - arm, paint);
		canvas.drawLine(r.right, r.bottom, r.right - arm, r.bottom, paint);
		canvas.drawLine(r.right, r.bottom, r.right, r.bottom - arm, paint);
	}
}
