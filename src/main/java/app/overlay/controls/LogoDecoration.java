/*
 * Draws a logo bitmap beside the viewfinder bounds, with the bitmap picked from three raw assets
 * by screen density at construction. At draw time it scales the logo so one edge is 6 dp and keeps
 * the aspect ratio. In a left-aligned layout the logo is drawn just right of the bounds, with 270
 * passed to the drawing helper. Otherwise it is drawn near the bottom-right corner of the bounds.
 */
package app.overlay.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.scanner.common.graphics.BitmapUtils;
import app.scanner.common.widget.BitmapResource;
import app.util.DisplayUtils;
import app.util.ResourceUtils;

/**
 * An {@link OverlayDecoration} that displays the logo.
 */
public class LogoDecoration extends OverlayDecoration {
    private final BitmapResource logo;

    /**
     * Creates a new {@link LogoDecoration}.
     *
     * @param context      The application context.
     * @param useLeftAlign true if the decoration is used for a left aligned viewfinder, false otherwise.
     */
    public LogoDecoration(Context context, boolean useLeftAlign) {
        // Size 40 dp and margin 12 dp, both converted to pixels; the margin moves the
        // right-aligned logo further in from bounds.right.
        super(useLeftAlign, DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 12));
        int density = DisplayUtils.dpToPx(context, 2);
        int resId = 0;
        int color = 0;

        // The asset depends on how many pixels 2 dp maps to: above 6 picks the 3x file, above 2
        // the 2x file, and anything else the base file. For example, 4 pixels picks 2x.
        if (density > 6) {
            resId = ResourceUtils.getResourceId(context,
                    "scandit_logo3x", "raw");
            color = 0xfdae8f45;
        } else if (density > 2) {
            resId = ResourceUtils.getResourceId(context,
                    "scandit_logo2x", "raw");
            color = 0xabd9502f;
        } else {
            resId = ResourceUtils.getResourceId(context,
                    "scandit_logo", "raw");
            color = 0xb473047b;
        }

        logo = new BitmapResource(resId, color);
    }

    @Override
    public void draw(Context context, Canvas canvas, int left, int top,
                     Rect bounds) {

        Bitmap watermark = logo.getBitmap(context);

        // Nothing is drawn while the bitmap is unavailable.
        if (watermark == null) {
            return;
        }

        int edgeSize = DisplayUtils.dpToPx(context, 6);

        int watermarkWidth = watermark.getWidth();
        int watermarkHeight = watermark.getHeight();
        // Multiplying before dividing keeps the ratio from truncating early; a 200 by 50 bitmap
        // with a 12-pixel edge becomes 48 wide.
        int scaledWidth = watermarkWidth * edgeSize / watermarkHeight;

        if (leftAligned) {
            int x =
                    bounds.right + DisplayUtils.dpToPx(context, 5);
            int y = top - bounds.bottom
                    + scaledWidth;
            BitmapUtils.drawBitmap(
                    canvas, watermark, x, y, scaledWidth, edgeSize, false, 270, 0);
        } else {
            // With bounds.right 1000, 2 dp = 4 pixels, margin 24 and width 48, x = 1000 - 4 - 24 -
            // 48 = 924. The next line sets y to bounds.bottom less half of the edge size.
            int x = bounds.right + DisplayUtils.dpToPx(context, -2) - margin
                    - scaledWidth;
            int y = bounds.bottom - edgeSize / 2;
            BitmapUtils.drawBitmap(
                    canvas, watermark, x, y, scaledWidth, edgeSize, false, 0, 0);
        }
    }
}
