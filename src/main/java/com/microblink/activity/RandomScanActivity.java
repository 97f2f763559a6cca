/*
 * Runs a camera scan in which a BlinkInput segment recognizer holds one parser per configured
 * element, and gathers one accepted value per element. Every frame result is checked against the
 * elements, longest expected text first. A value is accepted only after the same trimmed reading
 * repeats a set number of times. Accepted values go into a Bundle that feeds the on-screen rows,
 * the saved instance state and the returned Intent. A different reading for an element that
 * already has a value pauses scanning behind an overwrite prompt. When all required elements are
 * scanned, the activity finishes, or shows a finish panel if optional elements are still empty.
 */
package com.microblink.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import sdk.ui.res.R;
import sdk.ui.util.CameraPermissionManager;
import sdk.ui.util.LogUtil;

import com.microblink.geometry.Rectangle;
import com.microblink.hardware.camera.VideoResolutionPreset;
import com.microblink.image.ImageListener;
import com.microblink.metadata.ImageMetadata;
import com.microblink.metadata.MetadataResult;
import com.microblink.metadata.MetadataListener;
import com.microblink.metadata.MetadataSettings;
import com.microblink.metadata.OcrMetadata;
import com.microblink.ocr.RandomScanElement;
import com.microblink.ocr.RoiOverlayView;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.recognition.ResourceProvider;
import com.microblink.recognizers.BaseRecognitionResult;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.blinkinput.BlinkInputRecognitionResult;
import com.microblink.recognizers.blinkinput.BlinkInputRecognizerSettings;
import com.microblink.recognizers.blinkocr.parser.OcrParserSettings;
import com.microblink.recognizers.segment.SegmentRecognizerSettings;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.secured.RecognitionResultBase;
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

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Activity that scans a configured set of elements with the BlinkInput
 * recognizer and returns the scanned values.
 */
public class RandomScanActivity extends Activity implements MetadataListener, CameraViewListener, ReadyListener, ScanResultListener {

    /**
     * Fixed scanning regions. onCreate and onConfigurationChanged pick one of them by the current
     * orientation and hand it to the recognizer, the detection rects and the ROI overlay.
     */
    private static final Rectangle portraitRegion = new Rectangle(.1f, .2f, .8f, .1f);
    private static final Rectangle landscapeRegion = new Rectangle(.235f, .15f, .68f, .13f);

    private RecognizerView recognizerView;
    private TextView messageView;
    private ImageButton helpButton;
    private ImageButton flashButton;
    private Intent helpIntent;
    private FrameLayout overlayContainer;

    /**
     * Tells which bottom panel is showing: null for none, FINISH for the finish panel,
     * OVERWRITE_CONFIRM for the overwrite prompt. The panel methods use it to decide whether they
     * may act.
     */
    private ConfirmState confirmState;
    /**
     * Holds the last overwrite prompt's element and value, so onConfigurationChanged can show the
     * prompt again after rebuilding the views.
     */
    private OverwriteClickListener overwriteAction;
    private View confirmPanel;
    private View finishPanel;
    private TextView confirmText;
    private Button confirmButton;
    private Button finishButton;
    private Button overwriteButton;

    private Rectangle scanningRegion;
    private RoiOverlayView roiOverlay;
    private SoundPool soundPool;
    /**
     * -1 means no sound is loaded, and playBeep then does nothing. It is set only when a beep
     * resource above zero is given, and reset in onDestroy.
     */
    private int beepSoundId = -1;

    private boolean flashOn = false;

    /**
     * Kept in configuration order and used for rows, recognizer settings and completion checks.
     * sortedElements holds the same objects in the order onScanResult checks them.
     */
    private RandomScanElement[] elements;
    private RandomScanElement[] sortedElements;
    private int beepResource = -1;

    /**
     * Both are overwritten in onCreate from intent extras. When showOcrResult is false, no OCR
     * overlay view is created and OCR metadata is turned off.
     */
    protected boolean showOcrResult = true;
    protected ShowOcrResultMode ocrResultMode = ShowOcrResultMode.ANIMATED_DOTS;
    private DotsOverlay ocrResultView;

    /**
     * Keyed by element name. Row views and match thresholds are looked up here by the names that
     * onScanResult and saveResult pass in.
     */
    private Map<String, ElementView> elementViews;
    /**
     * Count of consecutive identical readings per element name. The count grows only on frames
     * where that element yielded a non-empty value.
     */
    private Map<String, Integer> matchCounts;
    /**
     * Previous trimmed reading per element name. resetMatchCounts sets each one back to an empty
     * string.
     */
    private Map<String, String> lastValues;

