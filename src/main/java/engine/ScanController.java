package engine;

import scanner.ui.FrameListener;
import scanner.ui.OverlayView;
import scanner.ui.PropertyChangeListener;
import scanner.ui.ScanListener;
import scanner.ui.ScanSettings;
import scanner.ui.extra.ResultFrameListener;

/**
 * Implemented by DefaultScanController and by ScanView, which forwards every call to a
 * DefaultScanController.
 */
public interface ScanController {
	/**
	  * @param runnable callback passed on to the scanner
	  */
	 public void startScanning(Runnable runnable) ;
	 
	 /**
	  * flash is the torch state applied on resume. ScanView's no-argument resumeScanning passes
	  * false.
	  */
	 public void resumeScanning(boolean flash,Runnable runnable);
	 
     public void pauseScanning(Runnable runnable) ;
     
 	 public void stopScanning(Runnable runnable);
	 
	 /**
	  * DefaultScanController hands a clone of settings to the engine, so later changes to the
	  * caller's object take effect only after another call.
	  */
	 public void applySettingsWithCallback(final ScanSettings settings, final Runnable runnable);
	 
	 public void setTorchEnabled(boolean enabled);
	 
	 /**
	  * Set if autofocus on tap gesture is enabled.
	  * @param enabled enable or disable autofocus on tap
	  */
	 public void setAutoFocusOnTapEnabled(boolean enabled);
	 
	 /**
	  * Set if pinch to zoom in preview is enabled.
	  * @param enabled enable or disable pinch to zoom
	  */
	 public void setPinchToZoomEnabled(boolean enabled);
	 /**
	  * Set the listener that receives each processed camera frame.
	  * @param listener
	  */
	 public void setProcessFrameListener(FrameListener listener);

	 
		/**
		 * Get notified when a property of the scanner changes.
		 * @param listener
		 */
	 public void setPropertyChangeListener(PropertyChangeListener listener);
	 
	 /**
	  * Get notified when text is recognized
	  * @param listener
	  */
	 public void setTextRecognitionListener(ResultFrameListener listener);
	 
	 /**
	  * Receive the decoded codes through this callback.
	  * @param listener
	  */
	 public void setOnScanListener(ScanListener listener);
	 
	 public OverlayView getOverlayView();
}
