package engine;

import android.content.Context;
import android.graphics.PointF;

import scanner.ui.OverlayView;

/**
 * An overlay the engine drives: it gets each session, the scanning state and the preview offsets.
 */
public abstract class ScanOverlay extends OverlayView {

	public ScanOverlay(Context context) {
		super(context);
	}

	public abstract void onRecognition(ScanSession session);

	public abstract void setScanningActive(boolean active);

	public abstract void setViewfinderCenter(PointF center);

	/** Offsets of the preview inside the view, in pixels (negative when the preview is cropped). */
	public abstract void setOffset(int x, int y);

	public abstract void setAutoFocusOnTapEnabled(boolean enabled);

	public abstract void setPinchToZoomEnabled(boolean enabled);

	public abstract String getMissingCameraPermissionInfoText();

	public abstract void setTextRecognitionSwitchText(String text);
}
