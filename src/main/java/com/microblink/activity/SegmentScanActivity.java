package com.microblink.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sdk.ui.resources.Drawables;
import sdk.ui.resources.Ids;
import sdk.ui.resources.Layouts;
import sdk.ui.helpers.ErrorDialogs;
import sdk.ui.helpers.PermissionHelper;

import com.microblink.geometry.Rectangle;
import com.microblink.hardware.FlashStateCallback;
import com.microblink.hardware.shake.ShakeListener;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.image.ImageListener;
import com.microblink.metadata.ImageMetadata;
import com.microblink.metadata.MetadataListener;
import com.microblink.metadata.MetadataResult;
import com.microblink.metadata.MetadataSettings;
import com.microblink.metadata.OcrMetadata;
import com.microblink.ocr.RoiOverlayView;
import com.microblink.ocr.ScanConfiguration;
import com.microblink.ocr.SlidingTabLayout;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognition.ResourceProvider;
import com.microblink.recognizers.BaseRecognitionResult;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.blinkinput.BlinkInputRecognitionResult;
import com.microblink.recognizers.blinkinput.BlinkInputRecognizerSettings;
import com.microblink.recognizers.segment.SegmentRecognizerSettings;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraViewListener;
import com.microblink.view.NonLandscapeOrientationNotSupportedException;
import com.microblink.view.ReadyListener;
import com.microblink.view.ocrdots.DotsOverlay;
import com.microblink.view.ocrdots.OcrDotsView;
import com.microblink.view.ocrdots.OcrTextView;
import com.microblink.view.recognition.RecognitionType;
import com.microblink.view.recognition.RecognizerView;
import com.microblink.view.recognition.ScanResultListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Activity that scans text segments described by scan configurations using the camera.
 */
public class SegmentScanActivity extends Activity implements MetadataListener, CameraViewListener, ReadyListener, ScanResultListener {

    /**
     * Portrait region of interest
     */
    private static final RectF PORTRAIT_REGION = new Rectangle(0.05f, 0.34f, 0.9f, 0.15f).toRectF();

    /**
     * Landscape region of interest
     */
    private static final RectF LANDSCAPE_REGION = new Rectangle(0.1925f, 0.30f, 0.765f, 0.20f).toRectF();

    /**
     * Helper class to manage ActivityState
     */
    enum ActivityState {
        /**
         * Mirrors the activity lifecycle so onError can tell whether a dialog may be shown.
         */
        DESTROYED, CREATED, STARTED, RESUMED
    }

    /**
     * List of scan configurations defined by developer
     */
    private ScanConfiguration[] scanConfigurations = null;

    /**
     * Current item index
     */
    private int currentIndex = 0;

    /**
     * All scanned data. First, String is scan key and second string is scan value.
     */
    private Bundle scanResults = new Bundle();

    /**
     * MetadataSettings instance declaring what kind of metadata is required from the API
     */
    private MetadataSettings metadataSettings = new MetadataSettings();

    /**
     * Recognizer view which performs scanning
     */
    RecognizerView recognizerView;

    /**
     * Object that holds state if current activity
     */
    private ActivityState state = ActivityState.DESTROYED;

    /**
     * Last known configuration orientation of the activity.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * This helper object handles processing of permissions required for Android M and above.
     */
    private PermissionHelper permissionHelper;

    /**
     * ROI overlay view layered over the RecognizerView
     */
    private RoiOverlayView roiOverlayView;

    /**
     * Title text
     */
    private TextView titleText;

    /**
     * Button which represents the flash button (with drawable which is updated on fly
     */
    private ImageButton flashButton;

    /**
     * Helper flag which holds state if the flash is on or off
     */
    private boolean flashOn = false;

    /**
     * Button which represents the help button
     */
    private ImageButton helpButton;

    /**
     * Input field for editing field data
     */
    private EditText inputField;

    /**
     * Button which skips the current item
     */
    private View skipButton;

    /**
     * Sliding tab layout for switching pages without sliding (e.g. skipping pages)
     */
    private SlidingTabLayout tabLayout;

    /**
     * Holds the orientation-specific content that onConfigurationChanged re-inflates.
     */
    private FrameLayout container;

    private View inputLayout;

    /**
     * Intent which opens help screen
     */
    private Intent helpIntent = null;

