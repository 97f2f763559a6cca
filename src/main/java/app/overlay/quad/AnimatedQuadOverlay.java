package app.overlay.quad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import scanner.ui.ResultsProvider;
import engine.ResultListener;
import engine.ScanSession;

import app.frame.CameraState;
import app.frame.Frame;

import com.scandit.recognition.h_2;
import com.scandit.recognition.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one FilledQuadOverlay per tracking id and animates it to each new location taken from the
 * scan session results.
 */
public class AnimatedQuadOverlay extends BaseOverlay implements ResultListener {

    private class TrackedQuad {
        private int state;
        private ObjectAnimator animator;
        private final FilledQuadOverlay overlay;

        /**
         * Creates a new {@link TrackedQuad}.
         *
         * @param location the location of the object to track.
         */
        public TrackedQuad(h_2 location) {
            // Starting in STROKED lets the first update accept any requested mode.
            this.state = STROKED;
            this.animator = null;
            this.overlay = new FilledQuadOverlay(context);
            this.overlay.setQuad(location);
        }

        /**
         * @return the overlay displaying the tracked quad.
         */
        public FilledQuadOverlay getOverlay() {
            return this.overlay;
        }

        /**
         * Updates the {@link FilledQuadOverlay} for the new quad.
         *
         * @param location           the new location of the tracked object.
         * @param animationTimeInMs  the desired duration for the animation in milliseconds.
         * @param desiredDisplayMode either {@link AnimatedQuadOverlay#STROKED}, {@link AnimatedQuadOverlay#HIGHLIGHTED}
         *                           or {@link AnimatedQuadOverlay#FILLED}.
         * @param useAnimations      whether to try to animate the overlay to its new location.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public synchronized void update(h_2 location,
                                        long animationTimeInMs, int desiredDisplayMode, boolean useAnimations) {
            // Once a tracked object has left STROKED it never returns to it.
            if (this.state == AnimatedQuadOverlay.STROKED || desiredDisplayMode != AnimatedQuadOverlay.STROKED) {
                // FILLED and HIGHLIGHTED can still replace each other; only a request for STROKED
                // is ignored after the quad has left it.
                this.state = desiredDisplayMode;
            }
            // Every state must map to a non-null color in stateColors, because the value is
            // unboxed here.
            this.overlay.setColor(stateColors.get(this.state));
            this.overlay.setFilled(this.state);

            // Any running animation is cancelled, so two animators never drive the same overlay.
            if (animator != null) {
                animator.cancel();
            }

            // The evaluator writes each step into this new quad rather than into overlay.quad,
            // which serves as the start value of this animation.
            h_2 initialQuad = new h_2(
                    new Point(),
                    new Point(),
                    new Point(),
                    new Point());

            animator = ObjectAnimator.ofObject(this.overlay, "location",
                    new QuadEvaluator(initialQuad), this.overlay.quad, location);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The view is invalidated on every step so each frame is redrawn;
                    // postInvalidate may be called from any thread.
                    AnimatedQuadOverlay.this.view.postInvalidate();
                }
            });
            animator.setInterpolator(interpolator);
            // Animated updates last at least 1 ms, so an animationTimeInMs of 0 or less still
            // animates. Without animations the duration is 0 and the end value applies at once.
            animator.setDuration(useAnimations ? Math.max(1, animationTimeInMs) : 0);
            animator.start();
        }

    }

    /**
     * Quad display mode where quads are filled and drawn above all other quads.
     */
    static final int HIGHLIGHTED = 2;

    /**
     * Quad display mode where quads are filled with a certain color.
     */
    static final int FILLED = 3;

    /**
     * Quad display mode where quads are outlined (like line boxes).
     */
    static final int STROKED = 1;

    private final View view;
    private final Interpolator interpolator;
    // Keys are tracking ids.
    private final Map<Long, TrackedQuad> trackedQuads;
    /**
     * Bound to the main looper; updateQuads posts its map changes here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by display mode, with ARGB color ints as values.
     */
    private final Map<Integer, Integer> stateColors;

