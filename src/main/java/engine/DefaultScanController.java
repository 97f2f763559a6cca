/*
 * Builds the scanner screen inside a caller-supplied RelativeLayout and drives a
 * RecognitionEngineThread. The constructor sends a cloned copy of the session settings to the
 * engine, picks an overlay, and stacks the camera view, the overlay and an error view in the
 * container. The public methods forward start, pause, resume, stop and listener changes to the
 * engine. Three inner listeners connect camera and engine events back to the UI: camera opening
 * records the preview size, and preview changes post message 0 to a main-looper handler that runs
 * layoutPreview with that size. Error callbacks swap the overlay for the error view until the next
 * results arrive.
 */
package engine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import app.camera.BaseCameraController;
import app.camera.CameraConfig;
import app.camera.CameraListener;
import app.frame.CameraState;
import app.frame.Frame;
import app.util.DisplayUtils;
import scanner.ui.FrameListener;
import scanner.ui.OverlayView;
import scanner.ui.PropertyChangeListener;
import scanner.ui.ResultsProvider;
import scanner.ui.ScanListener;
import scanner.ui.ScanSettings;
import scanner.ui.ScanView;
import scanner.ui.AppKeyHolder;
import scanner.ui.SessionHolder;
import app.overlay.BarcodePicker;
import app.overlay.ErrorView2;
import app.overlay.TrackedCodesPicker;
import scanner.ui.extra.ResultFrameListener;

import com.scandit.recognition.ContextStatusException;

import java.io.File;
import java.lang.ref.WeakReference;

public class DefaultScanController implements ScanController {
	private final RelativeLayout container;
	private ScanListener scanListener = null;
	private ResultListener frameListener = null;
	private ResultFrameListener textRecognitionListener = null;
	private RecognitionEngineThread scanEngine = null;
	private ScanOverlay overlay = null;
	private ErrorView2 infoView = null;
	private CameraConfig cameraView = null;
	private PreviewStateListener previewCallback = null;
	private ScanEventAdapter scanEventAdapter = null;
	/**
	 * The camera's reported preview size, stored by CameraCallbacks.onCameraOpened and 0 until
	 * then. Layout requests in onPreviewChanged and onPreviewLayoutChanged read it.
	 */
	private int previewWidth = 0;
	private int previewHeight = 0;
	/**
	 * True between resumeScanning and stopScanning. While it is set, onPreviewDestroyed makes the
	 * engine drop its camera.
	 */
	private boolean scanning = false;
	/**
	 * Bound to the main looper, so layoutPreview and the error-view toggles run on the UI thread
	 * whatever thread posts them.
	 */
	private PreviewHandler handler = new PreviewHandler(Looper.getMainLooper());
	private PropertyChangeListener propertyListener;
	private CameraCallbacks cameraCallbacks;
	
	/**
	 * Pairs with detachListeners: resumeScanning adds the current listeners to the engine, and
	 * stopScanning removes them.
	 */
	private void attachListeners() {
		scanEngine.addFrameListener(scanListener);
		scanEngine.addFocusListener(frameListener);
		scanEngine.addStateListener(propertyListener);
	}
	
