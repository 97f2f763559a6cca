package app.overlay.quad;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;

import com.scandit.recognition.h_2;

/**
 * A {@link TypeEvaluator} that progressively changes location values between <code>startValue</code> and
 * <code>endValue</code> and stores it in the {@link h_2} provided in the constructor.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class QuadEvaluator implements TypeEvaluator<h_2> {

    private h_2 quad;

    /**
     * @param quad The {@link h_2} that will be updated when the animation steps.
     */
    public QuadEvaluator(h_2 quad) {
        this.quad = quad;
    }

    /**
     * All eight coordinates are computed before any write, so the result is correct even if quad
     * is the same object as startValue or endValue.
     */
    @Override
    public h_2 evaluate(float fraction, h_2 startValue,
                                        h_2 endValue) {
        int ax = interpolate(fraction, startValue.a.x, endValue.a.x);
        int ay = interpolate(fraction, startValue.a.y, endValue.a.y);

        int bx = interpolate(fraction, startValue.b.x, endValue.b.x);
        int by = interpolate(fraction, startValue.b.y, endValue.b.y);

        int cx = interpolate(fraction, startValue.c.x, endValue.c.x);
        int cy = interpolate(fraction, startValue.c.y, endValue.c.y);

        int dx = interpolate(fraction, startValue.d.x, endValue.d.x);
        int dy = interpolate(fraction, startValue.d.y, endValue.d.y);

        // With a target quad, the same instance is mutated and returned on every step, so earlier
        // results change too. Without one, a new quad is created on each step.
        if (this.quad != null) {
            this.quad.a.x = ax;
            this.quad.a.y = ay;
            this.quad.b.x = bx;
            this.quad.b.y = by;
            this.quad.c.x = cx;
            this.quad.c.y = cy;
            this.quad.d.x = dx;
            this.quad.d.y = dy;
            return this.quad;
        } else {
            // Return new location
            return new h_2(new Point(ax, ay), new Point(bx, by),
                    new Point(cx, cy), new Point(dx, dy));
        }
    }

    private int interpolate(float fraction, int startValue, int endValue) {
        // The step is truncated toward zero: going from 10 to 20 at fraction 0.25 gives 10 + (int)
        // 2.5 = 12.
        return startValue + (int) (fraction * (endValue - startValue));
    }
}
