package app.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import engine.RecognitionEngineThread;

/**
 * A class that allows zooming by spreading/pinching two fingers on the screen.
 */
public class ZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    final ScaleGestureDetector detector;
    final RecognitionEngineThread controller;

    // The current scale, relative to the scale at the beginning of the
    // gesture.
    float scale = 1.0f;
    // The zoom at the beginning of the gesture.
    float zoomAtStart = 0f;
    // Whether the gesture listener is enabled.
    boolean enabled = true;

    /**
     * Creates an instance of {@link ZoomGestureListener} that changes
     * the zoom of the provided controller.
     *
     * @param controller The controller which zoom will be changed.
     */
    ZoomGestureListener(Context activity, RecognitionEngineThread controller) {
        this.detector = new ScaleGestureDetector(activity, this);
        this.controller = controller;
    }

    /**
     * Touch events reach the detector only while enabled. Events dropped while disabled are never
     * replayed to it.
     */
    public void handleTouch(MotionEvent motionEvent) {
        if (this.enabled) {
            detector.onTouchEvent(motionEvent);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // OnScaleGestureListener implementation

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        // scale is the product of every per-event factor since onScaleBegin, so it stays relative
        // to the gesture start.
        this.scale *= this.detector.getScaleFactor();
        // Zoom changes in proportion to (1 + zoomAtStart). From 0.2, a scale of 1.5 gives 0.2 +
        // 1.2 * 0.5 = 0.8, and a scale of 0.5 gives -0.4, which is clamped to 0.
        float zoom = this.zoomAtStart + (1f + this.zoomAtStart) * (this.scale - 1f);
        zoom = Math.max(0f, Math.min(1f, zoom));
        controller.setZoom(zoom);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        this.zoomAtStart = controller.getZoomRatio();
        this.scale = 1f;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
        // Nothing to do.
    }
}
