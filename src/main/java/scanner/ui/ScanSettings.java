package scanner.ui;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.scandit.recognition.Native;
import com.scandit.recognition.a_2;
import com.scandit.recognition.d_2;
import com.scandit.recognition.j;

import java.util.HashMap;
import java.util.Map;

import scanner.ui.extra.LocationSettings;

/**
 * Provides a set of controls to specify the recognition behavior of the scanner
 * and to store the parameters used to initialize a new scan session in the scanner.
 *
 */
public class ScanSettings {
			
	/**
	 * The copy constructor gives each copy its own nativeSettings through clone(). Symbology,
	 * timeout, code count and integer settings all go through this object.
	 */
	protected d_2 nativeSettings;
	
	/**
	 * Position of the camera to be used
	 */
	protected int cameraPosition = 1;
	
	/**
	 * top left origin viewfinderCenter coordinates 
	 */
	private PointF viewfinderCenter = new PointF(0.5f, 0.5f);
	
	private boolean enabled = false;
	
	/**
	 * Until setActiveArea succeeds once, getActiveArea returns the full frame for both sides,
	 * whatever the two areas hold.
	 */
	private boolean activeAreaSet = false;	
	private float zoom = 0;
	private int recognitionMode = 0; 
	/**
	 * Top-left origin coordinates of active scanning area used in portrait mode. <br/>
	 * The default value is the half central band <code>(0,0.375 - 1,0.625)</code>
	 * @see #setActiveArea(int, RectF)
	 */
	private RectF portraitArea = new RectF(0,0.375f,1,0.625f);
		
	/**
	 * Top-left origin coordinates of active scanning area used in landscape mode.<br/>
	 * The default value is the central band <code>(0,0.4 - 1,0.6)</code>
	 * @see #setActiveArea(int, RectF)
	 */
	private RectF landscapeArea = new RectF(0,0.4f,1,0.6f);
	private String deviceModel = null;
	private HashMap<String,Object> extras = new HashMap<String, Object>();
	private boolean inverted = false;
	
	private ScanParams portraitParams = null;
	
	private ScanParams landscapeParams = null;
	
	private LocationSettings locationSettings = null;

	private int scanMode = 2;
	private boolean blockClassification = false;
	
	
	protected ScanSettings(int configFlags) {
		nativeSettings = d_2.e(configFlags);
	}	
	
	/**
	 * Creates the default settings with a scan timeout of 500 milliseconds.
	 * @see ScanSettings#setSymbologyEnabled(int, boolean)
	 */
	public static ScanSettings createDefault() {
		ScanSettings tmp = new ScanSettings();
		tmp.setScanTimeout(500);
		return tmp;
	}	
    
        
	/**  
	 * Set the viewfinderCenter in the center and inside the viewfinder. <br>
	 * The values should range between 0.0f and 1.0f. The default value is 0.5f, 0.5f 
	 * @param x viewfinder center x position 
	 * @param y viewfinder center y position
	 */
	public void setViewfinderCenter(float x, float y) {
		// Only y moves the areas. Each band keeps its height and full width and is recentred on y.
		// For example, the default portrait band has height 0.25, so y = 0.3 gives (0, 0.175, 1,
		// 0.425). No range check is made, so y = 0.1 gives a top of -0.025. This does not set
		// activeAreaSet.
		viewfinderCenter.set(x, y);

		float halfh = portraitArea.height() * 0.5f;
		portraitArea.set(0, y - halfh, 1, y + halfh);

		halfh = landscapeArea.height() * 0.5f;
		landscapeArea.set(0, y - halfh, 1, y + halfh);
	}
		
		
	/**
	 * Enable or disable a specific symbology.
	 * @param symbology symbology number
	 * @param active if symbology should be enabled
	 */
	public void setSymbologyEnabled(int symbology, boolean active) {
		nativeSettings.f(symbology, active);
	}
	
	@Override
	public ScanSettings clone() {
		return new ScanSettings(this);
	}

