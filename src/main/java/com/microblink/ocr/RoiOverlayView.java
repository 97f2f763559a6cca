/*
 * Shades the view outside a region of interest and outlines that region in white.
 * setScanningRegion replaces the region at once, while animateRegion moves it from the current
 * region to a target. Both cancel any running animation first, and every change calls invalidate
 * so that onDraw scales the fractional region to the view's size in pixels.
 */
package com.microblink.ocr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.microblink.geometry.Rectangle;

/**
 * Darkens the camera preview outside the region of interest and frames the region. The region is a
 * Rectangle in fractions of the view; it can move there in an animation.
 */
public class RoiOverlayView extends View {

    /**
     * Told when a region animation has ended.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    private final Paint shade = new Paint();
    private final Paint frame = new Paint();
    /**
     * Starts as the whole view (0, 0, 1, 1), so nothing is shaded until a region is set.
     */
    private Rectangle region = new Rectangle(0f, 0f, 1f, 1f);
    private ValueAnimator animator;

    public RoiOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        frame.setColor(0xFFFFFFFF);
        frame.setStyle(Paint.Style.STROKE);
        // The outline is two density-independent pixels wide, e.g. 6 px on a screen with density
        // 3.
        frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setScanningRegion(Rectangle region) {
        if (animator != null) {
            // Cancelling stops later animation updates from overwriting the new region;
            // Animator.cancel still delivers onAnimationEnd, so the earlier listener is called.
            animator.cancel();
        }
        this.region = region;
        invalidate();
    }

    public void animateRegion(Rectangle target, long durationMillis, final AnimationEndListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        final RectangleEvaluator evaluator = new RectangleEvaluator();
        // The animation starts from the region shown now, and each frame's fraction is passed to
        // RectangleEvaluator.
        animator = ValueAnimator.ofObject(new TypeEvaluator<Rectangle>() {
            @Override
            public Rectangle evaluate(float fraction, Rectangle from, Rectangle to) {
                return evaluator.evaluate(fraction, from, to);
            }
        }, region, target);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each update stores the interpolated Rectangle, so after the animation ends the
                // region stays at the last value delivered.
                region = (Rectangle) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener may be null, in which case the animation ends silently.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF r = region.toRectF();
        // Example: region (0.1, 0.2, 0.8, 0.5) in a 1000×2000 view gives left 100, top 400, right
        // 900 and bottom 1400.
        RectF px = new RectF(r.left * w, r.top * h, r.right * w, r.bottom * h);
        // The top and bottom bands cover the full width, and the side bands cover only the
        // region's height, so the four shaded rectangles never overlap.
        canvas.drawRect(0, 0, w, px.top, shade);
        canvas.drawRect(0, px.bottom, w, h, shade);
        canvas.drawRect(0, px.top, px.left, px.bottom, shade);
        canvas.drawRect(px.right, px.top, w, px.bottom, shade);
        canvas.drawRect(px, frame);
    }
}
