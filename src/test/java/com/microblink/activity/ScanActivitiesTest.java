/*
 * Starts SegmentScanActivity and RandomScanActivity under Robolectric with the Intent
 * ScanExampleActivity.intent builds. It checks each screen's views and how each reports the
 * licence-key refusal: segment scan in a dialog, random scan only in the log. It also checks that
 * Back finishes with RESULT_CANCELED and that removing the scan-configuration extra makes creation
 * throw. A local BackendServer runs around each test, with its base URL set under
 * BackendOverride.PROPERTY and cleared afterwards.
 */
package com.microblink.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.microblink.example.ScanExampleActivity;
import nl.ah.togo.R;
import nl.ah.togo.data.network.support.BackendOverride;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import server.BackendServer;

/**
 * The OCR scan activities started with the README example's Intent: the screen with its fields, the
 * stand-in recognizer's licence refusal on each activity's own path, and Back returning RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivitiesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    private final BackendServer backend = new BackendServer(0);

    @Before
    public void startBackend() throws Exception {
        backend.start();
        System.setProperty(BackendOverride.PROPERTY, backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Clearing the property keeps the override from reaching other tests in the same JVM.
        System.clearProperty(BackendOverride.PROPERTY);
        backend.stop();
    }

    @Test
    public void segmentScanShowsItsFieldsRefusesTheKeyInADialogAndBackCancels() {
        // setup() runs the activity through create, start, resume and visible, so the views and
        // the refusal dialog exist before the checks.
        Activity activity = Robolectric.buildActivity(SegmentScanActivity.class, example("segment")).setup().get();

        // The title is expected to be the first configuration's title from the Intent.
        assertEquals("Scan the IBAN", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // Child 0 of the tab layout holds the tabs; tab 1 is the second configuration, named
        // Reference.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals("Reference", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.help_button).getVisibility());
        // This is the latest dialog of the whole app, so the refusal is expected to be the last
        // dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("INVALID LICENCE KEY", shadowOf(dialog).getTitle().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void randomScanShowsItsElementsLogsTheRefusedKeyAndBackCancels() {
        Activity activity = Robolectric.buildActivity(RandomScanActivity.class, example("random")).setup().get();

        // One child per RandomScanElement in the Intent: amount and note.
        ViewGroup elements = activity.findViewById(R.id.elements_container);
        assertEquals(2, elements.getChildCount());
        assertEquals("Note", ((TextView) elements.getChildAt(1).findViewById(R.id.element_title)).getText().toString());
        // No dialog here; the refusal is expected only as a log entry under the activity's tag.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag("RandomScanActivity").stream()
                .anyMatch(log -> log.msg.startsWith("INVALID LICENCE KEY")));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aMissingScanConfigurationStopsEitherActivity() {
        // Both activities take the same extra and throw the same message, so one loop checks both.
        for (Class<? extends Activity> scan : new Class[]{RandomScanActivity.class, SegmentScanActivity.class}) {
            Intent intent = example(scan == RandomScanActivity.class ? "random" : "segment");
            intent.removeExtra("EXTRAS_SCAN_CONFIGURATION");
            try {
                // create() alone is enough to throw, so the configuration is read during onCreate.
                Robolectric.buildActivity(scan, intent).create();
                fail(scan + " started without a scan configuration");
            } catch (NullPointerException e) {
                assertTrue(e.getMessage().startsWith("EXTRAS_SCAN_CONFIGURATION not set"));
            }
        }
    }

    private static Intent example(String scan) {
        return ScanExampleActivity.intent(RuntimeEnvironment.getApplication(), scan);
    }
}
