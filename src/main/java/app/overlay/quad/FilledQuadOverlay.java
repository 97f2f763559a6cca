package app.overlay.quad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.scandit.recognition.h_2;

/**
 * A {@link BaseOverlay} that can be filled with the specified color.
 */
public class FilledQuadOverlay extends QuadPathOverlay {

    /**
     * Creates a new {@link FilledQuadOverlay} with default paint properties.
     *
     * @param context the current application context.
     */
    public FilledQuadOverlay(Context context) {
        super(context);
    }

    /**
     * Synchronized with setFilled, so the paint style cannot change while the path is being drawn.
     */
    @Override
    protected synchronized void drawContent(Canvas canvas) {
        super.drawContent(canvas);
    }

    @Override
    public void setQuad(h_2 location) {
        super.setQuad(location);
    }

    /**
     * @param filled {@link AnimatedQuadOverlay#STROKED} draws the outline, any other mode fills the quad.
     */
    public synchronized void setFilled(int filled) {
        // HIGHLIGHTED, FILLED and any other value except STROKED all fill the quad.
        if (filled == AnimatedQuadOverlay.STROKED) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