    /**
     * Creates a new animated quad overlay for a view.
     *
     * @param context the current application context.
     * @param view    the view in which this is being drawn.
     */
    public AnimatedQuadOverlay(Context context, View view) {
        super(context);
        this.view = view;
        interpolator = new AccelerateInterpolator();
        trackedQuads = new HashMap<Long, TrackedQuad>();
        stateColors = new HashMap<Integer, Integer>();

        // Default colours
        stateColors.put(STROKED, 0xbf39ff90);
        stateColors.put(HIGHLIGHTED, 0xbf39ff90);
        stateColors.put(FILLED, 0xbfc5c0c0);
    }

    private void drawLayer(Canvas canvas, int layer) {
        // Only quads whose current state equals layer are drawn in this pass.
        for (Long trackingId : trackedQuads.keySet()) {
            TrackedQuad drawnQuad = trackedQuads.get(trackingId);
            if (drawnQuad.state == layer) {
                drawnQuad.getOverlay().draw(canvas);
            }
        }
    }

    @Override
    public void onFrameProcessed(Frame frame, CameraState state, ResultsProvider context) {
        if (context instanceof ScanSession) {
            ScanSession session = (ScanSession) context;
            // The history and visible ids are copied because the posted update runs later, after
            // the session may have changed.
            HashMap<Long, k> scanHistory = new HashMap<Long, k>(session.getScanHistory());
            HashSet<Long> visibleIds = new HashSet<Long>(session.getVisibleIds());
            updateQuads(scanHistory, visibleIds);
        }
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (isActive()) {
            // Outlined quads are drawn first, so filled and highlighted ones cover them.
            drawLayer(canvas, STROKED);
            // Highlighted quads are drawn above filled ones
            drawLayer(canvas, FILLED);
            drawLayer(canvas, HIGHLIGHTED);
        }
    }

    @Override
    public synchronized void setActive(boolean active) {
        super.setActive(active);
        if (!active) {
            // Deactivating drops every tracked quad, so each id starts again from STROKED after
            // reactivation.
            trackedQuads.clear();
        }
    }

    /**
     * @param colors A map of {@link Integer} ({@link AnimatedQuadOverlay#STROKED}, {@link AnimatedQuadOverlay#HIGHLIGHTED} or
     *               {@link AnimatedQuadOverlay#FILLED}) to a {@link Integer} containing the color, e.g. 0xffff0000 for red.
     */
    public void setColors(Map<Integer, Integer> colors) {
        // Entries are merged, so states absent from colors keep their current color.
        stateColors.putAll(colors);
    }

    /**
     * Updates the quads displayed by this overlay with new values provided by the camera context.
     *
     * @param scanHistory A map of tracking ids to the tracked codes.
     * @param visibleIds  the set of unique tracking ids for the codes that are currently visible.
     */
    public synchronized void updateQuads(final Map<Long, k> scanHistory,
                                         final Set<Long> visibleIds) {
        // While inactive, results are ignored rather than queued.
        if (!isActive()) {
            return;
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                // Remove quads no longer in the history
                Set<Long> ids = new HashSet<Long>(scanHistory.keySet());
                // A copy of the key set is iterated so that removing entries does not disturb the
                // iteration.
                for (Long id : new ArrayList<Long>(trackedQuads.keySet())) {
                    if (!ids.contains(id)) {
                        trackedQuads.remove(id);
                    }
                }

                for (Long id : ids) {
                    k result = scanHistory.get(id);
                    TrackedQuad trackedQuad;

                    if (trackedQuads.containsKey(id)) {
                        trackedQuad = trackedQuads.get(id);
                    } else {
                        // A new id gets a TrackedQuad built from e() in STROKED and is then
                        // updated in the same pass.
                        trackedQuad = new TrackedQuad(result.e());
                        trackedQuads.put(id, trackedQuad);
                    }

                    // newState is the requested state; the state actually shown may differ,
                    // since a quad never returns to STROKED once it has left it.
                    int newState;
                    // Visibility wins over g(): a visible id is requested as FILLED even when g()
                    // is true.
                    if (visibleIds.contains(id)) {
                        // The quad is visible and will be filled
                        newState = FILLED;
                    } else if (result.g()) {
                        // The quad is not visible but will be highlighted
                        newState = HIGHLIGHTED;
                    } else {
                        // The quad is not visible and will be outlined
                        newState = STROKED;
                    }
                    trackedQuad.update(result.i(), result.h(), newState, result.j());
                }
            }
        });
    }
}
