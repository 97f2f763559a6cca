/*
 * Shows a live barcode-scanning overlay (a viewfinder, a torch button, a camera-switch button and
 * an outline of recognized codes) and turns recognition results into sound, vibration and
 * on-screen changes. Camera and recognition callbacks post numbered messages to MessageHandler.
 * The handler updates frame size, rotation and mirroring, rebuilds the frame-to-view matrix, and
 * passes a PickerResult to handleScanResult. The GUI style set in setGuiStyle decides which
 * viewfinder and outline overlay are used. onDraw paints the viewfinder in view pixels and the
 * overlay through landscapeToViewTransform, while taps are mapped through viewToLandscapeTransform
 * to set a focus point.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.camera.BaseCameraController;
import app.camera.CameraListener;
import app.camera3.CameraConfig;
import app.geometry.RectUtils;
import app.overlay.controls.CameraSwitchButton;
import app.overlay.controls.TextInputView;
import app.overlay.controls.ToggleDescriptionButton;
import app.overlay.controls.TorchButton;
import app.overlay.quad.AnimatedQuadOverlay;
import app.overlay.quad.BaseOverlay;
import app.overlay.quad.QuadPathOverlay;
import app.overlay.viewfinder.DefaultViewfinder;
import app.overlay.viewfinder.FixedViewfinder;
import app.overlay.viewfinder.ViewfinderDrawer;
import app.util.DisplayUtils;
import app.warning.ScanWarning;
import engine.RecognitionEngineThread;
import engine.ScanOverlay;
import engine.ScanSession;
import scanner.ui.ScanSettings;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ViewConstructor" })
public class BarcodePicker extends ScanOverlay implements CameraListener {
    
    // Passed on to every viewfinder and button this picker builds.
    private final boolean tablet;
    private final RecognitionEngineThread scanner;
    private final CameraConfig cameraSource;
    // Applied to each new viewfinder in setGuiStyle; its RECOGNIZED entry also becomes the
    // overlay's color.
    private final Map<ViewfinderState, Integer> viewfinderColors;
    // Handed to the animated overlay's setColors when style 3 is chosen.
    private final Map<Integer, Integer> decodedLineWidths;
    private final TorchButton torchButton;
    private final CameraSwitchButton cameraSwitchButton;
    private final ToggleDescriptionButton ocrButton;
    private final FeedbackPlayer feedback;
    private final ZoomGestureListener gestureHandler;
    // Receives every numbered message; created with no looper argument, so it runs on the looper
    // of the thread that built this view.
    private final Handler handler;
    private TextInputView topBar;
    private ViewfinderDrawer viewfinder;
    // Replaced in setGuiStyle for styles 0 and 3; handleScanResult and resetViewfinder switch its
    // drawing on and off.
    protected BaseOverlay overlay;
    // True while the scanner's facing is 1, set on each camera-opened message; adds a horizontal
    // flip to the matrix.
    private boolean mirrored;
    private boolean mirrorVertically;
    // Maps frame pixel coordinates to view pixels; protected so a subclass can draw its own
    // outlines with it.
    protected final Matrix landscapeToViewTransform;

    private final Matrix viewToLandscapeTransform;
    
    // Last frame size seen in a PROCESS_FRAME message; while either is 0, updateTransforms leaves
    // both matrices as identity.
    private int frameWidth;
    private int frameHeight;
    // Starts at -1; onRecognition compares each session's orientation with it and posts message 8
    // when they differ.
    private int rotation;
    private int guiStyle;
    private boolean guiEnabled;
    private boolean showHints;
    // Applied on both sides: updateTransforms subtracts twice the offset from the view height.
    private int offsetY;
    private int offsetX;
    private boolean autoFocusOnTap;
    private String missingCameraPermissionInfo;
    // Added to each opened camera and removed on close; it holds this picker only weakly.
    private com.scandit.base.util.b_2<Integer> torchAvailabilityCallback;

    public BarcodePicker(final Context context,
                         final RecognitionEngineThread recognitionEngineThread,
                         final CameraConfig cameraSource,
                         final boolean tablet,
                         final ScanSettings settings
    ) {
        super(context);
        
        this.topBar = null;
        this.viewfinder = null;
        this.overlay = null;
        this.mirrored = false;
        this.landscapeToViewTransform = new Matrix();
        this.viewToLandscapeTransform = new Matrix();
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.rotation = -1;
        this.guiEnabled = true;
        this.showHints = true;
        this.offsetY = 0;
        this.offsetX = 0;
        this.autoFocusOnTap = true;
        this.missingCameraPermissionInfo = "The Barcode Picker was unable to access the device's camera.\n\nGo to the App's Settings check that it has permission to use the camera.";
        this.torchAvailabilityCallback = new TorchAvailabilityCallback(this);
        // Any positive setting value turns on the vertical flip that updateTransforms applies
        // last.
        this.mirrorVertically = settings.getIntSetting("mirror_preview_vertically") > 0;
        this.handler = new MessageHandler(this);
        this.scanner = recognitionEngineThread;
        this.tablet = tablet;
        this.cameraSource = cameraSource;
        this.viewfinderColors = new HashMap<>();
        this.decodedLineWidths = new HashMap<>();
        this.overlay = new QuadPathOverlay(context);
        this.viewfinder = new DefaultViewfinder(context, tablet, this.guiStyle);
        // The outline stays hidden until a recognized code or a style change enables drawing.
        this.overlay.setDrawEnabled(false);
        // Registers this picker as the engine's camera callback, so onCameraOpened and
        // onCameraClosed reach it.
        this.scanner.setCameraCallback(this);
        (this.torchButton = new TorchButton(context, tablet)).setOnClickListener(new TorchClickListener());
        this.addView(this.torchButton);
        (this.cameraSwitchButton = new CameraSwitchButton(context, tablet)).setOnClickListener(new CameraSwitchListener());
        this.addView(this.cameraSwitchButton);
        this.ocrButton = null;
        // A ViewGroup skips onDraw by default; without this the viewfinder and overlay would never
        // be painted.
        this.setWillNotDraw(false);
        this.feedback = new FeedbackPlayer(context);
        this.gestureHandler = new ZoomGestureListener(context, recognitionEngineThread);
    }

    // The switch button's stored value decides: 1 shows it only on a tablet display, 2 shows it,
    // and any other value hides it. In every case the camera source must also report a front
    // camera, through two checks.
    private boolean areButtonsVisible() {
        final boolean visibility = (this.cameraSwitchButton.getVisibilityIfAvailable() == 1) ? this.cameraSource.isTabletDisplay() : (this.cameraSwitchButton.getVisibilityIfAvailable() == 2);
        return visibility && this.cameraSource.hasFrontCamera() && this.cameraSource.isFrontCameraPresent();
    }
    
    // Called on each camera-opened message; shows a long toast only when the scanner reports its
    // online feature.
    private static void showTestLicenseWarning(final BarcodePicker picker) {
        if (picker.scanner != null && picker.scanner.hasOnlineFeature()) {
            Toast.makeText(picker.getContext(), "Scandit SDK test license. Requires internet access.", Toast.LENGTH_LONG).show();
        }
    }
    
    // Builds landscapeToViewTransform in order: divide by the frame size to get 0..1, flip x about
    // the centre if mirrored, rotate about the centre, scale to the view size minus twice each
    // offset, shift by the offsets, then optionally flip y. Example: a 1280x720 frame, a 1080x1920
    // view, no offsets and rotation 90. Frame point (1280, 0) becomes (1, 0), rotates to (1, 1)
    // and lands at (1080, 1920).
    private void updateTransforms(final int rotation, final int landscapeWidth, final int landscapeHeight, final int viewfinderWidth, final int viewfinderHeight) {
        this.landscapeToViewTransform.reset();
        this.viewToLandscapeTransform.reset();
        // With no frame size yet, both matrices stay identity after the resets above.
        if (viewfinderWidth != 0 && viewfinderHeight != 0) {
            final float viewWidth = (float) (landscapeWidth - 2 * this.offsetX);
            final float viewHeight = (float) (landscapeHeight - 2 * this.offsetY);
            this.landscapeToViewTransform.postScale(1.0f / viewfinderWidth, 1.0f / viewfinderHeight);
            if (this.mirrored) {
                // Flips about 0.5 while still in 0..1, so x becomes 1 - x before rotation.
                this.landscapeToViewTransform.postScale(-1.0f, 1.0f, 0.5f, 0.5f);
            }
            this.landscapeToViewTransform.postRotate((float) rotation, 0.5f, 0.5f);
            this.landscapeToViewTransform.postScale(viewWidth, viewHeight);
            this.landscapeToViewTransform.postTranslate((float) this.offsetX, (float) this.offsetY);
            if (this.mirrorVertically) {
                // Flipping y and then shifting by the view height turns a view y into height - y.
                this.landscapeToViewTransform.postScale(1.0f, -1.0f);
                this.landscapeToViewTransform.postTranslate(0.0f, (float) landscapeHeight);
            }
            // Applies only the offset and scale steps: a touch at (offsetX + viewWidth/2, offsetY
            // + viewHeight/2) maps to (0.5, 0.5).
            this.viewToLandscapeTransform.postTranslate((float) (-this.offsetX), (float) (-this.offsetY));
            this.viewToLandscapeTransform.postScale(1.0f / viewWidth, 1.0f / viewHeight);
        }
    }
    
    // Undoes what handleScanResult set for a code: hides the outline and shows the viewfinder
    // unless the GUI is off or the style is 4. Runs when the delayed message 1 fires.
    private void resetViewfinder() {
        this.overlay.setDrawEnabled(false);
        this.viewfinder.setViewfinderVisible(this.guiEnabled && this.guiStyle != 4);
        this.viewfinder.setHintsVisible(this.showHints);
        this.invalidate();
    }
    
    public void setTorchOffImages(final Bitmap off, final Bitmap pressed) {
        this.torchButton.setImage("off", off);
        this.torchButton.setImage("off_pressed", pressed);
    }
    
    public void setTorchOnImages(final Bitmap on, final Bitmap pressed) {
        this.torchButton.setImage("on", on);
        this.torchButton.setImage("on_pressed", pressed);
    }
    
    // Passes the current primary rect and the point to RectUtils.centerRectAt and stores the
    // result; no redraw is requested here.
    public void setPrimaryRegion(final float x, final float y) {
        final RectF newRect = RectUtils.centerRectAt(this.viewfinder.getPrimaryRect(), x, y);
        this.viewfinder.setPrimaryRect(newRect);
    }
    
    public void setSecondaryRegion(final float x, final float y) {
        final RectF newRect = RectUtils.centerRectAt(this.viewfinder.getSecondaryRect(), x, y);
        this.viewfinder.setSecondaryRect(newRect);
    }
    
    // Feedback comes first. A non-tracking result whose first code's g() is true plays the beep
    // feedback, and a tracking result flagged new plays the tracking feedback. With the GUI
    // disabled (style 2), nothing else happens.
    protected void handleScanResult(final PickerResult result) {
        if (!result.tracking && result.code != null && result.code.g()) {
            this.feedback.playBeepFeedback();
        }
        else if (result.tracking && result.newCode) {
            this.feedback.playTrackingFeedback();
        }
        if (!this.guiEnabled) {
            return;
        }
        // Style 1 keeps the viewfinder and never draws outlines; style 3 hands drawing to the
        // overlay whatever the result.
        if (this.guiStyle == 1) {
            this.viewfinder.setViewfinderVisible(true);
            this.overlay.setDrawEnabled(false);
        }
        else if (this.guiStyle == 3) {
            this.viewfinder.setViewfinderVisible(false);
            this.overlay.setDrawEnabled(true);
        }
        else if (result.code != null && result.code.g()) {
            this.viewfinder.setViewfinderVisible(false);
            this.viewfinder.setHintsVisible(this.showHints && this.guiStyle == 4);
            final String model = Build.MODEL;
            // On two device models the outline is skipped, but the viewfinder is still hidden and
            // the reset still queued.
            if (!model.equals("Glass 2 (OEM)") && !model.equals("S1000")) {
                this.overlay.setDrawEnabled(true);
                this.overlay.setQuad(result.code.e());
            }
            // Removing the pending reset before queueing a new one brings the viewfinder back 1000
            // ms after the last recognized code: codes at 0 ms and 600 ms reset it at 1600 ms.
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 1000L);
        }
        this.invalidate();
    }
    
    @Override
    public void onCameraOpened(final BaseCameraController baseCameraController, final BaseCameraController.CameraFacing cameraFacing, final int width, final int height) {
        // Width and height travel in arg1/arg2; the handler uses them only if the mirror state
        // changes.
        this.handler.sendMessage(this.handler.obtainMessage(3, width, height));
        baseCameraController.addTorchListener(this.torchAvailabilityCallback);
    }
    
    @Override
    public void onCameraClosed(final BaseCameraController baseCameraController) {
        // Message 4 repaints and frees the sounds; the torch callback is then detached from the
        // closed camera.
        this.handler.sendEmptyMessage(4);
        baseCameraController.removeTorchListener(this.torchAvailabilityCallback);
    }
    
    @Override
    public void onFocusRegionsChanged(final float x1, final float y1, final float x2, final float y2) {
        // The first point re-centres the secondary region and the second point the primary one.
        this.setSecondaryRegion(x1, y1);
        this.setPrimaryRegion(x2, y2);
    }
    
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void dispatchDraw(final Canvas canvas) {
        // On every draw pass, after the children are drawn, the switch button is set to VISIBLE
        // (0) or GONE (8). Both buttons are then laid out below the top bar's height, or from 0
        // without one.
        super.dispatchDraw(canvas);
        this.cameraSwitchButton.setVisibility((this.areButtonsVisible() ? 0 : 8));
        final int yOffset = (this.topBar != null) ? this.topBar.getHeight() : 0;
        this.torchButton.updateLayout(this.getWidth(), this.getHeight(), yOffset);
        this.cameraSwitchButton.updateLayout(this.getWidth(), this.getHeight(), yOffset);
    }
    
    @Override
    public void onRecognition(final ScanSession session) {
        final List<com.scandit.recognition.a_2> codes = session.getCodes();
        if (!codes.isEmpty()) {
            this.handler.sendMessage(this.handler.obtainMessage(2, codes));
        }
        final ScanWarning warning = session.getWarning();
        if (warning != null) {
            warning.show();
        }

        // send message only if orientation has changed
        if (session.getOrientation() != this.rotation) {
            this.handler.sendMessage(this.handler.obtainMessage(8, session.getOrientation(), 0));
        }
        // Message 8 is queued before this one, so the new rotation is stored and applied before
        // this frame's result is handled.
        final PickerResult result = new PickerResult(codes, session.isTracking(), session.isNewCode());
        // The frame size travels in arg1/arg2 so the handler can notice a size change and rebuild
        // the matrices.
        this.handler.sendMessage(this.handler.obtainMessage(0, session.getFrameWidth(), session.getFrameHeight(), result));
    }
    
    // Takes effect at the next updateTransforms call; the matrices aren't recomputed here.
    @Override
    public void setOffset(final int x, final int y) {
        this.offsetX = x;
        this.offsetY = y;
    }
    
    // Returns the field itself, so callers see later updates, and any change they make alters
    // drawing.
    public Matrix getLandscapeToViewTransform() {
        return this.landscapeToViewTransform;
    }

    @Override
    public String getMissingCameraPermissionInfoText() {
        return missingCameraPermissionInfo;
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        // The viewfinder draws in view pixels; the overlay goes through landscapeToViewTransform,
        // so its quad is in frame pixels. save/restore keeps that matrix from reaching later
        // drawing.
        this.viewfinder.draw(canvas);
        canvas.save();
        canvas.concat(this.landscapeToViewTransform);
        this.overlay.draw(canvas);
        canvas.restore();
    }
    
    @Override
    public void setCameraSwitchVisibility(int visibility) {
        final String model = Build.MODEL;
        // On one device model any requested value becomes 0, which areButtonsVisible treats as
        // hidden.
        if (model.equals("GT-P1000")) {
            visibility = 0;
        }
        this.cameraSwitchButton.setVisibilityIfAvailable(visibility);
        this.invalidate();
    }
    
    @Override
    protected void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        // Uses the display rotation here, while the frame and orientation messages use the
        // rotation stored from sessions.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewfinder.setFrameSize(width, height);
        this.updateTransforms(DisplayUtils.getDisplayRotation(this.getContext()), width, height, this.frameWidth, this.frameHeight);
        this.invalidate();
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // View coordinates, mapped into 0..1 by the inverse transform.
        final float[] touchPoint = { event.getX(), event.getY() };
        this.viewToLandscapeTransform.mapPoints(touchPoint);
        // A tap is an ACTION_UP (1) less than 100 ms after its down event; longer presses only
        // reach the zoom gesture handler.
        if (this.autoFocusOnTap && event.getAction() == 1 && event.getEventTime() - event.getDownTime() < 100L) {
            this.scanner.setFocusPointAsync(new PointF((float) touchPoint[0], (float) touchPoint[1]));
        }
        this.gestureHandler.handleTouch(event);
        // Returning true claims every touch, so the rest of each gesture keeps arriving here.
        return true;
    }
    
    @Override
    public void setAutoFocusOnTapEnabled(final boolean autoFocusOnTap) {
        this.autoFocusOnTap = autoFocusOnTap;
    }

    @Override
    public void setBeepEnabled(final boolean activated) {
        this.feedback.setBeepEnabled(activated);
    }
    
    @Override
    public void setCameraSwitchBackContentDescription(final String contentDescriptionWhenBack) {
        this.cameraSwitchButton.setContentDescriptionWhenBack(contentDescriptionWhenBack);
    }
    
    @Override
    public void setCameraSwitchFrontContentDescription(final String contentDescriptionWhenFront) {
        this.cameraSwitchButton.setContentDescriptionWhenFront(contentDescriptionWhenFront);
    }

    @Override
    public void setGuiStyle(int style) {
        // Re-selecting the current style does nothing, so the viewfinder isn't rebuilt.
        if (this.guiStyle == style) {
            return;
        }
        // Style 3 is refused below API 11, and guiStyle stays unchanged.
        if (style == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Log.e("ScanditSDK", "The MatrixScan GUI is not available for Android versions below 11");
            return;
        }
        // Drops a pending viewfinder reset and detaches an animated overlay from the scanner
        // before the overlay may be replaced.
        this.handler.removeMessages(1);
        if (this.overlay instanceof AnimatedQuadOverlay) {
            final AnimatedQuadOverlay overlay = (AnimatedQuadOverlay) this.overlay;
            this.scanner.removeSecondaryListener(overlay);
        }
        this.guiStyle = style;
        if (style == 1) {
            // Each branch builds the new viewfinder from the previous one; styles 1, 2 and 4 keep
            // the current overlay.
            this.viewfinder = new FixedViewfinder(this.getContext(), this.tablet, this.viewfinder, style);
            this.viewfinder.setViewfinderVisible(true);
            this.guiEnabled = true;
        }
        else if (style == 0) {
            this.viewfinder = new DefaultViewfinder(this.getContext(), this.tablet, this.viewfinder, style);
            this.overlay = new QuadPathOverlay(this.getContext());
            this.viewfinder.setViewfinderVisible(true);
            this.guiEnabled = true;
        }
        else if (style == 2 || style == 4) {
            this.viewfinder = new DefaultViewfinder(this.getContext(), this.tablet, this.viewfinder, style);
            // Style 2 turns the GUI off, so handleScanResult stops after feedback; style 4 keeps
            // it on with the viewfinder hidden.
            this.guiEnabled = (style != 2);
            this.viewfinder.setViewfinderVisible(false);
        }
        else if (style == 3) {
            this.viewfinder = new DefaultViewfinder(this.getContext(), this.tablet, this.viewfinder, style);
            // The animated overlay is registered with the scanner as a secondary listener, so it
            // gets results directly rather than through handleScanResult.
            final AnimatedQuadOverlay overlay = new AnimatedQuadOverlay(this.getContext(), this);
            overlay.setColors(this.decodedLineWidths);
            this.scanner.addSecondaryListener(overlay);
            this.overlay = overlay;
            this.viewfinder.setViewfinderVisible(false);
            this.guiEnabled = true;
        }
        // Shared by every style that passed the checks, including unknown values, which keep the
        // old viewfinder but still set guiStyle.
        this.viewfinder.setFrameSize(this.getWidth(), this.getHeight());
        this.viewfinder.setHintsVisible(this.showHints);
        this.viewfinder.setColors(this.viewfinderColors);
        // The overlay takes a color only when RECOGNIZED has one configured; otherwise it keeps
        // its own.
        if (this.viewfinderColors.containsKey(ViewfinderState.RECOGNIZED)) {
            this.overlay.setColor((int) this.viewfinderColors.get(ViewfinderState.RECOGNIZED));
        }
        this.overlay.setDrawEnabled(true);
        this.invalidate();
    }
    
    @Override
    public void setMissingCameraPermissionInfoText(final String missingCameraPermissionInfo) {
        this.missingCameraPermissionInfo = missingCameraPermissionInfo;
    }
    
    @Override
    public void setPinchToZoomEnabled(final boolean activated) {
        this.gestureHandler.setEnabled(activated);
    }

    @Override
    public void setScanningActive(final boolean active) {
        // Views change directly only on the main thread. Elsewhere the value goes out as message
        // 7, whose case calls this method again on the handler's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.viewfinder.setActive(active);
            this.overlay.setActive(active);
            this.invalidate();
        }
        else {
            this.handler.sendMessage(this.handler.obtainMessage(7, active));
        }
    }

    @Override
    public void setTorchEnabled(final boolean enabled) {
        this.torchButton.setVisibleIfTorchAvailable(enabled);
    }
    
    @Override
    public void setTorchOffContentDescription(final String contentDescription) {
        this.torchButton.setContentDescriptionWhenOff(contentDescription);
    }
    
    @Override
    public void setTorchOffImage(final Bitmap image) {
        // The same bitmap serves both the normal and pressed states.
        Log.w("ScanditSDK", "The function 'setTorchOffImage(Bitmap)' is deprecated. Use setTorchOffImage(Bitmap,Bitmap) instead.");
        this.setTorchOffImages(image, image);
    }
    
    @Override
    public void setTorchOnContentDescription(final String contentDescription) {
        this.torchButton.setContentDescriptionWhenOn(contentDescription);
    }
    
    @Override
    public void setTorchOnImage(final Bitmap image) {
        Log.w("ScanditSDK", "The function 'setTorchOnImage(Bitmap)' is deprecated. Use setTorchOnImage(Bitmap,Bitmap) instead.");
        this.setTorchOnImages(image, image);
    }
    
    @Override
    public void setVibrateEnabled(final boolean enabled) {
        this.feedback.setVibrateEnabled(enabled);
    }
    
    @Override
    public void setViewfinderCenter(final PointF center) {
        // The secondary and then the primary rect are both re-centred on the same point.
        this.viewfinder.setSecondaryRect(RectUtils.centerRectAt(this.viewfinder.getSecondaryRect(), center));
        this.viewfinder.setPrimaryRect(RectUtils.centerRectAt(this.viewfinder.getPrimaryRect(), center));
        this.invalidate();
    }
    
    // The primary region becomes the rectangle at (x, y) of size w by h, in 0..1 of the view.
    @Override
    public void setScanRegion(final float x, final float y, final float w, final float h) {
        this.viewfinder.setPrimaryRect(new RectF(x, y, x + w, y + h));
        this.invalidate();
    }

    public void setViewfinderCornerRadius(final int viewfinderCornerRadius) {
        this.viewfinder.setCornerRadius(viewfinderCornerRadius);
        this.invalidate();
    }
    
    @Override
    public void setTextRecognitionSwitchText(final String switchText) {
    }
    
    public void setViewfinderDecodedLineWidth(final int width) {
        // Only a QuadPathOverlay takes a stroke width; otherwise the call changes nothing and
        // requests no redraw.
        if (this.overlay instanceof QuadPathOverlay) {
            ((QuadPathOverlay) this.overlay).setStrokeWidth(width);
            this.invalidate();
        }
    }
    
    public void setViewfinderLineWidth(final int width) {
        this.viewfinder.setLineWidth(width);
        this.invalidate();
    }
    
    @Override
    public void setTextRecognitionSwitchVisible(final boolean visible) {
    }
    
    
    // Keeps only the session's first code, or null when the list is empty, together with the
    // tracking and new-code flags that handleScanResult reads.
    public class PickerResult {
        private com.scandit.recognition.a_2 code;
        private boolean tracking;
        private boolean newCode;
        
        public PickerResult(final List<com.scandit.recognition.a_2> codes, final boolean mode, final boolean isNew) {
            this.code = (codes.isEmpty() ? null : codes.get(0));
            this.tracking = mode;
            this.newCode = isNew;
        }
    }
    
    // Facing 1 requests camera mode 0 and any other facing requests mode 1. The button stays
    // disabled until the camera-opened message re-enables it, so taps during the switch are
    // ignored.
    private final class CameraSwitchListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (scanner.getFacing() == 1) {
                cameraSwitchButton.setEnabled(false);
                scanner.setCameraMode(0);
            }
            else {
                cameraSwitchButton.setEnabled(false);
                scanner.setCameraMode(1);
            }
        }
    }
    
    // Mode 1 turns the torch on and mode 2 turns it off, updating the button before the scanner;
    // any other mode changes nothing.
    private final class TorchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int mode = scanner.getTorchMode();
            if (mode == 1) {
                torchButton.turnOn();
                scanner.setTorchEnabled(true);
            }
            else if (mode == 2) {
                torchButton.turnOff();
                scanner.setTorchEnabled(false);
            }
        }
    }

    // Keys of viewfinderColors; the RECOGNIZED color is also given to the outline overlay.
    public enum ViewfinderState {
        DEFAULT, 
        RECOGNIZED;
    }

    // Forwards each torch change as message 11, with the old value in arg1 and the new one in
    // arg2. Once the picker has been collected, changes are dropped.
    private static class TorchAvailabilityCallback implements com.scandit.base.util.b_2<Integer> {

        private WeakReference<BarcodePicker> owner;

        TorchAvailabilityCallback(final BarcodePicker owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void a(final Integer oldValue, final Integer newValue) {
            final BarcodePicker barcodePicker = this.owner.get();
            if (barcodePicker == null) {
                return;
            }
            barcodePicker.handler.sendMessage(barcodePicker.handler.obtainMessage(11, (int) oldValue, (int) newValue));
        }
    }

    // Handles every numbered message on its looper. Holding the picker weakly means queued
    // messages don't keep it alive, and messages that arrive after it is collected are ignored.
    private static final class MessageHandler extends Handler {

        WeakReference<BarcodePicker> owner;

        MessageHandler(BarcodePicker barcodePicker) {
            owner = new WeakReference<>(barcodePicker);
        }

        @Override
        public void handleMessage(Message msg) {
            final BarcodePicker picker = owner.get();
            if (picker == null) {
                return;
            }
            switch (msg.what) {
                // PROCESS_FRAME
                case 0: {
                    // The matrices are rebuilt only when the frame size changes, and before the
                    // result that uses them is drawn.
                    if (msg.arg1 != picker.frameWidth || msg.arg2 != picker.frameHeight) {
                        picker.frameWidth = msg.arg1;
                        picker.frameHeight = msg.arg2;
                        picker.updateTransforms(picker.rotation, picker.getWidth(), picker.getHeight(), picker.frameWidth, picker.frameHeight);
                    }
                    picker.handleScanResult((PickerResult) msg.obj);
                    break;
                }
                // RESET_VIEWFINDER
                case 1: {
                    picker.resetViewfinder();
                    break;
                }
                // CAMERA_OPENED
                case 3: {
                    showTestLicenseWarning(picker);
                    picker.cameraSwitchButton.setEnabled(true);
                    picker.cameraSwitchButton.setCameraFacingDirection(picker.scanner.getFacing());
                    // Facing 1 counts as mirrored. The matrices are rebuilt with the camera size
                    // from arg1/arg2 only when the mirror state flips.
                    final boolean mirrored = picker.scanner.getFacing() == 1;
                    if (mirrored != picker.mirrored) {
                        picker.mirrored = mirrored;
                        picker.updateTransforms(picker.rotation, picker.getWidth(), picker.getHeight(), msg.arg1, msg.arg2);
                    }
                    // Reloads sounds freed on close; loadSounds skips any that are still loaded.
                    picker.feedback.loadSounds(picker.getContext());
                    picker.invalidate();
                    break;
                }
                // CAMERA_CLOSED
                case 4: {
                    picker.invalidate();
                    // Frees the sound pool; the next camera-opened message loads it again.
                    picker.feedback.release();
                    break;
                }
                // CLEAR_TEXT_VIEW, then falls through to redraw
                case 5: {
                    if (picker.topBar != null) {
                        picker.topBar.clear();
                    }
                }
                // UPDATE_VIEW
                case 6: {
                    picker.invalidate();
                    break;
                }
                // SET_ACTIVE_STATE
                case 7: {
                    picker.setScanningActive((Boolean) msg.obj);
                    break;
                }
                // UPDATE_ORIENTATION
                case 8: {
                    // Stores the session's orientation and rebuilds both matrices with it right
                    // away.
                    picker.rotation = msg.arg1;
                    picker.updateTransforms(picker.rotation, picker.getWidth(), picker.getHeight(), picker.frameWidth, picker.frameHeight);
                    break;
                }
                // UPDATE_OCR_SWITCH_STATE
                case 9: {
                    Log.i("ScanditSDK", String.format("UPDATE_OCR_STATE: %d", msg.arg1));
                    if (picker.ocrButton != null) {
                        picker.ocrButton.setState((msg.arg1 == 1) ? "on" : "off");
                        break;
                    }
                    break;
                }
                // PLAY_FEEDBACK
                case 10: {
                    picker.feedback.playBeepFeedback();
                    break;
                }
                // TORCH_STATE_CHANGED
                case 11: {
                    // Only the new availability value in arg2 is used.
                    picker.torchButton.setTorchAvailability(msg.arg2);
                    break;
                }
            }
        }
    }
}