	/**
	 * Returns the active scanning area for the given orientation, or the full area
	 * <code>(0,0,1,1)</code> if no active area was set.
	 * @param side 0 for portrait or 1 for landscape
	 * @return scanning area, or null for an unknown side
	 */
	public RectF getActiveArea(int side) {
		// When an area is set, the internal RectF itself is returned, so changing it changes these
		// settings. When none is set, a new full-frame rectangle is returned on every call.
		if (!activeAreaSet)
			return new RectF(0,0,1,1);
		if (side==0) {
			return portraitArea;
		}else if (side==1) {
			return landscapeArea;
		}else
			return null;
	}


	public ScanParams getPortraitParams() {
		return portraitParams;
	}
	

	public ScanParams getLandscapeParams() {
		return landscapeParams;
	}
	
	public d_2 getNativeSettings() {
		return nativeSettings;
	}
	
	public int getRecognitionMode() {
		return recognitionMode;
	}
	
	/**
	 * Set the active scanning area for the portrait or landscape orientation.
	 * @param side 0 for portrait or 1 for landscape
	 * @param scanningArea All coordinates and the size of the area must lie within the range
	 * <code>0 &lt;= value &lt;= 1</code>; for full coverage, pass (0,0,1,1).
	 * If an invalid rectangle is passed, an error is logged and the active scanning area is not changed
	 */
	public void setActiveArea(int side, RectF scanningArea) {
		// Rejects a negative width or height and any edge outside [0,1]. An inverted rectangle
		// (top > bottom) fails the height check, while a zero-size rectangle passes. A side other
		// than 0 or 1 is ignored without logging.
		if (scanningArea.height() < 0 || scanningArea.width() < 0 || scanningArea.top > 1 || scanningArea.top < 0
				|| scanningArea.left > 1 || scanningArea.left < 0 || scanningArea.bottom > 1 || scanningArea.bottom < 0
				|| scanningArea.right > 1 || scanningArea.right < 0) {
			Log.e("ScanditSDK", "calling setActiveScanningArea with an invalid rectangle.");
			return;
		}	
		if (side==0) {
			portraitArea.set(scanningArea);
			// One valid area for either side sets activeAreaSet, after which the other side uses
			// its default band instead of the full frame.
			activeAreaSet = true;
		}
		if (side==1) {
			landscapeArea.set(scanningArea);
			activeAreaSet = true;
		}
	}
	
	public String getDeviceModel() {
		return deviceModel;
	}

	
	public int getCodeCount() {
		return nativeSettings.k();
	}
	
	
	public Map<String,Object> getExtras() {
		return extras;
	}
	
	
	public int getIntSetting(String flag) {
		return nativeSettings.l(flag);
	}
	
	public int getScanMode() {
		return scanMode;
	}
	
	public float getZoom() {
		return zoom;
	}
	
	public PointF getViewfinderCenter() {
		return viewfinderCenter;
	}
	
	public j getSymbologySettings2(int symbology) {
		return nativeSettings.n(symbology);
	}
	
	
	public LocationSettings getLocationSettings() {
		return locationSettings;
	}
	
	
	protected ScanSettings() {
		this(d_2.d);
		// Every instance created with the no-argument constructor, including createDefault(), has
		// "remove_leading_zero" turned on for symbology a_2.g.
		j symbology_settings = getSymbologySettings2(a_2.g);
		symbology_settings.d("remove_leading_zero",true);
	}
	
	protected ScanSettings(ScanSettings clone) {
		nativeSettings = clone.nativeSettings.clone();
		cameraPosition = clone.cameraPosition;
		viewfinderCenter = new PointF(clone.viewfinderCenter.x, clone.viewfinderCenter.y);
		enabled = clone.enabled;
		activeAreaSet = clone.activeAreaSet;
		zoom = clone.zoom;
		recognitionMode = clone.recognitionMode;
		// New RectF objects, so setActiveArea on the copy does not change the source's areas.
		portraitArea = new RectF(clone.portraitArea);
		landscapeArea = new RectF(clone.landscapeArea);
		deviceModel = clone.deviceModel;
		// HashMap.clone copies only the map, so the stored values are shared with the source.
		extras = (HashMap<String, Object>) clone.extras.clone();
		inverted = clone.inverted;
		
		if (clone.portraitParams!=null)	this.portraitParams=clone.portraitParams.clone();;	
		if (clone.landscapeParams!=null) this.landscapeParams=clone.landscapeParams.clone();
		
		if (clone.locationSettings!=null) {
			// copying settings that carry location settings always fails
			clone.locationSettings.copy();
			throw new NullPointerException();
		}
		
		
		scanMode = clone.scanMode;
		
		// Goes through the setter, so svm_2d_block_classification in the copied native settings is
		// reconciled with the flag again.
		this.setBlockClassification(clone.blockClassification);				
	}
	