	/**
	 * Sizes the camera view to cover the container at the camera's aspect ratio, centres it, and
	 * crops any overflow with negative margins. Example: container 1080x2280 and camera 1920x1080
	 * in portrait. The sides swap to 1080x1920, and widthRatio 1.0 < heightRatio 1.1875, so width
	 * = 1080*2280/1920 = 1282, rounded down to 1280 and margins left=-100, top=0.
	 */
	private void layoutPreview(int width, int height) {
		// A zero size would divide by zero in the ratios below, so nothing is laid out until a
		// real size arrives.
		if (width == 0 || height == 0) {
			return;
		}
		// these models report the preview size swapped
		if (Build.MODEL.equals("Glass 2 (OEM)")) {
			int tmp = width;
			width = height;
			height = tmp;
		}
		if (Build.MODEL.equals("S1000")) {
			int tmp = height;
			height = width;
			width = tmp;
		}
		int containerWidth = container.getWidth();
		int containerHeight = container.getHeight();
		// in portrait, swap the camera size to match the display orientation
		Point displaySize = DisplayUtils.getDisplaySize(container.getContext());
		if (displaySize.y > displaySize.x) {
			int tmp = height;
			height = width;
			width = tmp;
		}
		// These locals shadow the fields of the same name, so the stored camera size is left
		// unchanged. The axis not recomputed below keeps the container's size.
		int previewWidth = containerWidth;
		int previewHeight = containerHeight;
		// fill the container while keeping the camera aspect ratio
		float widthRatio = containerWidth / (float) width;
		float heightRatio = containerHeight / (float) height;
		if (widthRatio < heightRatio) {
			previewWidth = (width * containerHeight) / height;
			// keep the size a multiple of 8
			previewWidth -= previewWidth % 8;
		} else {
			previewHeight = (height * containerWidth) / width;
			// keep the size a multiple of 8
			previewHeight -= previewHeight % 8;
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
		// Negative when the preview is larger than the container, which splits the overflow evenly
		// between both sides.
		int left = (containerWidth - previewWidth) / 2;
		int top = (containerHeight - previewHeight) / 2;
		lp.leftMargin = left;
		lp.rightMargin = left;
		lp.topMargin = top;
		lp.bottomMargin = top;
		cameraView.getView().setLayoutParams(lp);
		// Gives the overlay the same offset so its drawing lines up with the shifted preview.
		overlay.setOffset(left, top);
	}
	
	private void detachListeners() {
		scanEngine.removeFrameListener(scanListener);
		scanEngine.removeFocusListener(frameListener);
		scanEngine.removeStateListener(propertyListener);
	}
	
	@SuppressLint("HardwareIds")
	public DefaultScanController(Context context, ScanSessionSettings sessionSettings, RelativeLayout root) {
		this.container = root;
        boolean unsupportedDevice = !ScanView.isSupportedDevice();
        
        // Static flags, rewritten on every construction from two integer settings; any value above
        // 0 sets them.
        app.camera3.CameraConfig.legacyFocusForced = sessionSettings.getSettings().getIntSetting("forceTextureView") > 0;
        app.camera3.CameraConfig.legacyFocusBlocked = sessionSettings.getSettings().getIntSetting("forceSurfaceView") > 0;
        
        ScanSessionInfo ssd = new ScanSessionInfo();
        // A missing session id becomes an empty string.
        ssd.sessionId = SessionHolder.getSessionId() == null ? "" : SessionHolder.getSessionId();
        context.getPackageName();
        
        ssd.appKey = AppKeyHolder.getAppKey();

        ssd.cacheDir = getStorageDir(context);
        
        // The engine gets a clone, so later changes to the caller's settings object do not reach
        // it.
        ssd.settings = sessionSettings.settings.clone();
        
        // A String under "override_device_model" in the extras replaces the real model name when
        // choosing the camera config; any other value is ignored.
        Object model = ssd.settings.getExtras().get("override_device_model");
        if (model==null || !(model instanceof String))
        	model = Build.MODEL;
        
        ssd.cameraConfig = app.camera3.CameraConfig.createForModel(context, (String)model);
        
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        
        ssd.unsupportedDevice = unsupportedDevice;
        
        // The context is held weakly inside the session info.
        ssd.contextRef = new WeakReference<Context>(context);
        
        // configure the camera from the session settings
        ssd.cameraConfig.configure(ssd.settings);
        
        // The engine is started with the session info before the overlay is built, because both
        // overlay types are given the engine.
        scanEngine = RecognitionEngineThread.getInstance();
        
        scanEngine.startEngine(ssd);
        
        cameraCallbacks = new CameraCallbacks(sessionSettings.cameraListener);
        
        scanEngine.setCameraCallback(cameraCallbacks);
        
        // A "location_highlighting_only" setting of exactly 1 selects TrackedCodesPicker.
        // Otherwise the caller's custom overlay is used, falling back to a new BarcodePicker.
        if (sessionSettings.getSettings().getIntSetting("location_highlighting_only")==1)
        	overlay = new TrackedCodesPicker(context, scanEngine, ssd.cameraConfig, unsupportedDevice, sessionSettings.getSettings());			
		else {
			ScanOverlay testOverlay = sessionSettings.customOverlay;
			overlay = testOverlay != null ? testOverlay : new BarcodePicker(context, scanEngine, ssd.cameraConfig, unsupportedDevice, sessionSettings.getSettings());
		}
		
		// Hidden until an engine error callback swaps it with the overlay.
		infoView = new ErrorView2(context);
		infoView.setVisibility(View.INVISIBLE);
		
		scanEventAdapter = new ScanEventAdapter(this);
		
		overlay.setViewfinderCenter(ssd.settings.getViewfinderCenter());
		previewCallback = new PreviewStateListener();
		
		// previewCallback receives the camera view's lifecycle and hands the camera to the engine
		// once the preview exists.
		cameraView = BaseCameraController.create(context, previewCallback, ssd.cameraConfig, sessionSettings.settings);
		RelativeLayout.LayoutParams largestParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Added in this order, so the error view is the topmost child, then the overlay, then the
		// camera preview.
		root.addView(cameraView.getView(), largestParams);
		root.addView(overlay, largestParams);
		root.addView(infoView, largestParams);
		root.setBackgroundColor(Color.BLACK);
	}
	
	@Override
	public void startScanning(Runnable runnable) {
		scanEngine.pauseAndRun(runnable);		
	}
	
	@Override
	public void resumeScanning(boolean flash,Runnable runnable) {
		scanning = true;
		attachListeners();
		
		scanEngine.setCallbackAsync(scanEventAdapter);
		scanEngine.setTorchAndRun(flash, runnable);
		
		// If the preview already exists, onPreviewCreated will not run again, so the camera is
		// handed to the engine here.
		if (previewCallback.isRunning())
			scanEngine.setCameraConfig(cameraView);
		
		scanEngine.setContext(container.getContext());
	}
	
	@Override
	public void pauseScanning(Runnable runnable) {
		scanEngine.stopAndRun(runnable);
	}
	
	@Override
	public void stopScanning(Runnable runnable) {
		scanning = false;
		
		detachListeners();
		
		scanEngine.setCallbackAsync(null);
		overlay.setScanningActive(false);
		scanEngine.runAndWait(runnable);
	}
	
	@Override
	public void applySettingsWithCallback(final ScanSettings settings, final Runnable runnable) {
		overlay.setViewfinderCenter(settings.getViewfinderCenter());
		scanEngine.setFrameSettingsAndRun(settings.clone(), runnable);
	}
	
	@Override
	public void setTorchEnabled(boolean enabled) {
		scanEngine.setTorchEnabled(enabled);
	}
	
	@Override
	public OverlayView getOverlayView() {
		return overlay;
	}
	
	@Override
	public void setAutoFocusOnTapEnabled(boolean enabled) {
		overlay.setAutoFocusOnTapEnabled(enabled);
	}
	
	@Override
	public void setOnScanListener(ScanListener listener) {
		// Removes the previous listener first (null on the first call), so only one scan listener
		// registered here is attached.
		scanEngine.removeFrameListener(this.scanListener);
		this.scanListener = listener;
		scanEngine.addFrameListener(listener);
	}
	
	@Override
	public void setPinchToZoomEnabled(boolean enabled) {
		overlay.setPinchToZoomEnabled(enabled);
		
	}
	
	@Override
	public void setProcessFrameListener(FrameListener listener) {
		
		// The old adapter is removed before a new one is made. FrameListenerAdapter.equals
		// compares the wrapped listeners.
		ResultListener old = frameListener;
		if (old != null) {
			scanEngine.removeFocusListener(old);
		}
		
		// Null when listener is null. Then no new adapter is attached, and attachListeners later
		// passes null for the focus listener.
		frameListener = FrameListenerAdapter.wrap(listener);
		
		scanEngine.addFocusListener((FrameListenerAdapter)frameListener);
		
	}
	
	@Override
	public void setPropertyChangeListener(PropertyChangeListener listener) {
		scanEngine.removeStateListener(this.propertyListener);
		this.propertyListener = listener;		
		scanEngine.addStateListener(listener);
	}
	
	@Override
	public void setTextRecognitionListener(ResultFrameListener listener) {
		scanEngine.removeResultListener(this.textRecognitionListener);
		this.textRecognitionListener = listener;
		
		scanEngine.addResultListener(listener);
		
	}
	
	 @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	 File getStorageDir(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return context.getNoBackupFilesDir();
		}
	    return context.getFilesDir();
	}
	
