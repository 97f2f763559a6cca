/*
 * Hosts the camera preview and passes the scanning activity's callbacks to it. Calls must come in
 * order: start creates the camera manager and registers the display listener, resume and pause
 * start and stop the camera through that manager, and stop unregisters the listener and drops the
 * manager. So resume and pause only work between start and stop. The setters only record listeners
 * and settings in fields, and the camera's start callback reads the licence flag and recognition
 * settings when the camera comes up.
 */
package com.microblink.view.recognition;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.microblink.geometry.Rectangle;
import com.microblink.hardware.FlashStateCallback;
import com.microblink.hardware.camera.CameraDescriptor;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.hardware.shake.ShakeListener;
import com.microblink.metadata.MetadataListener;
import com.microblink.metadata.MetadataSettings;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognition.RightsManager;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.secured.CameraManager2;
import com.microblink.secured.CameraManagerFactory;
import com.microblink.secured.CameraSettings;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraViewListener;
import com.microblink.view.ReadyListener;

/**
 * The camera view the scan activities host. It runs the camera (a camera manager from
 * CameraManagerFactory) through the host's lifecycle (prepare, start, resume, pause, stop, destroy)
 * and hands the recognizer its settings, region and licence. Recognition runs only under an accepted
 * licence; the results go to the ScanResultListener, which continues scanning when it is done.
 */
public class RecognizerView extends FrameLayout {

    /**
     * Filled by the camera setters and handed to the camera manager factory in start.
     */
    private final CameraSettings cameraSettings = new CameraSettings();
    private CameraViewListener cameraViewListener;
    private ScanResultListener scanResultListener;
    private ReadyListener activityFlipListener;
    private ShakeListener shakeListener;
    private MetadataListener metadataListener;
    private MetadataSettings metadataSettings;
    private RecognitionSettings recognitionSettings;
    private CameraAspectMode aspectMode = CameraAspectMode.ASPECT_FIT;
    /**
     * The region is in fractions of the frame; the default covers all of it.
     */
    private Rectangle scanningRegion = new Rectangle(0f, 0f, 1f, 1f);
    private RectF[] detectionRects;
    /**
     * Set only after RightsManager has accepted a key, and read when the camera starts to decide
     * whether to call onRecognitionStart.
     */
    private boolean licensed;
    private boolean scanningPaused;
    /**
     * True from the camera's start callback until pause. It guards the flash calls and the
     * preview-stopped callback.
     */
    private boolean cameraStarted;
    private CameraManager2 cameraManager;
    /**
     * The last known display rotation, a Surface.ROTATION_ constant, seeded by prepare and
     * compared in the display listener.
     */
    private int displayRotation;