    /**
     * Region of interest for the current orientation
     */
    private RectF currentRegion;

    /**
     * True if input field has focus right now, false otherwise
     */
    private boolean inputFocused = false;

    /**
     * True if activity should loop over fields forever
     */
    private boolean infiniteLoopScan = false;

    /**
     * ImageListener for this activity
     */
    private ImageListener imageListener;

    /**
     * Set these keys to indicate which fields should be skipped
     */
    private Set<String> skippedKeys = new HashSet<>();

    /**
     * Indicates if the OCR result should be shown in the screen.
     */
    protected boolean showOcrResult = true;

    /**
     * How detected OCR result should be shown
     */
    protected ShowOcrResultMode ocrResultMode = ShowOcrResultMode.ANIMATED_DOTS;

    /**
     * Reference to the object that shows OCR results in the screen.
     */
    private DotsOverlay ocrResultView = null;

    /**
     * Sliding page adapter
     */
    private class SegmentPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per scan configuration, so page position and currentIndex always refer to
            // the same item.
            return scanConfigurations.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are empty placeholders. The pager only drives the tab strip and page
            // selection, while scanning happens in recognizerView.
            return new View(SegmentScanActivity.this);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return scanConfigurations[position].getPageTitle(SegmentScanActivity.this);
        }
    }

    /**
     * Finds next scan index which should be scanned
     */
    private void moveToNextPendingOrFinish() {
        // index below is index of next item which should be scanned
        // we need to detect which items are already scanned and find the item which is next to currentIndex and which is not yet scanned
        int nextIndex = (currentIndex + 1) % scanConfigurations.length;
        // The search wraps around and stops on reaching currentIndex again, so the current item is
        // never re-checked. For four items at index 2 it checks 3, 0, 1. With a single item the
        // loop never runs and the activity finishes at once.
        while (nextIndex != currentIndex) {
            String scanKey = scanConfigurations[nextIndex].getKey();
            // check if item should be skipped
            if (!skippedKeys.contains(scanKey)) {
                String value = scanResults.getString(scanKey);
                // An empty string counts as not scanned, so accepting an empty input leaves the
                // field pending. Skipped keys are never pending, even when empty.
                if (value == null || value.isEmpty()) {
                    // found a field which is not yet scanned, move to it
                    currentIndex = nextIndex;
                    return;
                }
            }

            nextIndex++;
            nextIndex %= scanConfigurations.length;
        }

        // calculated nextIndex is index of current item, no item needs to be scanned
        // send back results
        Intent scanData = new Intent();
        // The same values are returned twice: as the raw key/value Bundle and wrapped as one
        // successful BlinkInputRecognitionResult.
        scanData.putExtra("EXTRAS_SCAN_RESULTS", scanResults);
        BlinkInputRecognitionResult result = new BlinkInputRecognitionResult(scanResults);
        RecognitionResults recognitionResults = new RecognitionResults(new BaseRecognitionResult[]{result}, RecognitionType.SUCCESSFUL);
        scanData.putExtra("EXTRAS_RECOGNITION_RESULTS", recognitionResults);

        setResult(RESULT_OK, scanData);
        finish();
    }

    /**
     * Updates flash button state
     */
    private void updateFlashButton() {
        // Visibility is only ever set to VISIBLE here. Without flash the button keeps whatever
        // visibility the layout gave it.
        if (recognizerView != null && recognizerView.isFlashAvailable()) {
            flashButton.setVisibility(View.VISIBLE);

            if (flashOn) {
                flashButton.setImageResource(Drawables.FLASH_ON);
            } else {
                flashButton.setImageResource(Drawables.FLASH_OFF);
            }
        }
    }

    /**
     * Sets up view references after view has reset its layout
     */
    private void setupViews() {
        flashButton = (ImageButton) findViewById(Ids.FLASH_BUTTON);
        helpButton = (ImageButton) findViewById(Ids.HELP_BUTTON);
        skipButton = findViewById(Ids.SKIP_BUTTON);
        inputLayout = findViewById(Ids.INPUT_LAYOUT);
        inputField = (EditText) findViewById(Ids.INPUT_FIELD);
        ViewPager viewPager = (ViewPager) findViewById(Ids.VIEW_PAGER);
        viewPager.setAdapter(new SegmentPagerAdapter());
        tabLayout = (SlidingTabLayout) findViewById(Ids.TAB_LAYOUT);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(currentIndex);

        // Registered after setCurrentItem, so restoring the page above does not re-run
        // showCurrentConfiguration. Later page changes from swipes, tabs or the accept and skip
        // buttons all pass through onPageSelected.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // set new position to scan
                currentIndex = position;
                showCurrentConfiguration(true, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
    }

    /**
     * Creates region based on width and height ratio, centered within current region of interest
     */
    private Rectangle createCenteredRegion(float widthRatio, float heightRatio) {
        // calculate actual size
        float w = currentRegion.width() * widthRatio;
        // Both ratios scale currentRegion, and the result stays centred in it. For a region 0.9
        // wide and widthRatio 0.5: w = 0.45 and dw = 0.225, so the left edge moves in by 0.225. A
        // ratio above 1 gives a negative shift and a region wider than currentRegion.
        float h = currentRegion.height() * heightRatio;

        // calculate shift of top left edge
        float dw = (currentRegion.width() - w) / 2;
        float dh = (currentRegion.height() - h) / 2;
        return new Rectangle(currentRegion.left + dw, currentRegion.top + dh, w, h);
    }


    /**
     * Sets input visible (or invisible) and adapts appropriate other button visibility
     */
    private void setInputVisible(boolean visible) {
        if (visible) {
            inputLayout.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
            skipButton.requestLayout();
        } else {
            // INVISIBLE keeps the input's space in the layout. The skip button is offered only
            // while no input is shown and the item is skippable.
            inputLayout.setVisibility(View.INVISIBLE);
            if (scanConfigurations[currentIndex].isSkippable()) {
                skipButton.setVisibility(View.VISIBLE);
            } else {
                skipButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows current configuration on screen
     *
     * @param adapt whether recognition settings should be updated
     * @param animate whether ROI should be animated to position
     */
    private void showCurrentConfiguration(boolean adapt, boolean animate) {
        titleText.setText(scanConfigurations[currentIndex].getTitle(this));

        // update scanning area and region of interest for this pattern
        ScanConfiguration currConfig = scanConfigurations[currentIndex];

        // first calculate scanning region for the recognizer
        Rectangle originRegion = createCenteredRegion(currConfig.getWidthRatio(), currConfig.getHeightRatio());

        // now calculate region shown by the ROI overlay
        Rectangle roiRegion = createCenteredRegion(currConfig.getRoiWidthRatio(), currConfig.getRoiHeightRatio());

        // Only page changes pass adapt = true. onCreate has already set the settings for index 0,
        // and a rotation keeps the current ones.
        if (adapt) {
            // update recognition settings
            SegmentRecognizerSettings settings = new BlinkInputRecognizerSettings();
            settings.addDefaultParser(currConfig.getKey(), currConfig.getParserSettings());
            RecognitionSettings rsettings = new RecognitionSettings();
            rsettings.setRecognizerSettings(new RecognizerSettings[]{settings});
            recognizerView.updateRecognitionSettings(rsettings);
        }

        // update scanning region

        if (animate) {
            // we pause scanning, animate ROI, and after animation resume scanning and update scanning region
            if (recognizerView != null) {
                // Scanning stays paused for the 500 ms animation. ScanRegionCallback applies
                // originRegion and resumes scanning when it ends, so no frame is scanned with the
                // old region.
                recognizerView.pauseScanning();
            }
            if (roiOverlayView != null) {
                roiOverlayView.animateRegion(roiRegion, 500L, new ScanRegionCallback(this, originRegion));
            } else {
                if (recognizerView != null) {
                    recognizerView.setScanningRegion(originRegion, true);
                    recognizerView.resumeScanning(true);
                }
            }
        } else {
            if (roiOverlayView != null) {
                roiOverlayView.setScanningRegion(roiRegion);
            }
            if (recognizerView != null) {
                recognizerView.setScanningRegion(originRegion, true);
            }
        }

        // update userInputLayout
        String value = scanResults.getString(scanConfigurations[currentIndex].getKey());
        // In infinite loop mode the input always starts hidden, even for a key that already has a
        // value. Otherwise a stored value is shown so it can be edited.
        if (!infiniteLoopScan && value != null && !value.isEmpty()) {
            setInputVisible(true);
            inputField.setText(value);
        } else {
            setInputVisible(false);
        }
        // A new page always starts as not focused, so scan results are accepted again.
        inputFocused = false;
    }

    /**
     * Metadata callback. Used to obtain image and OCR metadata
     */
    @Override
    public void onMetadataResult(MetadataResult metadataResult) {
        // OCR metadata is only enabled when showOcrResult is true, which is also the only case
        // where ocrResultView is created. Image metadata is only requested when imageListener is
        // non-null.
        if (metadataResult instanceof OcrMetadata) {
            OcrMetadata ocrMetadata = (OcrMetadata)metadataResult;
            ocrResultView.setOcrResult(ocrMetadata.getOcrResult());
        } else if (metadataResult instanceof ImageMetadata) {
            ImageMetadata imageMetadata = (ImageMetadata)metadataResult;
            imageListener.onImage(imageMetadata.getImage());
        }
    }

    @Override
    public void onCameraStarted() {
        // do nothing
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public void onPreviewStarted() {
        permissionHelper.requestCameraPermission();
    }

    /**
     * Fills the input field with the value scanned for the current item.
     *
     * @param scanResults recognition results received from the recognizer
     */
    @Override
    public void onScanResult(RecognitionResults scanResults) {

        // ignore scan results if input is focused
        if (inputFocused) {
            return;
        }

        BaseRecognitionResult[] results = scanResults.getResults();
        // Exactly one BlinkInput result is expected, because only one recognizer is configured.
        // The field is read under the current key, which is the key its parser was registered
        // with.
        if (results != null && results.length == 1 && results[0] instanceof BlinkInputRecognitionResult) {
            BlinkInputRecognitionResult result = (BlinkInputRecognitionResult) results[0];
            String value = result.getFieldValue(scanConfigurations[currentIndex].getKey());
            if (value != null && !value.isEmpty()) {
                inputField.setText(value.trim());
                setInputVisible(true);
                inputLayout.requestFocus();
            }
        }
    }

    /**
     * Resets flash state and detection rects when preview stops.
     */
    @Override
    public void onPreviewStopped() {
        // The flag is cleared on preview stop, so the button shows the off state once the camera
        // is stopped.
        flashOn = false;
        updateFlashButton();

        recognizerView.setDetectionRects(new RectF[]{currentRegion}, true);
    }

    /**
     * Updates OCR result view to the host activity orientation
     */
    @Override
    public void onReady() {
        if (recognizerView != null && ocrResultView != null) {
            ocrResultView.setHostActivityOrientation(recognizerView.getHostScreenOrientation());
        }
    }

    /**
     * Button that saves input data and moves to next input.
     */
    public void onBtnAcceptClicked(View view) {
        // The typed text is stored as-is, possibly empty. An empty value is treated as pending
        // again by moveToNextPendingOrFinish.
        scanResults.putString(scanConfigurations[currentIndex].getKey(), inputField.getText().toString());
        if (infiniteLoopScan) {
            // Infinite loop mode simply steps round-robin, ignoring scanned and skipped keys, and
            // never finishes the activity.
            currentIndex++;
            currentIndex %= scanConfigurations.length;
        } else {
            moveToNextPendingOrFinish();
        }
        // When moveToNextPendingOrFinish has just called finish, currentIndex is unchanged and
        // this only re-selects the current page.
        tabLayout.getViewPager().setCurrentItem(currentIndex);
    }

    /**
     * Button that toggles flash. This button is only active if device has flash.
     */
    public void onBtnFlashClicked(View view) {
        recognizerView.setFlash(!flashOn, new FlashStateCallback() {
            @Override
            public void onFlashToggled(boolean isFlashOn) {
                // flashOn flips only when the callback reports true; otherwise the button keeps
                // its state. The drawable change is posted to the UI thread.
                if (isFlashOn) {
                    flashOn = !flashOn;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flashOn) {
                                flashButton.setImageResource(Drawables.FLASH_ON);
                            } else {
                                flashButton.setImageResource(Drawables.FLASH_OFF);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Invoked by clicking the help button - opens the help intent passed to scan activity
     */
    public void onBtnHelpClicked(View view) {
        if (helpIntent != null) {
            startActivity(helpIntent);
        }
    }

    /**
     * Button that skips current item.
     */
    public void onBtnSkipClicked(View view) {
        if (!scanConfigurations[currentIndex].isSkippable()) {
            return;
        }

        // Keys stay skipped for the life of this instance; only onCreate clears the set. It is not
        // saved across recreation.
        skippedKeys.add(scanConfigurations[currentIndex].getKey());
        if (infiniteLoopScan) {
            currentIndex++;
            currentIndex %= scanConfigurations.length;
        } else {
            moveToNextPendingOrFinish();
        }
        tabLayout.getViewPager().setCurrentItem(currentIndex);
    }

    /**
     * Button that quits scanning activity and returns to previous one.
     */
    public void onBtnExitClicked(View view) {
        this.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recognizerView == null) {
            return;
        }
        recognizerView.applyConfiguration(newConfig);
        if (ocrResultView != null) {
            ocrResultView.setHostActivityOrientation(recognizerView.getHostScreenOrientation());
            ocrResultView.clear();
        }

        // we check if configuration really changed
        if (orientation == newConfig.orientation) {
            return;
        } else {
            // if it has changed, then we set orientation to new configuration orientation
            orientation = newConfig.orientation;
        }

        // and update current region
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentRegion = LANDSCAPE_REGION;
        } else { // ORIENTATION_PORTRAIT and others
            currentRegion = PORTRAIT_REGION;
        }

        // we manually handle changes of orientation by resetting the layout
        // and by that creating the views with the layout for specific orientation

        // keep the input focus handling for the re-inflated input field
        View.OnFocusChangeListener focusListener = inputField.getOnFocusChangeListener();

        // remove all views
        container.removeAllViews();

        // inflate content view again - this will inflate correct view for current orientation
        getLayoutInflater().inflate(Layouts.SEGMENT_CONTENT, container, true);

        // setup views again
        setupViews();
        inputField.setOnFocusChangeListener(focusListener);

        if (helpIntent == null) {
            helpButton.setVisibility(View.GONE);
        }

        // check if flash button should be visible and set proper image
        updateFlashButton();

        // force update views
        showCurrentConfiguration(false, true);
    }

    /*
        ******************************************************************
        ****************************LIFE CYCLE****************************
        ******************************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set region of interest according to the current orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentRegion = LANDSCAPE_REGION;
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            currentRegion = PORTRAIT_REGION;
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        // get received extras
        Bundle extras = this.getIntent().getExtras();

        // check is extras exist!
        if (extras == null) {
            throw new NullPointerException("EXTRAS_SCAN_CONFIGURATION not set. Please set scan configuration intent extra! Consult documentation for more info.");
        }

        // determine if secure flag is set
        boolean secureFlagSet = extras.getBoolean("EXTRAS_SET_FLAG_SECURE", false);
        // FLAG_SECURE is added before setContentView so the first inflated view is already
        // covered.
        if (secureFlagSet) { // set secure flag before inflating the first view
            // mark window as secure to prevent screenshots
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {
            setContentView(Layouts.ACTIVITY_SEGMENT_SCAN);
        } catch (InflateException exc) {
            // find the root cause of the inflation failure
            Throwable cause = exc.getCause();
            // Walks to the deepest cause. The check below only matches when that innermost
            // throwable is the orientation exception.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            if (cause instanceof NonLandscapeOrientationNotSupportedException) {
                // only landscape orientation is supported here, so force it
                // and recreate activity after
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // and recreate does not reset the orientation requested in manifest but
                // keeps orientation as specified by setRequestedOrientation call
                recreate();
                // Returning here leaves recognizerView and the other fields null on this instance.
                // That is why the lifecycle callbacks and onConfigurationChanged check
                // recognizerView for null before using it.
                return;
            }
            throw exc;
        }


        // mark activity state as created
        this.state = ActivityState.CREATED;

        // initialize all keys to not skipped
        skippedKeys.clear();
        /*
            Get view references from layout
         */
        recognizerView = (RecognizerView) findViewById(Ids.RECOGNIZER_VIEW);
        recognizerView.setCameraEventsListener(this);
        recognizerView.setScanResultListener(this);
        // set this activity as orientation changed listener
        recognizerView.setOnActivityFlipListener(this);
        // set the desired aspect mode for this activity
        recognizerView.setAspectMode(CameraAspectMode.ASPECT_FILL);
        recognizerView.setOptimizeCameraForNearScan(true);
        recognizerView.setShakeListener(new ShakeListener() {
            @Override
            public void onShake() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because the shake callback may arrive off it.
                        recognizerView.restartScanning();
                    }
                });
            }

            @Override
            public void onShakeDisabled() {

            }
        });

        // initialize licence key
        String licenseOwner = extras.getString("EXTRAS_LICENSEE");
        String licenseKey = extras.getString("EXTRAS_LICENSE_KEY");

        try {
            // Without a licensee only the key is applied. An invalid key shows an error dialog,
            // and setup continues.
            if (licenseOwner == null) {
                this.recognizerView.setLicenseKey(licenseKey);
            } else {
                this.recognizerView.setLicense(licenseKey, licenseOwner);
            }
        } catch (final InvalidLicenceKeyException e) {
            ErrorDialogs.show(this, e, "INVALID LICENCE KEY");
        }

        // initalize scan configurations / insert check
        Parcelable[] tmp = extras.getParcelableArray("EXTRAS_SCAN_CONFIGURATION");

        // A missing or empty array is rejected, since every index-based lookup assumes at least
        // one configuration.
        if (tmp == null || tmp.length == 0) {
            throw new NullPointerException("EXTRAS_SCAN_CONFIGURATION not set. Please set scan configuration intent extra! Consult documentation for more info.");
        }

        scanConfigurations = new ScanConfiguration[tmp.length];
        // Bundle.getParcelableArray returns a Parcelable[], which cannot be cast to
        // ScanConfiguration[] as a whole, so each element is cast one by one. A
        // non-ScanConfiguration element throws ClassCastException here.
        for (int mmm = 0; mmm < tmp.length; ++mmm) {
            scanConfigurations[mmm] = (ScanConfiguration) tmp[mmm];
        }

        // get help intent, if exists
        helpIntent = extras.getParcelable("EXTRAS_HELP_INTENT");

        // initialize infiniteLoopScan setting
        infiniteLoopScan = extras.getBoolean("EXTRAS_INFINITE_LOOP_SCAN", false);

        imageListener = (ImageListener)extras.getParcelable("EXTRAS_IMAGE_LISTENER");
        if (imageListener != null) {
            MetadataSettings.ImageMetadataSettings ims =
                    (MetadataSettings.ImageMetadataSettings)extras.getParcelable(
                            "EXTRAS_IMAGE_METADATA_SETTINGS");
            // Without supplied settings, frame, document and debug images are all enabled.
            if (ims == null) {
                // metadata settings not provided, use simple ones
                ims = new MetadataSettings.ImageMetadataSettings();
                ims.setEnabled(true);
                ims.setIncludeFrame(true);
                ims.setIncludeDocument(true);
                MetadataSettings.ImageMetadataSettings.DebugImageMetadataSettings dims =
                        new MetadataSettings.ImageMetadataSettings.DebugImageMetadataSettings();
                dims.setEnabled(true);
                ims.setDebugSettings(dims);
            }
            metadataSettings.setImageMetadataSettings(ims);
        }

        showOcrResult = extras.getBoolean("EXTRAS_SHOW_OCR_RESULT", true);
        ocrResultMode = extras.getParcelable("EXTRAS_SHOW_OCR_RESULT_MODE");
        if (ocrResultMode == null) {
            ocrResultMode = ShowOcrResultMode.ANIMATED_DOTS;
        }

        VideoResolutionPreset preset =
                (VideoResolutionPreset)extras.getParcelable(
                        "EXTRAS_CAMERA_VIDEO_PRESET");
        recognizerView.setVideoResolutionPreset(preset);

        boolean forceUseLegacyApi =
                extras.getBoolean("EXTRAS_USE_LEGACY_CAMERA_API", false);
        recognizerView.setForceUseLegacyCamera(forceUseLegacyApi);

        roiOverlayView = (RoiOverlayView) findViewById(Ids.ROI_OVERLAY);
        titleText = (TextView) findViewById(Ids.TITLE_TEXT);
        container = (FrameLayout) findViewById(Ids.CONTAINER);
        setupViews();

        inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recognizerView.pauseScanning();
                    inputFocused = true;
                } else {
                    recognizerView.resumeScanning(true);
                    inputFocused = false;

                    // hide keyboard, scanning has just been resumed
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // check if help button should be visible
        if (helpIntent == null) {
            helpButton.setVisibility(View.GONE);
        }

        // update recognition settings
        SegmentRecognizerSettings settings = new BlinkInputRecognizerSettings();
        // currentIndex is always 0 here, because it is not saved across recreation; only
        // scanResults is.
        ScanConfiguration currConfig = scanConfigurations[currentIndex];
        settings.addDefaultParser(currConfig.getKey(), currConfig.getParserSettings());
        RecognitionSettings rsettings = new RecognitionSettings();
        rsettings.setRecognizerSettings(new RecognizerSettings[]{settings});
        // The initial settings use setRecognitionSettings before prepare(). Later page changes use
        // updateRecognitionSettings.
        recognizerView.setRecognitionSettings(rsettings);

        // calculate scanning region for the recognizer
        Rectangle originRegion = createCenteredRegion(currConfig.getWidthRatio(), currConfig.getHeightRatio());

        // calculate region shown by the ROI overlay
        Rectangle roiRegion = createCenteredRegion(currConfig.getRoiWidthRatio(), currConfig.getRoiHeightRatio());

        // set scanning region in recognizer view
        recognizerView.setScanningRegion(originRegion, true);
        // and in ROI overlay view
        roiOverlayView.setScanningRegion(roiRegion);

        metadataSettings.setOcrEnabled(showOcrResult);
        recognizerView.setMetadataCallbacks(this, metadataSettings);

        permissionHelper = new PermissionHelper(this);
        View permissionView = permissionHelper.getView();
        if (permissionView != null) {
            // we need to overlay requesting permission view
            ViewGroup container = (ViewGroup)findViewById(Ids.PERMISSION_CONTAINER);
            container.addView(permissionView);
        }

        recognizerView.prepare();

        // include the OCR overlay view in the scan UI
        if (showOcrResult) {
            if (ocrResultMode == ShowOcrResultMode.ANIMATED_DOTS) {
                // The overlay is created after prepare() with the host orientation. onReady and
                // onConfigurationChanged keep that orientation up to date.
                ocrResultView = new OcrDotsView(this, null, recognizerView.getHostScreenOrientation());
            } else {
                ocrResultView = new OcrTextView(this, null, recognizerView.getHostScreenOrientation());
            }

            recognizerView.addOverlayView(ocrResultView.getView(), false);
        }

        if (savedInstanceState != null) {
            // Restored before showCurrentConfiguration, so a previously scanned value for the
            // first item appears in the input field.
            scanResults = savedInstanceState.getBundle("STATE_SCANNED");
        }

        showCurrentConfiguration(false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        state = ActivityState.DESTROYED;

        // release recognizer resources
        if (recognizerView != null) {
            recognizerView.destroy();
        }

        // Released after the recognizer view is destroyed.
        ResourceProvider.INSTANCE.release();
    }

    @Override
    public void onError(final Throwable t) {
        ErrorDialogs.show(this, t, "On error!");

        // show dialog only if activity is in RESUMED or STARTED state
        if (state == ActivityState.RESUMED
                || state == ActivityState.STARTED) {

            // if some errors occur we close activity with dialog shown on screen
            new AlertDialog.Builder(SegmentScanActivity.this).setCancelable(false).setTitle("Error").setMessage(t.getClass().getSimpleName() + ": " + t.getMessage()).setNeutralButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // close scanner activity after closing dialog
                    SegmentScanActivity.this.finish();
                }
            }).create().show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each teardown callback steps state back one level: onPause to STARTED, onStop to
        // CREATED, onDestroy to DESTROYED.
        state = ActivityState.STARTED;
        if (recognizerView != null) {
            recognizerView.pause();
        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = ActivityState.RESUMED;
        if (recognizerView != null) {
            recognizerView.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only the scanned values survive recreation; currentIndex and skippedKeys start over.
        state.putBundle("STATE_SCANNED", scanResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        state = ActivityState.STARTED;
        if (recognizerView != null) {
            recognizerView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        state = ActivityState.CREATED;
        if (recognizerView != null) {
            recognizerView.stop();
        }
    }

    @Override
    public void onDocumentDetected(Rect[] bounds) {
        // do nothing
    }

    @Override
    public void onDocumentRectsChanged(Rect[] bounds) {
        // do nothing
    }

    @Override
    public void onRecognitionStart() {
        // do nothing
    }
}
