package engine;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

import scanner.ui.ScanSettings;

/**
 * What DefaultScanController hands to RecognitionEngineThread.startEngine for one scanner view.
 */
public class ScanSessionInfo {
	public String sessionId;
	/** The app key that AppKeyHolder holds; the recognition context is made with it. */
	public String appKey;
	public String deviceId;
	public File cacheDir;
	public ScanSettings settings;
	public app.camera3.CameraConfig cameraConfig;
	public boolean unsupportedDevice;
	public boolean fixedOrientation;
	public WeakReference<Context> contextRef;
}
