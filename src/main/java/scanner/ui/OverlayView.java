package scanner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * This abstract class can be extended to implement the overlay drawn on top of the
 * camera preview.
 */
public abstract class OverlayView extends RelativeLayout {
	/**
	 * Constructor.
	 * @param context the parent's context.
	 */
	public OverlayView(Context context) {
		// At this level the overlay has no state of its own. Subclasses provide the controls and
		// are placed over the camera preview.
		super(context);
	}

	/**
	 * Every member below is abstract, so a subclass must implement all of them, even ones that
	 * have no matching control.
	 */
	public abstract void setTorchEnabled(boolean enable);
    /**
     * Beep and vibrate have no counterpart in ScanController, so they can only be set through the
     * overlay.
     */
    public abstract void setBeepEnabled(boolean enable);
    public abstract void setVibrateEnabled(boolean enable);
    /**
     * Sets the content description for the torch on button
     */
    public abstract void setTorchOnContentDescription(String description);
    /**
     * Sets the content description for the torch off button
     */    
    public abstract void setTorchOffContentDescription(String description);
    
    /**
     * Sets the image for the torch on button
     */
    public abstract void setTorchOnImage(Bitmap image);
    /**
     * Sets the image for the torch off button
     */
    public abstract void setTorchOffImage(Bitmap image);
    
    /**
     * Sets the info text that is displayed with no camera permission
     * @param text
     */
    public abstract void setMissingCameraPermissionInfoText(String text);
    
    /**
     * Sets the visibility (View.VISIBLE, View.INVISIBLE, etc) of the camera switch button
     * @param n id of the visibility to set (View.VISIBLE, View.INVISIBLE, etc)
     */
    public abstract void setCameraSwitchVisibility(int n);
    /**
     * Shows or hides the text recognition switch
     * @param visible whether the switch is visible
     */
    public abstract void setTextRecognitionSwitchVisible(boolean visible);
    
    /**
     * Sets the content description for the 'scan at back' button
     */
    public abstract void setCameraSwitchBackContentDescription(String description);
    /**
     * Sets the content description for the 'scan at front' button
     */
    public abstract void setCameraSwitchFrontContentDescription(String description);

    /**
     * Sets the scan region
     * @param x region x position
     * @param y region y position
     * @param w region width
     * @param h region height
     */
    public abstract void setScanRegion(float x, float y, float w, float h);
    /**
    *
    * @param style the GUI style to use
    */
    public abstract void setGuiStyle(int style);

}
