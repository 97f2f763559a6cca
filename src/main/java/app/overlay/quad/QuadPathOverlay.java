package app.overlay.quad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

import com.scandit.recognition.h_2;

/**
 * A {@link BaseOverlay} that draws a quad path as lines.
 */
public class QuadPathOverlay extends BaseOverlay {

    private final Path path;

    /**
     * Creates a new {@link QuadPathOverlay} with default paint properties.
     *
     * @param context the current application context.
     */
    public QuadPathOverlay(Context context) {
        super(context);

        path = new Path();
        setColor(Color.rgb(57, 192, 204));
        setStrokeWidth(1);
    }

    /**
     * The path is rebuilt only here. Changing the quad's points in place leaves the drawn path
     * unchanged until setQuad is called again.
     */
    @Override
    public void setQuad(h_2 location) {
        super.setQuad(location);
        updatePath();
    }

    /**
     * @param width the line width of the lines forming the quad in dp.
     */
    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(toPx(width));
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    private void updatePath() {
        path.reset();

        // A null quad leaves the path reset and empty, so nothing is drawn.
        if (quad == null) {
            return;
        }

        // Corners are joined in the order a, b, d, c and then closed back to a. This order decides
        // which corners share an edge.
        path.moveTo(quad.a.x, quad.a.y);
        path.lineTo(quad.b.x, quad.b.y);
        path.lineTo(quad.d.x, quad.d.y);
        path.lineTo(quad.c.x, quad.c.y);
        path.close();
    }
}
