/*
 * Draws a tracking logo bitmap with one edge scaled to 9 dp, with the bitmap picked from three raw
 * assets by screen density at construction. By default the position comes from the left and top
 * arguments. With alternatePlacement, the position is measured from the bottom-right of the
 * viewfinder bounds instead.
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
 * An {@link OverlayDecoration} that displays the Tracking logo.
 */
public class TrackingLogoDecoration extends OverlayDecoration {
    private final BitmapResource logo;
    private final boolean alternatePlacement;

    /**
     * Creates a new {@link TrackingLogoDecoration}.
     *
     * @param context            The application context.
     * @param alternatePlacement Whether to place the logo next to the viewfinder bounds.
     */
    public TrackingLogoDecoration(Context context, boolean alternatePlacement) {
        // Passes false for left alignment, a size of 120 dp and a margin of 12 dp, both in pixels.
        super(false, DisplayUtils.dpToPx(context, 120), DisplayUtils.dpToPx(context, 12));
        int density = DisplayUtils.dpToPx(context, 2);

        String resourceName;
        // Same thresholds as the plain logo: if 2 dp is more than 6 pixels the 3x asset is used,
        // if more than 2 the 2x asset.
        if (density > 6) {
            resourceName = "scandit_tracking_logo3x";
        } else if (density > 2) {
            resourceName = "scandit_tracking_logo2x";
        } else {
            resourceName = "scandit_tracking_logo";
        }

        this.alternatePlacement = alternatePlacement;
        logo = new BitmapResource(
                ResourceUtils.getResourceId(context, resourceName, "raw"));
    }

    @Override
    public void draw(Context context, Canvas canvas, int left, int top,
                     Rect bounds) {
        Bitmap watermark = logo.getBitmap(context);

        // Nothing is drawn while the bitmap is unavailable.
        if (watermark == null) {
            return;
        }

        int edgeSize = DisplayUtils.dpToPx(context, 9);

        int watermarkWidth = watermark.getWidth();
        int watermarkHeight = watermark.getHeight();
        // Keeps the aspect ratio at the 9 dp edge; a 300 by 60 bitmap with an 18-pixel edge
        // becomes 90 wide.
        int scaledWidth = watermarkWidth * edgeSize / watermarkHeight;

        if (!alternatePlacement) {
            // Example: left 1000, 2 dp = 4 pixels, margin 24 and width 90 give x = 950 - 4 - 24 -
            // 90 = 832.
            int x = (int) (left * 0.95) + DisplayUtils.dpToPx(context, -2) - margin
                    - scaledWidth;
            // y sits 110 dp above top; at 2 pixels per dp with top 500, that gives y = 280.
            int y = top - DisplayUtils.dpToPx(context, 110);
            BitmapUtils.drawBitmap(
                    canvas, watermark, x, y, scaledWidth, edgeSize, false, 0, 0);
        } else {
            if (leftAligned) {
                int x =
                        bounds.right + DisplayUtils.dpToPx(context, 5);
                int y = top - bounds.bottom
                        + scaledWidth;
                BitmapUtils.drawBitmap(
                        canvas, watermark, x, y, scaledWidth, edgeSize, false, 270, 0);
            } else {
                // x is bounds.right less 2 dp, the margin and the scaled width, and y is
                // bounds.bottom less half of the edge size.
                int x = bounds.right + DisplayUtils.dpToPx(context, -2) - margin
                        - scaledWidth;
                int y = bounds.bottom - edgeSize / 2;
                BitmapUtils.drawBitmap(
                        canvas, watermark, x, y, scaledWidth, edgeSize, false, 0, 0);
            }
        }
    }
}