	/**
	 * Lays out the preview on the main thread
	 */
	 private static class PreviewHandler extends Handler {
	 
		 
	        public PreviewHandler(Looper looper) {
				super(looper);
			}

	        @Override
	        public void handleMessage(Message message) {
	            // Message 0 is the only kind handled. obj must be the controller, and arg1/arg2
	            // carry the width and height given to layoutPreview.
	            switch (message.what) {
	            case 0:
	            	((DefaultScanController)message.obj).layoutPreview(message.arg1, message.arg2);
	                break;
	            }
	        }
	    }
	
	 /**
	  * Holds the controller weakly. Each callback first checks the reference and does nothing once
	  * it has been cleared.
	  */
	 private static class ScanEventAdapter implements EngineCallback {
		 private WeakReference<DefaultScanController> viewRef;
		 /**
		  * Read and written only inside runnables posted to the main handler. It records whether
		  * the error view is currently shown in place of the overlay.
		  */
		 private boolean errorShown = false;
		 
		 ScanEventAdapter(DefaultScanController view) {
			 this.viewRef = new WeakReference<DefaultScanController>(view);
		 }
		 
		 @Override
		public void onStatusChanged(int status) {
			DefaultScanController view = viewRef.get();
			if (view == null) {
				return;
			}
			
			switch(status) {
			case 0:
			case 2:
			case 3:
				view.overlay.setScanningActive(false);
				break;			
			case 1:
				view.overlay.setScanningActive(true);
				break;
			case 4:
				view.overlay.setScanningActive(true);
				break;				
			}			
		}
		