    /**
     * Element name to accepted value. It is written to the saved instance state and read back in
     * onCreate, so accepted values survive recreation.
     */
    private Bundle scanResults = new Bundle();
    private ImageListener imageListener;
    private MetadataSettings metadataSettings = new MetadataSettings();

    private CameraPermissionManager permissionManager;
    /**
     * Mirrors the lifecycle callbacks. onError reads it to decide whether a dialog can be shown.
     */
    private ActivityState activityState = ActivityState.DESTROYED;

    /**
     * Stores the value, then refreshes that element's row so the text and clear button match the
     * Bundle. The name must be a key of elementViews.
     */
    private void saveResult(String element, String result) {
        scanResults.putString(element, result);
        elementViews.get(element).refreshValue();
    }

    /**
     * Returns the results in two forms: the raw name-to-value Bundle, and the same Bundle wrapped
     * in a single BlinkInputRecognitionResult.
     */
    private void finishWithResults() {
        Intent intent = new Intent();
        intent.putExtra("EXTRAS_SCAN_RESULTS", scanResults);

        // set result to intent
        BaseRecognitionResult[] results = {new BlinkInputRecognitionResult(scanResults)};

        // The wrapped result is always reported as SUCCESSFUL, even when optional elements were
        // left empty.
        RecognitionResults recognitionResults = new RecognitionResults(results, RecognitionType.SUCCESSFUL);
        intent.putExtra("EXTRAS_RECOGNITION_RESULTS", recognitionResults);

        setResult(Activity.RESULT_OK, intent);
        hideResultPanels();
        finish();
    }