    private final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayChanged(int displayId) {
            // A detached view has no display; keeping the stored rotation then reports no change.
            int rotation = getDisplay() == null ? displayRotation : getDisplay().getRotation();
            // a turn by 180 degrees changes no configuration: only this tells the host
            if (rotation != displayRotation) {
                displayRotation = rotation;
                if (activityFlipListener != null) {
                    activityFlipListener.onReady();
                }
            }
        }

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }
    };

    public RecognizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the preview's place: the camera's frames are drawn by the camera manager
        setBackgroundColor(Color.BLACK);
    }

    public void setLicenseKey(String licenseKey) throws InvalidLicenceKeyException {
        setLicense(licenseKey, null);
    }

    public void setLicense(String licenseKey, String licensee) throws InvalidLicenceKeyException {
        // Cleared first, so that when RightsManager.setLicense throws, the view stays unlicensed
        // rather than keeping the state of an earlier key.
        licensed = false;
        RightsManager.setLicense(licenseKey, licensee);
        licensed = true;
    }

    public void setCameraEventsListener(CameraViewListener listener) {
        this.cameraViewListener = listener;
    }

    public void setScanResultListener(ScanResultListener listener) {
        this.scanResultListener = listener;
    }

    public void setOnActivityFlipListener(ReadyListener listener) {
        this.activityFlipListener = listener;
    }

    public void setShakeListener(ShakeListener listener) {
        this.shakeListener = listener;
    }

    public void setMetadataCallbacks(MetadataListener listener, MetadataSettings settings) {
        this.metadataListener = listener;
        this.metadataSettings = settings;
    }

    public void setAspectMode(CameraAspectMode aspectMode) {
        this.aspectMode = aspectMode;
    }

    public void setOptimizeCameraForNearScan(boolean optimize) {
        cameraSettings.optimizeForNearScan = optimize;
    }

    public void setVideoResolutionPreset(VideoResolutionPreset preset) {
        cameraSettings.videoResolutionPreset = preset == null ? VideoResolutionPreset.DEFAULT : preset;
    }

    public void setForceUseLegacyCamera(boolean forceLegacy) {
        cameraSettings.forceLegacyApi = forceLegacy;
    }

    public void setRecognitionSettings(RecognitionSettings settings) {
        this.recognitionSettings = settings;
    }

    public void updateRecognitionSettings(RecognitionSettings settings) {
        this.recognitionSettings = settings;
    }

    public void setScanningRegion(Rectangle region, boolean rotateWithView) {
        this.scanningRegion = region;
    }

    public void setDetectionRects(RectF[] rects, boolean rotateWithView) {
        this.detectionRects = rects;
    }

    public void prepare() {
        // Seeds the rotation the display listener compares against; when there is no display yet,
        // ROTATION_0 is assumed.
        displayRotation = getDisplay() == null ? Surface.ROTATION_0 : getDisplay().getRotation();
    }

    public void start() {
        cameraManager = new CameraManagerFactory(getContext()).createCameraManager(new CameraDescriptor(false), cameraSettings);
        // Callbacks arrive on this view's handler, and the listener stays registered until stop.
        getContext().getSystemService(DisplayManager.class).registerDisplayListener(displayListener, getHandler());
    }

    public void resume() {
        // Only from Android M, where the camera permission is granted at run time.
        if (cameraViewListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // the preview is starting: the host checks the camera permission here
            cameraViewListener.onPreviewStarted();
        }
        cameraManager.startCamera(new CameraManager2.Listener() {
            @Override
            public void onCameraStarted() {
                cameraStarted = true;
                if (cameraViewListener != null) {
                    cameraViewListener.onCameraStarted();
                    // Recognition is announced only when there is both an accepted licence and
                    // recognition settings, and only to a camera listener that has been set.
                    if (licensed && recognitionSettings != null) {
                        cameraViewListener.onRecognitionStart();
                    }
                }
            }

            @Override
            public void onCameraFailed(Throwable error) {
                // without the permission the camera waits for the host's permission request
                if (!(error instanceof SecurityException) && cameraViewListener != null) {
                    cameraViewListener.onError(error);
                }
            }
        });
    }

    public void pause() {
        cameraManager.stopCamera();
        // Only a started camera reports a stopped preview; resetting the flag keeps a second pause
        // from reporting it again.
        if (cameraStarted) {
            cameraStarted = false;
            if (cameraViewListener != null) {
                cameraViewListener.onPreviewStopped();
            }
        }
    }

    public void stop() {
        getContext().getSystemService(DisplayManager.class).unregisterDisplayListener(displayListener);
        // The manager is dropped here, so resume and pause after stop need a new start first.
        cameraManager = null;
    }

    public void destroy() {
        // Only the camera, result and metadata listeners are cleared; the flip and shake listeners
        // stay set.
        cameraViewListener = null;
        scanResultListener = null;
        metadataListener = null;
    }

    public void applyConfiguration(Configuration configuration) {
        // Only requests a new layout, so the preview and overlays are measured again for the new
        // configuration.
        requestLayout();
    }

    public int getHostScreenOrientation() {
        // Combines the configuration's orientation with the display rotation. Landscape at
        // ROTATION_270 gives reverse landscape, and at any other rotation gives landscape.
        // Portrait at ROTATION_180 gives reverse portrait, and at any other rotation gives
        // portrait.
        int rotation = getDisplay() == null ? Surface.ROTATION_0 : getDisplay().getRotation();
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            return rotation == Surface.ROTATION_270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return rotation == Surface.ROTATION_180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void addOverlayView(View view, boolean rotatable) {
        // Each overlay fills the view; because it is added later, it draws above the preview and
        // any earlier overlays.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isFlashAvailable() {
        // The short-circuit means the camera manager is only asked once the camera has started.
        return cameraStarted && cameraManager.isTorchSupported();
    }

    public void setFlash(boolean on, FlashStateCallback callback) {
        if (!cameraStarted) {
            // A camera that has not started answers false at once without touching the manager;
            // the callback must not be null here.
            callback.onFlashToggled(false);
            return;
        }
        cameraManager.setTorch(on, callback);
    }

    public void pauseScanning() {
        scanningPaused = true;
    }

    public void resumeScanning(boolean resetState) {
        // Only the pause flag changes; restartScanning and continueScanning both end here.
        scanningPaused = false;
    }

    public void restartScanning() {
        resumeScanning(true);
    }

    public void continueScanning() {
        resumeScanning(false);
    }

    public boolean isScanningPaused() {
        return scanningPaused;
    }
}
