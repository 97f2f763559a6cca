/*
 * Re-exports the scan screen's view ids from the app's R, so the scan code reads them through one
 * class.
 */
package sdk.ui.resources;

import nl.ah.togo.R;

/**
 * SegmentScanActivity's view ids.
 */
public final class Ids {
    /**
     * The values come straight from the app's R, so an id that is removed from the resources fails
     * compilation here instead of at runtime.
     */
    public static final int RECOGNIZER_VIEW = R.id.recognizer_view;
    public static final int FLASH_BUTTON = R.id.flash_button;
    public static final int HELP_BUTTON = R.id.help_button;
    public static final int SKIP_BUTTON = R.id.skip_button;
    public static final int INPUT_LAYOUT = R.id.input_layout;
    public static final int INPUT_FIELD = R.id.input_field;
    public static final int VIEW_PAGER = R.id.view_pager;
    public static final int TAB_LAYOUT = R.id.tab_layout;
    public static final int ROI_OVERLAY = R.id.roi_overlay;
    public static final int TITLE_TEXT = R.id.title_text;
    public static final int CONTAINER = R.id.container;
    public static final int PERMISSION_CONTAINER = R.id.permission_container;
}
