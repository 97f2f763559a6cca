/*
 * Maps the flash button's on and off images to the app's drawable resources.
 */
package sdk.ui.resources;

import nl.ah.togo.R;

/**
 * SegmentScanActivity's flash button images.
 */
public final class Drawables {
    public static final int FLASH_ON = R.drawable.flash_on_icon;
    public static final int FLASH_OFF = R.drawable.flash_off_icon;
}
