package app.overlay.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Base class for logos and watermarks drawn over the viewfinder.
 */
public abstract class OverlayDecoration {
    /**
     * Size and margin are pixel values fixed at construction. Subclasses place the decoration from
     * them and from the bounds passed to draw.
     */
    protected final int margin;
    protected final int size;
    /**
     * Fixed at construction; draw implementations pick their layout branch from it.
     */
    protected final boolean leftAligned;

    /**
     * Creates a new {@link OverlayDecoration}.
     *
     * @param leftAligned whether this decoration will be drawn to the left-hand side of the viewfinder.
     * @param size        the size in pixels.
     * @param margin      the margin in pixels.
     */
    public OverlayDecoration(boolean leftAligned, int size,
                             int margin) {
        this.leftAligned = leftAligned;
        this.size = size;
        this.margin = margin;
    }

    /**
     * Draw the decoration.
     *
     * @param context the current application context.
     * @param canvas  the {@link Canvas} on which the decoration can be drawn.
     * @param left    the horizontal extent used for placing the decoration.
     * @param top     the vertical extent used for placing the decoration.
     * @param bounds  the area where the viewfinder is located.
     */
    public abstract void draw(Context context, Canvas canvas,
                              int left, int top, Rect bounds);

    /**
     * Returns the margins of the decoration.
     *
     * @return the margin of this {@link OverlayDecoration}.
     */
    public int getMargin() {
        return margin;
    }

    /**
     * Returns the size of the decoration.
     *
     * @return the size of this {@link OverlayDecoration}.
     */
    public int getSize() {
        return size;
    }
}