	public int getCameraPosition() {
		return cameraPosition;
	}

	/** The facing the engine opens, in Camera.CameraInfo's numbers: the position is the native facing direction. */
	public int getCameraFacing() {
		return cameraPosition == Native.SC_CAMERA_FACING_DIRECTION_FRONT_get() ? 1 : 0;
	}
	
	public boolean isInverted() {
		return inverted;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	/** The "high_resolution" setting: the camera aims at 1920x1080 instead of 1280x720. */
	public boolean isHighResolution() {
		return getIntSetting("high_resolution") > 0;
	}

	/** The "callback_after_listeners" setting: the session callback runs after the scan listeners. */
	public boolean isCallbackAfterListeners() {
		return getIntSetting("callback_after_listeners") > 0;
	}

	public boolean isBlockClassification() {
		return blockClassification;
	}

	
	/**
	 * Set the timeout for a barcode after which we consider it lost. 
	 * @param i Timeout in milliseconds
	 */
	public void setScanTimeout(int i) {
		nativeSettings.r(i);
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}
	
	public void setBlockClassification(boolean b) {
		blockClassification = b;
		
		// On enable, the value 2 is written only over a negative value, so an explicit
		// non-negative choice survives. On disable, the value is reset to -1 only if it still
		// holds 2. Both writes go through setSetting, so they also appear in extras.
		if (b) {
			if (getIntSetting("svm_2d_block_classification")<0)
				setSetting("svm_2d_block_classification", 2);
		} else {
			if (getIntSetting("svm_2d_block_classification")==2)
				setSetting("svm_2d_block_classification", -1);
		}
	}
	
	public void setCodeCount(int count) {
		nativeSettings.x(count);
	}
	
	/**
	 * Store a setting and pass it on to the native settings.
	 * Older keys are mapped to their native names; keys that are no longer supported throw.
	 * @param key setting name
	 * @param value Boolean, Integer, Short or Byte value; other values are only stored
	 */
	public void setSetting(String key, Object value) {
		// Stored under the key as given, before any renaming, and even when the key then throws.
		// Extras therefore keep the old names.
		extras.put(key, value);
		
		if (key.equals("blurryRecognition"))
			key = "blurry_enabled";
		if (key.equals("sharpRecognition"))
			key = "sharp_enabled";
		if (key.equals("checkDefaultLocation"))
			throw new RuntimeException("use BarcodeScanner.CODE_DIRECTION_NONE instead.");
		if (key.equals("glareCompensation"))
			key = "glare_compensation_enabled";
		if (key.equals("highQualityGradients"))
			key = "high_quality_localization_gradients";
		if (key.equals("code39FullAsciiMode"))
			throw new RuntimeException("use getSymbologySettings(Barcode.SYMBOLOGY_CODE39).setExtensionEnabled(\"full_ascii\", boolean)");
		// Switching this on raises the code count to at least 10, and a larger count is kept.
		// Switching it off does not lower the count.
		if (key.equals("location_highlighting_only") && value instanceof Boolean && (Boolean) value && getCodeCount() < 10)
			setCodeCount(10);
		
		// Booleans become 1 or 0. Null and any other type, such as Long or String, are only kept
		// in extras and never reach nativeSettings.
		if (value instanceof Boolean) {
			nativeSettings.y(key, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Integer) {
			nativeSettings.y(key, (Integer) value);
		} else if (value instanceof Short) {
			nativeSettings.y(key, ((Short) value).shortValue());
		} else if (value instanceof Byte) {
			nativeSettings.y(key, ((Byte) value).byteValue());
		}
	}
}
