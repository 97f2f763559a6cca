package scanner.ui;

import android.content.Context;
import android.os.Build;
import android.widget.RelativeLayout;

import engine.DefaultScanController;
import engine.ScanController;
import engine.ScanSessionSettings;
import scanner.ui.extra.ResultFrameListener;

/**
 * A {@link RelativeLayout} that shows the live camera preview together with an overlay
 * displaying the recognition state.
 */
public class ScanView extends RelativeLayout implements ScanController {
	/**
	 * Every ScanController call on this view is forwarded to this controller. It is created once
	 * in the constructor and never reassigned.
	 */
	ScanController controller;
	
    public ScanView(Context context, ScanSettings config) {
    	super(context);   	
    	// The settings are wrapped in session settings before the controller is built. The view
    	// passes itself as the root, so the controller adds the preview, overlay and info view as
    	// children of this layout.
    	ScanSessionSettings sessionSettings = ScanSessionSettings.create();
    	sessionSettings.setSettings(config);
    	controller = new DefaultScanController(context, sessionSettings, this);
    }
  
    /**
     * Returns false for a fixed list of device models that are treated as unsupported.
     */
    public static boolean isSupportedDevice() {
        String m = Build.MODEL;
        // Models are matched exactly against Build.MODEL, except the "GT-S6102" family, which is
        // matched by prefix so that suffixed variants are also treated as unsupported.
        boolean res = !(m.equals("GT-P1000") || m.equals("GT-P1010") || m.equals("GT-S5360") ||
               m.equals("GT-S5830") || m.equals("GT-S5830i") || m.startsWith("GT-S6102") || m.equals("YP-G70") ||
               m.equals("MT27i"));
        return res;
    }
    
	@Override
	public void startScanning(Runnable runnable) {
		controller.startScanning(runnable);
	}

	@Override
	public void resumeScanning(boolean torch, Runnable runnable) {
		controller.resumeScanning(torch, runnable);
	}

	@Override
	public void pauseScanning(Runnable runnable) {
		controller.pauseScanning(runnable);
	}

	@Override
	public void stopScanning(Runnable runnable) {
		controller.stopScanning(runnable);
	}

	@Override
	public void applySettingsWithCallback(ScanSettings settings, Runnable runnable) {
		controller.applySettingsWithCallback(settings, runnable);
	}

	@Override
	public void setTorchEnabled(boolean enabled) {
		controller.setTorchEnabled(enabled);
	}
	
    /**
    * Apply the specified settings to the scanner. Does not wait for completion.
    */
    public void applySettings(ScanSettings settings) {
    	applySettingsWithCallback(settings, null);
    }
    /**
    * Pause scanner. Does not wait for completion.
    */
    public void pauseScanning() {
    	pauseScanning(null);
    }
    
    /**
    * Start scanner. Does not wait for completion.
    */
    public void startScanning() {
    	startScanning(null);
    }
    
    /**
    * Resume scanner. Does not wait for completion.
    */
    public void resumeScanning() {
    	// Resumes with the torch off.
    	resumeScanning(false, null);
    }
    
    /**
    * Stop scanner. Does not wait for completion.
    */
    public void stopScanning() {
    	stopScanning(null);
    }
    
	
	@Override
	public OverlayView getOverlayView() {
		return controller.getOverlayView();
	}

	@Override
	public void setAutoFocusOnTapEnabled(boolean enabled) {
		controller.setAutoFocusOnTapEnabled(enabled);
	}

	@Override
	public void setOnScanListener(ScanListener listener) {
		controller.setOnScanListener(listener);
	}

	@Override
	public void setPinchToZoomEnabled(boolean enabled) {
		controller.setPinchToZoomEnabled(enabled);
	}

	@Override
	public void setProcessFrameListener(FrameListener listener) {
		controller.setProcessFrameListener(listener);
	}

	@Override
	public void setPropertyChangeListener(PropertyChangeListener listener) {
		controller.setPropertyChangeListener(listener);
	}

	@Override
	public void setTextRecognitionListener(ResultFrameListener listener) {
		controller.setTextRecognitionListener(listener);
	}
    
}
