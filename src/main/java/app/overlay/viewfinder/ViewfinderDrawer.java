/*
 * Holds the viewfinder's rectangles as 0..1 fractions of the view and draws the primary one as a
 * stroke, leaving its shape to a subclass's drawViewfinder. Rectangles, frame size and the active
 * flag can be carried over from a previous drawer. draw scales the primary rectangle by the size
 * set through setFrameSize and picks the colour from the active flag.
 */
package app.overlay.viewfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Map;

import app.overlay.BarcodePicker.ViewfinderState;
import app.util.DisplayUtils;

/**
 * Draws the viewfinder of the picker: the primary scan rectangle and, larger, the secondary one,
 * both in 0..1 coordinates of the view. White while scanning, grey while inactive, the RECOGNIZED
 * colour right after a code.
 */
public abstract class ViewfinderDrawer {
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected RectF primaryRect;
	protected RectF secondaryRect;
	protected int frameWidth = 0;
	protected int frameHeight = 0;
	protected int cornerRadius;
	protected final int style;
	protected boolean visible = true;
	protected boolean hintsVisible = true;
	protected boolean active = false;
	protected int color = Color.WHITE;
	protected int inactiveColor = Color.GRAY;

	protected ViewfinderDrawer(Context context, boolean tablet, ViewfinderDrawer previous, int style) {
		this.style = style;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
		cornerRadius = DisplayUtils.dpToPx(context, 4);
		float width = tablet ? 0.6f : 0.8f;
		// When tablet is true the width is 0.6, so the rectangle spans 0.2..0.8 across; otherwise
		// it spans 0.1..0.9. Vertically it spans 0.4..0.6 in both cases.
		primaryRect = new RectF(0.5f - width / 2, 0.4f, 0.5f + width / 2, 0.6f);
		secondaryRect = new RectF(0.05f, 0.3f, 0.95f, 0.7f);
		// Copies of the previous drawer's rectangles replace the defaults set just above, so later
		// edits to one drawer's rectangles do not reach the other; colour, visibility and corner
		// radius are not carried over.
		if (previous != null) {
			primaryRect = new RectF(previous.primaryRect);
			secondaryRect = new RectF(previous.secondaryRect);
			frameWidth = previous.frameWidth;
			frameHeight = previous.frameHeight;
			active = previous.active;
		}
	}

	public void setViewfinderVisible(boolean visible) {
		this.visible = visible;
	}

	public void setHintsVisible(boolean visible) {
		this.hintsVisible = visible;
	}

	public RectF getPrimaryRect() {
		return primaryRect;
	}

	public void setPrimaryRect(RectF rect) {
		primaryRect = rect;
	}

	public RectF getSecondaryRect() {
		return secondaryRect;
	}

	public void setSecondaryRect(RectF rect) {
		secondaryRect = rect;
	}

	/** The size of the view drawn on, in pixels. */
	public void setFrameSize(int width, int height) {
		frameWidth = width;
		frameHeight = height;
	}

	public void setColors(Map<ViewfinderState, Integer> colors) {
		if (colors.containsKey(ViewfinderState.DEFAULT)) {
			color = colors.get(ViewfinderState.DEFAULT);
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setCornerRadius(int radius) {
		cornerRadius = radius;
	}

	public void setLineWidth(int width) {
		paint.setStrokeWidth(width);
	}

	protected RectF toView(RectF rect) {
		// For a 1000 by 2000 frame, left 0.1, top 0.4, right 0.9 and bottom 0.6 become 100, 800,
		// 900 and 1200 pixels.
		return new RectF(rect.left * frameWidth, rect.top * frameHeight, rect.right * frameWidth, rect.bottom * frameHeight);
	}

	public void draw(Canvas canvas) {
		// Nothing is drawn until setFrameSize has given a nonzero width and height.
		if (!visible || frameWidth == 0 || frameHeight == 0) {
			return;
		}
		paint.setColor(active ? color : inactiveColor);
		drawViewfinder(canvas, toView(primaryRect));
	}

	protected abstract void drawViewfinder(Canvas canvas, RectF rect);
}
