/*
 * Holds two layout resource ids from the app's R class as public int constants.
 */
package sdk.ui.resources;

import nl.ah.togo.R;

/**
 * SegmentScanActivity's layouts.
 */
public final class Layouts {
    public static final int ACTIVITY_SEGMENT_SCAN = R.layout.activity_segment_scan;
    public static final int SEGMENT_CONTENT = R.layout.segment_content;
}