    /**
     * Builds one row per element, a fresh set of maps and the sorted check order.
     * onConfigurationChanged calls it again, which also clears every pending match count.
     */
    private void setupElements() {
        elementViews = new HashMap<>();
        matchCounts = new HashMap<>();
        lastValues = new HashMap<>();

        ViewGroup container = findViewById(R.id.elements_container);
        for (RandomScanElement element : elements) {
            View rowView = getLayoutInflater().inflate(R.layout.scan_element_row, container, false);
            String key = element.getName();
            String title = element.getTitle(this);
            int background = element.isOptional() ? R.drawable.optional_element_background : R.drawable.required_element_background;
            rowView.setBackgroundResource(background);

            // longer expected texts need fewer identical readings
            int chars = element.getParserSettings().getMaxCharsExpected();
            // Example: an element expecting up to 150 characters needs 4 identical readings, one
            // expecting 250 needs 3, and one expecting 40 needs 5.
            int matchesRequired = chars >= 200 ? 3 : (chars >= 100 ? 4 : 5);
            ElementView elementView = new ElementView(key, title, rowView, matchesRequired);
            elementViews.put(key, elementView);
            container.addView(rowView);
        }

        // Arrays.sort on an object array is stable, so elements with equal maximum lengths stay in
        // configuration order.
        sortedElements = Arrays.copyOf(elements, elements.length);
        // Sorted by max expected chars, descending. Ties keep no particular order, and
        // onScanResult checks elements in this order.
        Arrays.sort(sortedElements, new Comparator<RandomScanElement>() {
            @Override
            public int compare(RandomScanElement o1, RandomScanElement o2) {
                // Descending order puts elements with longer expected text first. Because
                // onScanResult accepts at most one element per frame, these elements win when
                // several complete on the same frame.
                int n1 = o1.getParserSettings().getMaxCharsExpected();
                int n2 = o2.getParserSettings().getMaxCharsExpected();
                if (n1 > n2) {
                    return -1;
                } else if (n1 < n2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Fills the new maps so every element starts at count 0 with an empty last value.
        // onScanResult unboxes these counts and would fail on a missing key.
        resetMatchCounts();
    }

    /**
     * Shows the flash button only when the camera reports a flash and sets the icon from flashOn.
     * When no flash is available, the button's visibility is left as it is.
     */
    private void updateFlashButton() {
        if (recognizerView != null && recognizerView.isFlashAvailable()) {
            flashButton.setVisibility(View.VISIBLE);
            if (flashOn) {
                flashButton.setImageResource(R.drawable.flash_on_icon);
            } else {
                flashButton.setImageResource(R.drawable.flash_off_icon);
            }
        }
    }

    /**
     * Clears the streak for every element, not only the one just accepted. Each acceptance
     * therefore makes all elements start counting again.
     */
    private void resetMatchCounts() {
        for (RandomScanElement element : elements) {
            String key = element.getName();
            matchCounts.put(key, 0);
            lastValues.put(key, "");
        }
    }

    /**
     * Looks up the panel views and wires the finish and cancel buttons. It is called again after
     * the overlay is re-inflated, because the old view references are gone then. The overwrite
     * confirm button gets its listener in showOverwritePrompt instead.
     */
    private void bindViews() {
        confirmPanel = findViewById(R.id.overwrite_panel);
        finishPanel = findViewById(R.id.finish_panel);
        confirmText = findViewById(R.id.overwrite_message);
        confirmButton = findViewById(R.id.overwrite_cancel_button);
        overwriteButton = findViewById(R.id.overwrite_confirm_button);
        finishButton = findViewById(R.id.finish_button);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResults();
            }
        });

        // The cancel button acts only while the overwrite prompt is the active panel.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmState == ConfirmState.OVERWRITE_CONFIRM) {
                    cancelOverwrite();
                }
            }
        });
    }

    /**
     * Plays the loaded beep once at full volume on both channels. It does nothing if the pool was
     * never created or has been released.
     */
    private void playBeep() {
        if (soundPool != null && beepSoundId != -1) {
            soundPool.play(beepSoundId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * Registers each element's parser under its parser group and its name. onScanResult later
     * reads values back with exactly this pair.
     */
    private RecognitionSettings buildRecognitionSettings() {
        SegmentRecognizerSettings segmentRecognizerSettings = new BlinkInputRecognizerSettings();
        for (RandomScanElement element : elements) {
            OcrParserSettings parserSettings = element.getParserSettings();
            // Every parser is marked as not required before it is registered.
            parserSettings.setRequired(false);
            segmentRecognizerSettings.addParser(element.getParserGroup(), element.getName(), parserSettings);
        }

        RecognitionSettings recognitionSettings = new RecognitionSettings();
        recognitionSettings.setRecognizerSettings(new RecognizerSettings[]{segmentRecognizerSettings});

        return recognitionSettings;
    }

    /**
     * Required elements decide whether scanning may end, and optional ones decide whether it ends
     * on its own. Example with required A and optional B: only A scanned shows the finish panel, A
     * and B scanned finishes, and only B scanned hides the finish panel.
     */
    private void checkScanCompletion() {
        boolean scannedAll = true;
        boolean scannedSome = false;
        boolean scanFinished = true;
        for (RandomScanElement element : elements) {
            String key = element.getName();
            if (!scanResults.containsKey(key)) {
                if (element.isOptional()) {
                    scanFinished = false;
                } else {
                    scannedAll = false;
                }
            } else {
                scannedSome = true;
            }
        }

        // scannedSome keeps a set of only optional elements from finishing or offering to finish
        // before anything is scanned.
        if (scannedAll && scannedSome) {
            if (scanFinished) {
                finishWithResults();
            } else {
                showFinishPanel();
            }
        } else {
            dismissFinishPanel();
        }
    }

    /**
     * Only pauses scanning. onScanResult ignores frames while scanning is paused.
     */
    public void resetRecognizer() {
        recognizerView.pauseScanning();
    }

    public void resumeRecognizer() {
        recognizerView.resumeScanning(true);
    }

    /**
     * Does nothing if any panel is already showing, so the finish panel never replaces an open
     * overwrite prompt.
     */
    public void showFinishPanel() {
        if (confirmState != null) {
            return;
        }
        confirmPanel.setVisibility(View.GONE);
        finishPanel.setVisibility(View.VISIBLE);
        confirmState = ConfirmState.FINISH;
    }

    /**
     * Unlike showFinishPanel, this replaces whatever panel is showing. It pauses scanning until
     * the prompt is answered. The element label is put into the prompt string's format
     * placeholder.
     */
    public void showOverwritePrompt(String element, View.OnClickListener clickListener) {
        confirmText.setText(String.format(getString(R.string.overwrite_prompt), element));
        finishPanel.setVisibility(View.GONE);
        confirmPanel.setVisibility(View.VISIBLE);
        confirmState = ConfirmState.OVERWRITE_CONFIRM;
        overwriteButton.setOnClickListener(clickListener);
        resetRecognizer();
    }

    /**
     * Hides both panels and clears confirmState, so a later showFinishPanel is allowed again.
     */
    public void hideResultPanels() {
        finishPanel.setVisibility(View.GONE);
        confirmPanel.setVisibility(View.GONE);
        confirmState = null;
    }

    /**
     * Has effect only while the finish panel is the active one, so it never hides an overwrite
     * prompt.
     */
    public void dismissFinishPanel() {
        if (confirmState != ConfirmState.FINISH) {
            return;
        }
        hideResultPanels();
        confirmState = null;
    }

    /**
     * Used by the cancel button and, after saving, by the overwrite button. Ignored unless the
     * overwrite prompt is showing.
     */
    public void cancelOverwrite() {
        if (confirmState != ConfirmState.OVERWRITE_CONFIRM) {
            return;
        }

        hideResultPanels();
        // Completion is re-checked after the prompt closes, because the finish panel could not be
        // shown while the prompt was up. When called after an overwrite, the check sees the newly
        // saved value.
        checkScanCompletion();
        resumeRecognizer();
    }

    /**
     * You can connect this to onClick event of "Back" button
     *
     * @param source A widget that triggered the event
     */
    public void onBtnExitClicked(View source) {
        // Leaves with RESULT_CANCELED and no data, throwing away any values accepted so far.
        hideResultPanels();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * You can connect this to onClick event of "Flash" button
     *
     * @param source A widget that triggered the event
     */
    public void onBtnFlashClicked(View source) {
        // Asks for the opposite of the current state. flashOn changes only if the callback reports
        // success.
        recognizerView.setFlash(!flashOn, new com.microblink.hardware.FlashStateCallback() {
            @Override
            public void onFlashToggled(boolean success) {
                // The icon is changed through runOnUiThread because view updates must run on the
                // UI thread.
                if (success) {
                    flashOn = !flashOn;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flashOn) {
                                flashButton.setImageResource(R.drawable.flash_on_icon);
                            } else {
                                flashButton.setImageResource(R.drawable.flash_off_icon);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * You can connect this to onClick event of "Help" button
     *
     * @param source A widget that triggered the event
     */
    public void onBtnHelpClicked(View source) {
        // Does nothing when no help intent was given. In that case the help button is also hidden.
        if (helpIntent != null) {
            startActivity(helpIntent);
        }
    }

    /**
     * Handles rotation without recreating the activity. It pauses scanning, applies the new
     * orientation, rebuilds the overlay and rows, restores the open panel, and resumes after the
     * region animation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recognizerView == null) {
            return;
        }

        // Scanning stays paused while views are rebuilt. This keeps onScanResult from touching
        // rows or maps that are being replaced.
        resetRecognizer();
        recognizerView.applyConfiguration(newConfig);

        if (ocrResultView != null) {
            ocrResultView.setHostActivityOrientation(recognizerView.getHostScreenOrientation());
            ocrResultView.clear();
        }

        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            scanningRegion = landscapeRegion;
        } else {
            scanningRegion = portraitRegion;
        }

        // The overlay is inflated again for the new orientation. Its flash and help buttons are
        // new objects, so they are looked up and configured again.
        overlayContainer.removeAllViews();
        getLayoutInflater().inflate(R.layout.scan_overlay, overlayContainer, true);
        flashButton = findViewById(R.id.flash_button);
        helpButton = findViewById(R.id.help_button);
        if (helpIntent == null) {
            helpButton.setVisibility(View.GONE);
        }
        updateFlashButton();
        recognizerView.setScanningRegion(scanningRegion, true);
        recognizerView.setDetectionRects(new RectF[]{scanningRegion.toRectF()}, true);

        bindViews();
        // Rows and matching state are rebuilt. Accepted values come back from scanResults through
        // each row's refreshValue, but any pending streaks are lost.
        setupElements();

        // confirmState has not been changed by the rebuild, so it still names the panel that was
        // open before rotation.
        ConfirmState previousState = confirmState;

        // Resuming first and then re-showing the prompt leaves scanning paused if a pending
        // overwrite exists. If there is none, scanning stays resumed with no panel.
        if (previousState == ConfirmState.OVERWRITE_CONFIRM) {
            resumeRecognizer();
            confirmState = null;

            if (overwriteAction != null) {
                showOverwritePrompt(
                        elementViews.get(overwriteAction.getElementName()).getLabel(),
                        overwriteAction);
            }
        } else if (previousState == ConfirmState.FINISH) {
            // Cleared first because showFinishPanel returns early while any state is set.
            confirmState = null;
            showFinishPanel();
        }

        // Animates the ROI overlay to the new region over 250 ms. Scanning resumes only
        // afterwards, and stays paused if the overwrite prompt is open.
        roiOverlay.animateRegion(scanningRegion, 250L, new RoiOverlayView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (confirmState != ConfirmState.OVERWRITE_CONFIRM) {
                    resumeRecognizer();
                }
            }
        });
    }

    /**
     * Reads the scan configuration and options from intent extras, wires the recognizer view and
     * its listeners, builds rows and recognizer settings, then calls prepare. A missing or empty
     * configuration throws before any scanning starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: a landscape device starts with landscapeRegion, and any other orientation
        // starts with portraitRegion.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            scanningRegion = landscapeRegion;
        } else {
            scanningRegion = portraitRegion;
        }

        Bundle extras = getIntent().getExtras();

        // Only checks that some extras exist. The scan configuration itself is checked further
        // down.
        Objects.requireNonNull(extras, "EXTRAS_SCAN_CONFIGURATION not set. Please set scan configuration intent extra! Consult documentation for more info.");

        if (extras.getBoolean("EXTRAS_SET_FLAG_SECURE", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Walks to the deepest cause of the inflation error. If the recognizer view rejects a
        // non-landscape orientation, landscape is forced and the activity is recreated; every
        // other inflation error is rethrown.
        try {
            setContentView(R.layout.random_scan_activity);
        } catch (InflateException exc) {
            Throwable cause = exc.getCause();
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            if (cause instanceof NonLandscapeOrientationNotSupportedException) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                recreate();
                return;
            }
            throw exc;
        }

        // Reached only after the layout inflated. After the landscape-recreate return,
        // recognizerView stays null, and the lifecycle methods check for that.
        activityState = ActivityState.CREATED;
        scanResults.clear();

        recognizerView = findViewById(R.id.recognizer_view);

        flashButton = findViewById(R.id.flash_button);
        helpButton = findViewById(R.id.help_button);
        messageView = findViewById(R.id.scan_message);
        roiOverlay = findViewById(R.id.roi_overlay);
        overlayContainer = findViewById(R.id.overlay_container);

        // register this activity as listener of the recognizer view
        recognizerView.setCameraEventsListener(this);
        recognizerView.setScanResultListener(this);
        recognizerView.setOnActivityFlipListener(this);

        recognizerView.setAspectMode(CameraAspectMode.ASPECT_FILL);
        recognizerView.setOptimizeCameraForNearScan(true);

        // determine licence type
        String licenceKey = extras.getString("EXTRAS_LICENSE_KEY");
        String licensee = extras.getString("EXTRAS_LICENSEE");

        // A licensee switches to the two-argument licence call. An invalid key is only logged, and
        // setup continues.
        try {
            if (licensee == null) {
                recognizerView.setLicenseKey(licenceKey);
            } else {
                recognizerView.setLicense(licenceKey, licensee);
            }
        } catch (InvalidLicenceKeyException e) {
            LogUtil.logError(this, e, "INVALID LICENCE KEY");
        }

        // Each parcel must be a RandomScanElement, otherwise the cast throws a ClassCastException.
        Parcelable[] groupParcels = extras.getParcelableArray("EXTRAS_SCAN_CONFIGURATION");
        if (groupParcels == null || groupParcels.length == 0) {
            throw new NullPointerException("EXTRAS_SCAN_CONFIGURATION not set. Please set scan configuration intent extra! Consult documentation for more info.");
        }

        elements = new RandomScanElement[groupParcels.length];
        for (int i = 0; i < groupParcels.length; i++) {
            elements[i] = (RandomScanElement) groupParcels[i];
        }

        String scanMessage = extras.getString("EXTRAS_SCAN_MESSAGE");
        if (scanMessage == null) {
            scanMessage = getString(R.string.default_scan_message);
        }
        messageView.setText(scanMessage);
        helpIntent = extras.getParcelable("EXTRAS_HELP_INTENT");
        // The default of 0 means no beep. A sound pool is created further down only for a value
        // above zero.
        beepResource = extras.getInt("EXTRAS_BEEP_RESOURCE", 0);
        imageListener = extras.getParcelable("EXTRAS_IMAGE_LISTENER");

        // Image metadata is requested only when a listener exists. Without custom settings,
        // dewarped, successful-scan, current-frame and debug detection images are all enabled.
        if (imageListener != null) {
            MetadataSettings.ImageMetadataSettings imageSettings = extras.getParcelable("EXTRAS_IMAGE_METADATA_SETTINGS");
            if (imageSettings == null) {
                imageSettings = new MetadataSettings.ImageMetadataSettings();
                imageSettings.setDewarpedImageEnabled(true);
                imageSettings.setSuccessfulScanFrameEnabled(true);
                imageSettings.setCurrentFrameEnabled(true);
                MetadataSettings.ImageMetadataSettings.DebugImageMetadataSettings debugSettings = new MetadataSettings.ImageMetadataSettings.DebugImageMetadataSettings();
                debugSettings.setDebugDetectionImageEnabled(true);
                imageSettings.setDebugImageMetadataSettings(debugSettings);
            }
            metadataSettings.setImageMetadataSettings(imageSettings);
        }

        // OCR results are shown by default as animated dots. Any other mode uses a text overlay.
        showOcrResult = extras.getBoolean("EXTRAS_SHOW_OCR_RESULT", true);
        ocrResultMode = extras.getParcelable("EXTRAS_SHOW_OCR_RESULT_MODE");
        if (ocrResultMode == null) {
            ocrResultMode = ShowOcrResultMode.ANIMATED_DOTS;
        }

        // The preset may be null when the extra is absent, and it is passed on as is.
        VideoResolutionPreset videoCameraResolution = extras.getParcelable("EXTRAS_CAMERA_VIDEO_PRESET");
        recognizerView.setVideoResolutionPreset(videoCameraResolution);
        boolean forceLegacyCameraApi = extras.getBoolean("EXTRAS_USE_LEGACY_CAMERA_API", false);
        recognizerView.setForceUseLegacyCamera(forceLegacyCameraApi);

        bindViews();
        setupElements();

        // Row setup uses the layout, so it must follow setContentView. Recognition settings must
        // be in place before prepare is called.
        RecognitionSettings settings = buildRecognitionSettings();
        recognizerView.setRecognitionSettings(settings);

        if (helpIntent == null) {
            helpButton.setVisibility(View.GONE);
        }

        recognizerView.setScanningRegion(scanningRegion, true);
        roiOverlay.setScanningRegion(scanningRegion);

        metadataSettings.setOcrEnabled(showOcrResult);

        recognizerView.setMetadataCallbacks(this, metadataSettings);

        // If the permission manager supplies an overlay view for asking camera permission, it is
        // added to the permission container.
        permissionManager = new CameraPermissionManager(this);
        View cameraPermissionView = permissionManager.getAskPermissionOverlay();
        if (cameraPermissionView != null) {
            ((ViewGroup) findViewById(R.id.permission_container)).addView(cameraPermissionView);
        }

        // prepare is called once all settings, listeners and metadata callbacks have been set.
        recognizerView.prepare();
        // The pool plays one stream at a time. The load id becomes beepSoundId, which enables
        // playBeep.
        if (beepResource > 0) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            beepSoundId = soundPool.load(this, beepResource, 1);
        }

        // The OCR overlay is given the host screen orientation so it can draw results in the
        // preview's frame.
        if (showOcrResult) {
            if (ocrResultMode == ShowOcrResultMode.ANIMATED_DOTS) {
                ocrResultView = new OcrDotsView(this, null, recognizerView.getHostScreenOrientation());
            } else {
                ocrResultView = new OcrTextView(this, null, recognizerView.getHostScreenOrientation());
            }
            recognizerView.addOverlayView(ocrResultView.getView(), false);
        }

        // The rows were first built from an empty Bundle, so after restoring saved values each row
        // is refreshed and completion is checked again.
        if (savedInstanceState != null) {
            scanResults = savedInstanceState.getBundle("STATE_SCANNED");
            for (ElementView elementView : elementViews.values()) {
                elementView.refreshValue();
            }
            checkScanCompletion();
        }
    }

    /**
     * Releases the recognizer, the sound pool and the shared ResourceProvider. beepSoundId is
     * reset so a late playBeep does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityState = ActivityState.DESTROYED;

        if (recognizerView != null) {
            recognizerView.destroy();
        }

        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            beepSoundId = -1;
        }

        // This is the shared singleton ResourceProvider.INSTANCE, not a per-activity object.
        ResourceProvider.INSTANCE.release();
    }

    /**
     * Always logs the error. A dialog is shown only while the activity is started or resumed, and
     * closing it finishes the activity.
     */
    @Override
    public void onError(Throwable exc) {
        LogUtil.logError(this, exc, "On error!");

        // In CREATED or DESTROYED state the error is only logged and the activity stays open.
        if (activityState == ActivityState.RESUMED || activityState == ActivityState.STARTED) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("Error")
                    .setMessage(exc.getClass().getSimpleName() + ": " + exc.getMessage())
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            RandomScanActivity.this.finish();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * The lifecycle methods move activityState one step at a time, and each forwards to the
     * recognizer only if the view exists. The view can be missing after the landscape-recreate
     * path.
     */
    @Override
    protected void onPause() {
        super.onPause();
        activityState = ActivityState.STARTED;
        if (recognizerView != null) {
            recognizerView.pause();
        }
    }

    /**
     * Passes the permission result to the manager that asked for camera permission in
     * onPreviewStarted.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityState = ActivityState.RESUMED;
        if (recognizerView != null) {
            recognizerView.resume();
        }
    }

    /**
     * Stores the accepted values under the key that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outBundle) {
        outBundle.putBundle("STATE_SCANNED", scanResults);
        super.onSaveInstanceState(outBundle);
    }

    /**
     * STARTED is also set on pause, so onError treats a paused but visible activity the same as a
     * started one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        activityState = ActivityState.STARTED;
        if (recognizerView != null) {
            recognizerView.start();
        }
    }

    /**
     * Stepping back to CREATED stops error dialogs while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        activityState = ActivityState.CREATED;
        if (recognizerView != null) {
            recognizerView.stop();
        }
    }

    // *********************************************************************
    // *                 METADATA INTERFACE IMPLEMENTATION                 *
    // *********************************************************************

    @Override
    public void onMetadataResult(MetadataResult metadata) {
        // OCR results go only to the overlay view. If no overlay exists, the OCR metadata falls
        // through to the image check below.
        if (metadata instanceof OcrMetadata) {
            if (ocrResultView != null) {
                ocrResultView.setOcrResult(((OcrMetadata) metadata).getOcrResult());
                return;
            }
        }
        // Each image is passed to the caller-supplied listener as it arrives.
        if (metadata instanceof ImageMetadata) {
            if (imageListener != null) {
                imageListener.onImage(((ImageMetadata) metadata).getImage());
            }
        }
    }

    // *********************************************************************
    // *                  CAMERA INTERFACE IMPLEMENTATION                  *
    // *********************************************************************

    @Override
    @TargetApi(23)
    public void onPreviewStarted() {
        // Camera permission is requested once the preview has started.
        permissionManager.askForCameraPermission();
    }

    @Override
    public void onPreviewStopped() {
        // left empty on purpose
    }

    @Override
    public void onDocumentRectsChanged(Rect[] detectedRects) {
        // left empty on purpose
    }

    @Override
    public void onDocumentDetected(Rect[] detectedRects) {
        // left empty on purpose
    }

    @Override
    public void onCameraStarted() {
        // Each camera start treats the flash as off and redraws the button. The detection rect is
        // also set again from the current region.
        flashOn = false;
        updateFlashButton();
        recognizerView.setDetectionRects(new RectF[]{scanningRegion.toRectF()}, true);
    }

    @Override
    public void onReady() {
        // Keeps the OCR overlay's orientation in line with the host screen once the recognizer is
        // ready.
        if (recognizerView != null && ocrResultView != null) {
            ocrResultView.setHostActivityOrientation(recognizerView.getHostScreenOrientation());
        }
    }

    @Override
    public void onRecognitionStart() {
        // left empty on purpose
    }

    // *********************************************************************
    // *            RECOGNIZER RESULT INTERFACE IMPLEMENTATION             *
    // *********************************************************************

    @Override
    public void onScanResult(RecognitionResults results) {
        // Frames arriving while scanning is paused, during an overwrite prompt or a rotation, are
        // dropped without changing any streaks.
        if (recognizerView.isScanningPaused()) {
            return;
        }

        if (results == null) {
            return;
        }

        BaseRecognitionResult[] resultArray = results.getResults();
        // Only a single BlinkInput result is handled. Any other shape or type of result is
        // ignored.
        if (resultArray == null || resultArray.length != 1) {
            return;
        }
        if (resultArray[0] instanceof BlinkInputRecognitionResult) {
            RecognitionResultBase result = (BlinkInputRecognitionResult) resultArray[0];

            // Scanning continues right away. Acceptance is decided here by repeated readings, not
            // by the recognizer.
            recognizerView.continueScanning();

            // At most one element is accepted per frame, because acceptance ends the loop. Longer
            // expected texts are checked first.
            for (RandomScanElement element : sortedElements) {
                String key = element.getName();
                String value = result.getParsedResult(element.getParserGroup(), key);
                // Elements missing from this frame keep their streak, so the required matches need
                // not come from back-to-back frames.
                if (value == null || value.isEmpty()) {
                    continue;
                }

                value = value.trim();

                String lastValue = lastValues.get(key);

                // Example with a required count of 4: readings X, X, Y, Y, Y, Y give counts 1, 2,
                // 1, 2, 3, 4, and Y is accepted on the sixth frame.
                if (value.equals(lastValue)) {
                    int count = matchCounts.get(key) + 1;
                    matchCounts.put(key, count);

                    // The count is compared with ==, so each streak triggers at most once before
                    // the counts are reset.
                    if (count == elementViews.get(key).getRequiredMatches()) {
                        // got it!
                        if (scanResults.containsKey(key)) {
                            // A repeated reading equal to the stored value is ignored. A different
                            // one pauses scanning behind the overwrite prompt, and nothing is
                            // saved until the user confirms.
                            String existingResult = scanResults.getString(key);
                            if (existingResult != null && !existingResult.equals(value)) {
                                playBeep();

                                overwriteAction = new OverwriteClickListener(key, value);
                                showOverwritePrompt(elementViews.get(key).getLabel(), overwriteAction);
                            }
                        } else {
                            playBeep();
                            saveResult(key, value);
                            checkScanCompletion();
                        }

                        // Every streak is reset after a match, even when the match changed
                        // nothing. Elements then start counting from zero.
                        resetMatchCounts();
                        break;
                    }
                } else {
                    // new text detected!
                    matchCounts.put(key, 1);
                    lastValues.put(key, value);
                }
            }
        }
    }

    /**
     * One on-screen row per element, with the title, the current value and a clear button. It
     * reads its value from scanResults.
     */
    class ElementView {
        private final String name;
        private final String label;
        private final int requiredMatches;

        private TextView titleView;
        private TextView valueView;
        private ImageButton clearButton;

        public ElementView(String name, String label, View view, int requiredMatches) {
            this.name = name;
            this.label = label;
            this.requiredMatches = requiredMatches;

            titleView = view.findViewById(R.id.element_title);
            valueView = view.findViewById(R.id.element_value);
            clearButton = view.findViewById(R.id.clear_element_button);

            titleView.setText(label);
            // Clearing removes the value and re-checks completion. If a required element is now
            // empty, the finish panel is dismissed.
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanResults.remove(name);
                    elementViews.get(name).refreshValue();
                    checkScanCompletion();
                }
            });

            // Called once at construction so a rebuilt row shows any value already accepted.
            refreshValue();
        }

        /**
         * Shows the stored value and the clear button only when the element has a value. Otherwise
         * both are emptied or hidden.
         */
        private void refreshValue() {
            if (scanResults.containsKey(name)) {
                valueView.setText(scanResults.getString(name));
                clearButton.setVisibility(View.VISIBLE);
            } else {
                valueView.setText("");
                clearButton.setVisibility(View.GONE);
            }
        }

        public int getRequiredMatches() {
            return requiredMatches;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Click handler for the overwrite confirm button. It carries the element name and the newly
     * read value from onScanResult.
     */
    class OverwriteClickListener implements View.OnClickListener {
        private String elementName;
        private String value;

        public OverwriteClickListener(String elementName, String value) {
            this.elementName = elementName;
            this.value = value;
        }

        public String getElementName() {
            return this.elementName;
        }

        /**
         * Saves first, then closes the prompt. The completion check inside cancelOverwrite then
         * sees the new value, and scanning resumes.
         */
        @Override
        public void onClick(View v) {
            saveResult(elementName, value);
            cancelOverwrite();
        }
    }

    /**
     * Panels that can be open. Only one can be open at a time, and null in confirmState means
     * neither.
     */
    enum ConfirmState {
        OVERWRITE_CONFIRM,
        FINISH
    }

    /**
     * Lifecycle stages in order. onError checks them to decide whether a dialog is allowed.
     */
    enum ActivityState {
        DESTROYED,
        CREATED,
        STARTED,
        RESUMED
    }
}