		@Override
		public void onPreviewLayoutChanged() {
			DefaultScanController view = viewRef.get();
			if (view != null) {
				Message message = new Message();
				message.what = 0;
				message.obj = view;
				message.arg1 = view.previewWidth;
				message.arg2 = view.previewHeight;
				view.handler.sendMessage(message);
			}
		}

		@Override
		public void onScanResults(final ResultsProvider renders) {
			final DefaultScanController view = viewRef.get();
			if (view == null) {
				return;
			}
			// The flag is checked and cleared on the main thread, where the error callbacks set it,
			// so only one switch back happens per error.
			view.handler.post(new Runnable() {
				@Override
				public void run() {
					if (errorShown) {
						view.infoView.setVisibility(View.INVISIBLE);
						view.overlay.setVisibility(View.VISIBLE);
						errorShown = false;
					}
				}
			});
			view.overlay.onRecognition((ScanSession)renders);
		}

		@Override
		public void onCameraPermissionMissing() {
			final DefaultScanController view = viewRef.get();
			if (view == null) {
				return;
			}
			view.handler.post(new Runnable() {					
				@Override
				public void run() {
					if (!errorShown) {			
						view.overlay.setVisibility(View.INVISIBLE);
						view.infoView.setVisibility(View.VISIBLE);	
						errorShown = true;
					}
					view.infoView.setText(view.overlay.getMissingCameraPermissionInfoText());
				}
			});
		}

		@Override
		public void onContextStatusError(final ContextStatusException ex) {
			final DefaultScanController view = viewRef.get();
			if (view == null) {
				return;
			}
			view.handler.post(new Runnable() {					
				@Override
				public void run() {
					if (!errorShown) {			
						view.overlay.setVisibility(View.INVISIBLE);
						view.infoView.setVisibility(View.VISIBLE);	
						errorShown = true;
					}
					view.infoView.setText(ex);
				}
			});
		}		 
	 }
	 
	 
	 /**
	  * Tracks whether the camera preview surface exists. While it does, the engine holds the
	  * camera view; when it goes away during scanning, the engine drops it.
	  */
	 private class PreviewStateListener implements CameraConfig.PreviewListener {
			private boolean running = false;

