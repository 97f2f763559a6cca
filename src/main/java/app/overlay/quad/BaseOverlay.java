package app.overlay.quad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.scandit.recognition.h_2;

import app.util.DisplayUtils;

/**
 * Base class for overlays that display stuff on the viewfinder. An implementation provides
 * a method to draw the content.
 */
public abstract class BaseOverlay {
    protected final Context context;

    /**
     * May be null. QuadPathOverlay treats null as nothing to draw.
     */
    public h_2 quad;

    protected final Paint paint;

    /**
     * Gates draw() and starts true.
     */
    private boolean drawEnabled;

    /**
     * Starts false. This class only stores it; subclasses decide what inactive means through
     * isActive().
     */
    private boolean active;

    /**
     * Creates a new {@link BaseOverlay} based on the {@link Context}.
     *
     * @param context The application context.
     */
    public BaseOverlay(Context context) {
        this.context = context;
        this.paint = new Paint();

        // Overlays are outlined by default, and subclasses may switch the style to FILL.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        drawEnabled = true;
    }

    /**
     * Draw the content of this overlay.
     *
     * @param canvas the Canvas on which the view is drawn.
     */
    public void draw(Canvas canvas) {
        // With drawing disabled, drawContent is never called, whatever the active flag says.
        if (drawEnabled) {
            drawContent(canvas);
        }
    }

    protected boolean isActive() {
        return active;
    }

    /**
     * Convert <code>dp</code> to screen pixels using {@link DisplayUtils#dpToPx(Context, int)}.
     *
     * @param dp the size in device-independent pixels.
     * @return the pixel value corresponding to <code>dp</code>.
     */
    protected int toPx(int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    /**
     * @param active whether this overlay is active.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @param color the colour that will be displayed on the overlay.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * @param location the quadrilateral area of interest on the screen in pixels.
     */
    public void setQuad(h_2 location) {
        this.quad = location;
    }

    /**
     * @param enabled Whether the overlay should be drawn or not.
     */
    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
    }

    protected abstract void drawContent(Canvas canvas);
}
