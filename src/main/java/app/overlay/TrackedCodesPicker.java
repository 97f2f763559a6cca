/*
 * Variant of BarcodePicker that replaces the single code outline with one outline per code the
 * session reports as tracked or lost, green when the code's g() is true and red otherwise. It
 * overrides handleScanResult, so the base class plays no feedback and its own overlay stays
 * hidden. On every recognition it rebuilds its outline list and draws that list through the
 * inherited landscapeToViewTransform.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;

import app.camera3.CameraConfig;
import app.overlay.quad.QuadPathOverlay;
import engine.RecognitionEngineThread;
import engine.ScanSession;
import scanner.ui.ScanSettings;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class TrackedCodesPicker extends BarcodePicker {

    private final Context context;
    /**
     * Handler() binds to the looper of the thread that built this view; the outline list is
     * rebuilt there.
     */
    private Handler handler2;
    private List<QuadPathOverlay> trackedOverlays;

    public TrackedCodesPicker(final Context context, final RecognitionEngineThread scanner, final CameraConfig cameraConfig,
            final boolean tablet, final ScanSettings settings) {
        super(context, scanner, cameraConfig, tablet, settings);
        this.context = context;
        this.handler2 = new Handler();
        this.trackedOverlays = new ArrayList<>(10);
    }

    /**
     * Not calling super also skips the base feedback and the viewfinder changes.
     */
    @Override
    protected void handleScanResult(final PickerResult result) {
        // Force disabled drawing
        this.overlay.setDrawEnabled(false);
    }

    @Override
    public void onRecognition(final ScanSession session) {
        super.onRecognition(session);
        // The list is rebuilt in a posted Runnable on handler2 rather than on the calling thread,
        // and the session is read only when that Runnable runs.
        handler2.post( new Runnable() {
            @Override
            public void run() {
                // Cleared each time, so only the codes of the latest session are drawn.
                trackedOverlays.clear();

                for (com.scandit.recognition.a_2 code : session.getTrackedCodes()) {
                    QuadPathOverlay overlay = new QuadPathOverlay(context);
                    overlay.setQuad(code.e());

                    if(code.g()) {
                        overlay.setColor(Color.GREEN);
                    } else {
                        overlay.setColor(Color.RED);
                    }

                    trackedOverlays.add(overlay);
                }

                for (com.scandit.recognition.a_2 code : session.getLostCodes()) {
                    QuadPathOverlay overlay = new QuadPathOverlay(context);
                    overlay.setQuad(code.e());
                    overlay.setColor(code.g() ? Color.GREEN : Color.RED) ;
                    trackedOverlays.add(overlay);
                }

                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Drawn after the base class, so these outlines sit on top, using the same frame-to-view
        // matrix.
        super.onDraw(canvas);

        canvas.save();
        canvas.concat(landscapeToViewTransform);

        // Codes
        for (final QuadPathOverlay overlay : trackedOverlays) {
            overlay.draw(canvas);
        }

        canvas.restore();
    }
}