			@Override
			public void onPreviewCreated(CameraConfig cameraView, int width, int height)  {
				scanEngine.setCameraConfig(DefaultScanController.this.cameraView);
				scanEngine.setContext(container.getContext());
				
				running = true;
			}

			@Override
			public void onPreviewDestroyed(CameraConfig cameraView)  {
				running = false;
				
				if (scanning) {
					// When scanning, the engine runs with a null runnable and then gets a null
					// camera config, so it no longer holds the destroyed preview.
					scanEngine.runAndWait(null);
					scanEngine.setCameraConfig(null);
				}
			}

			@Override
			public void onPreviewChanged(CameraConfig cameraView, int width, int height)  {
				if (!running) {
					return;
				}
				scanEngine.setContext(container.getContext());
				
				if (previewWidth > 0 && previewHeight > 0) {				
					handler.sendMessage(handler.obtainMessage(0, previewWidth, previewHeight, DefaultScanController.this));
				}	
			}
			
			public boolean isRunning() {
				return running;
			}
		};
    

	 /**
	  * Adapts a FrameListener to the engine's ResultListener. equals and hashCode delegate to the
	  * wrapped listener, so a new adapter around the same listener can remove the old one.
	  */
	 public static class FrameListenerAdapter implements ResultListener {
		private FrameListener listener;
		
		private FrameListenerAdapter(FrameListener listener) {
			this.listener = listener;
		}
		
		/**
		 * Get an instance of the adapter or null if listener is null
		 * @param listener
		 * @return
		 */
		public static FrameListenerAdapter wrap(FrameListener listener) {
			return listener != null ? new FrameListenerAdapter(listener) : null;
		}
		
		@Override
		public void onFrameProcessed(Frame renderFrame, CameraState cameraState,
				ResultsProvider renders) {
			
			// A frame without data is forwarded with a null byte array.
			Frame.FrameData data = renderFrame.getData();
			
			
			
			listener.onFrame(data != null ? data.bytes : null, renderFrame.getHeight(), renderFrame.getWidth(), renders);
		}
		
		/**
		 * Get the underlying listener
		 * @return
		 */
		FrameListener getListener() {
			return listener;
		}
		
		
		@Override
		public boolean equals(Object o) {
			// The wrapped listener is never null, since the private constructor is reached only
			// through wrap with a non-null argument.
			if (!(o instanceof FrameListenerAdapter)) {
				return false;
			}
			FrameListenerAdapter other = (FrameListenerAdapter)o;		
			return listener.equals(other.getListener());
		}
		
		@Override
		public int hashCode() {
			return listener.hashCode();
		}
	};
	
	/**
	 * Records the camera's preview size and requests a layout before forwarding each event to the
	 * caller's CameraListener. When none is given, a no-op listener is used, so forwarding needs
	 * no null checks.
	 */
	private class CameraCallbacks implements CameraListener {
		
		private final CameraListener delegate;
		
		CameraCallbacks(CameraListener other) {
			/*
			 * Use a no-op listener when none is given
			 */
			delegate = other == null ? new CameraListener() {
				
				@Override
				public void onCameraOpened(BaseCameraController src, BaseCameraController.CameraFacing settings, int previewWidth,
						int previewHeight) {
				}

				@Override
				public void onCameraError(String message) {
				}

				@Override
				public void onCameraClosed(BaseCameraController src) {
				}
				
			} : other;
		}
		
		@Override
		public void onCameraOpened(BaseCameraController src, BaseCameraController.CameraFacing settings,
				int previewWidth, int previewHeight) {
			
			// Stored so later preview changes and layout requests can reuse the size after this
			// callback returns.
			DefaultScanController.this.previewWidth = previewWidth;
			DefaultScanController.this.previewHeight = previewHeight;
			
			handler.sendMessage(handler.obtainMessage(0, previewWidth, previewHeight, DefaultScanController.this));
			
			delegate.onCameraOpened(src, settings, previewWidth, previewHeight);
		}

		@Override
		public void onCameraError(String message) {
			delegate.onCameraError(message);
		}

		@Override
		public void onCameraClosed(BaseCameraController src) {
			delegate.onCameraClosed(src);
		}
		
	}
}
