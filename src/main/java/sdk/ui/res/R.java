package sdk.ui.res;

/**
 * RandomScanActivity's resources, held by the app's R.
 */
public final class R {
    public static final class layout {
        public static final int random_scan_activity = nl.ah.togo.R.layout.random_scan_activity;
        public static final int scan_element_row = nl.ah.togo.R.layout.scan_element_row;
        public static final int scan_overlay = nl.ah.togo.R.layout.scan_overlay;
    }

    public static final class id {
        public static final int recognizer_view = nl.ah.togo.R.id.recognizer_view;
        public static final int flash_button = nl.ah.togo.R.id.flash_button;
        public static final int help_button = nl.ah.togo.R.id.help_button;
        public static final int scan_message = nl.ah.togo.R.id.scan_message;
        public static final int roi_overlay = nl.ah.togo.R.id.roi_overlay;
        public static final int overlay_container = nl.ah.togo.R.id.overlay_container;
        public static final int elements_container = nl.ah.togo.R.id.elements_container;
        public static final int overwrite_panel = nl.ah.togo.R.id.overwrite_panel;
        public static final int finish_panel = nl.ah.togo.R.id.finish_panel;
        public static final int overwrite_message = nl.ah.togo.R.id.overwrite_message;
        public static final int overwrite_cancel_button = nl.ah.togo.R.id.overwrite_cancel_button;
        public static final int overwrite_confirm_button = nl.ah.togo.R.id.overwrite_confirm_button;
        public static final int finish_button = nl.ah.togo.R.id.finish_button;
        public static final int permission_container = nl.ah.togo.R.id.permission_container;
        public static final int element_title = nl.ah.togo.R.id.element_title;
        public static final int element_value = nl.ah.togo.R.id.element_value;
        public static final int clear_element_button = nl.ah.togo.R.id.clear_element_button;
    }

    public static final class drawable {
        public static final int flash_on_icon = nl.ah.togo.R.drawable.flash_on_icon;
        public static final int flash_off_icon = nl.ah.togo.R.drawable.flash_off_icon;
        public static final int optional_element_background = nl.ah.togo.R.drawable.optional_element_background;
        public static final int required_element_background = nl.ah.togo.R.drawable.required_element_background;
    }

    public static final class string {
        public static final int default_scan_message = nl.ah.togo.R.string.default_scan_message;
        public static final int overwrite_prompt = nl.ah.togo.R.string.overwrite_prompt;
    }
}
