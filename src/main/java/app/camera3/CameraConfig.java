/*
 * Builds a per-device camera configuration. createForModel normalizes a model string and tries an
 * ordered chain of model predicates, returning the first matching subclass or a
 * FallbackCameraConfig built from computed settings. The base constructor probes the camera ids,
 * the screen and continuous-focus support once, and copies the Options flags into private fields
 * that the getters expose. Subclasses implement applyParameters, usually by combining
 * applyExposureCompensation with one of the fps-range pickers, and may override needsSpecialFocus,
 * createAutoFocusHelper or configure. The two public static flags are shared by every instance and
 * are read on each isContinuousFocusUsable call.
 */
package app.camera3;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.camera.ExposureMath;
import app.autofocus.AutoFocusHelper;
import app.autofocus.DefaultAutoFocusHelper;
import app.camera.settings.CameraSettings;
import scanner.ui.ScanSettings;

import java.util.List;
import java.util.Locale;

public abstract class CameraConfig implements CameraSettings {

	private boolean tabletDisplay = false;
	private boolean flashDisabled = false;
	private boolean fixedFocus = false;
	private boolean exposureLocked = false;
	private boolean meteringDisabled = false;
	private float focusDistance = 0;
	private boolean autoFocusAvailable = true;
	/**
	 * Decided once in the constructor: it is true on API 14 or later unless isCyanogenMod matches.
	 * isContinuousFocusUsable combines it with the two static flags.
	 */
	private boolean supportsContinuousFocus;
	/**
	 * These flags are static, so setting either one changes isContinuousFocusUsable for every
	 * instance at once. Forcing only counts on API 14 or later, and there it wins over blocking.
	 */
	public static boolean legacyFocusForced = false;
	public static boolean legacyFocusBlocked = false;

	/**
	 * Both ids stay -1 when no camera with that facing is found; hasFrontCamera,
	 * isFrontCameraPresent and hasCameraFacing test for a value of 0 or more.
	 */
	private int frontCameraId = -1;
	private int backCameraId = -1;

	/**
	 * Per-subclass switches that the constructor reads once. The defaults here equal the field
	 * defaults above, so the one-argument constructor gives the same flags as leaving them unset.
	 */
	public static class Options {
		boolean flashDisabled = false;
		boolean fixedFocus = false;
		boolean exposureLocked = false;
		float focusDistance = 0;
		boolean autoFocusAvailable = true;
		boolean meteringDisabled = false;
	}

	/**
	 * Like every model predicate here, it expects the lowercased, trimmed name that createForModel
	 * produces; a raw uppercase model string matches none of them. Names starting with sm-g925
	 * also satisfy isGalaxyS6EdgeFamily, which createForModel tests first, so this check only
	 * decides the fallback focus distance for the other names.
	 */
	private static boolean isGalaxyS6Family(String modelName) {
		return      modelName.startsWith("sm-g925") || modelName.startsWith("sm-g920") || modelName.equals("scv31") || modelName.equals("404sc") || modelName.equals("sm-g890a");
	}

	public static boolean isGalaxyS6EdgeFamily(String modelName){
		return modelName.startsWith("sm-g925") || modelName.equals("404sc") || modelName.startsWith("sm-g928") || modelName.startsWith("sm-g987");
	}

	public static boolean isGalaxyS7Family(String modelName){
		return modelName.startsWith("sm-g930") || modelName.startsWith("sm-g935") || modelName.equals("sm-g891");
	}

	public static boolean isGalaxyS7Active(String modelName){
		return modelName.equals("sm-g891a");
	}

	public static boolean isGalaxyS8Family(String modelName){
		return modelName.startsWith("sm-g950") || modelName.startsWith("sm-g955") || modelName.startsWith("sm-g892");
	}

	public static boolean isLegacyCamera() {
		return false;
	}

	private static boolean isGtS536(String model) {
		return model.startsWith("gt-s536");
	}

	private static boolean isGoogleGlass(String model) {
		return model.startsWith("glass");
	}

	private static boolean isScanpalEda50(String model) {
		return model.equals("scanpal eda50");
	}

	private static boolean isNexus4(String model) {
		return model.equals("nexus 4");
	}

	private static boolean isNexus5(String model) {
		return model.equals("nexus 5");
	}

	private static boolean isNexus6P(String model) {
		return model.equals("nexus 6p");
	}

	/**
	 * True only when the screen layout is large or bigger and the density is one of the four
	 * listed; a large screen at DENSITY_XXHIGH, for example, returns false.
	 */
	private static boolean isTabletScreen(Context context) {
		boolean isTabletScreen = (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
		if (isTabletScreen){
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
			switch (metrics.densityDpi) {
				case DisplayMetrics.DENSITY_HIGH:
				case DisplayMetrics.DENSITY_MEDIUM:
				case DisplayMetrics.DENSITY_TV:
				case DisplayMetrics.DENSITY_XHIGH:
					return true;
			}
		}
		return false;
	}

	/**
	 * Matches exact names only, with no prefixes; a match turns continuousFocus off in
	 * createForModel's fallback settings.
	 */
	private static boolean isSonyXperia(String modelName) {
		return modelName.equals("501so")
				|| modelName.equals("e6603")
				|| modelName.equals("e6653")
				|| modelName.equals("so-01h")
				|| modelName.equals("sov32")
				|| modelName.equals("e5803")
				|| modelName.equals("e5823")
				|| modelName.equals("so-02h")
				|| modelName.equals("e6853")
				|| modelName.equals("so-03h")
				|| modelName.equals("e6833")
				|| modelName.equals("e6883")
				|| modelName.equals("e6633")
				|| modelName.equals("e6683");
	}

	/**
	 * Takes the device's compensation limits and step from params and lets ExposureMath turn the
	 * distance into a value within them. Only params changes, so the camera sees the value once
	 * the caller applies these parameters.
	 */
	public static void applyExposureCompensation(Camera.Parameters params, float exposureDistance) {
		int min = params.getMinExposureCompensation();
		int max = params.getMaxExposureCompensation();
		params.setExposureCompensation(
				ExposureMath.computeCompensation(
						exposureDistance,
						params.getExposureCompensationStep(),
						min,
						max
				)
		);
	}

	// Picks the range with the highest max fps not above the cap; ties go to the higher min fps.
	protected static void applyPreviewFpsCapped(Camera.Parameters params, int fps, boolean applyMax) {
		// Ranges are in frames per second times 1000, the platform's unit, so the callers' 30000
		// means 30 fps. Example: with [15000,30000], [30000,30000] and [7000,60000], the last is
		// skipped for exceeding the cap, and the tie at 30000 goes to [30000,30000]; applyMax then
		// sets both ends to the max. When every range exceeds the cap, nothing is set and the
		// camera keeps its current range.
		List<int[]> range = params.getSupportedPreviewFpsRange();
		if(range.size() == 0) {
			return;
		}
		int[] selectedValue = null;
		for (int[] pair: range) {
			if (pair[1] > fps) continue;
			if (selectedValue == null
					|| pair[1] > selectedValue[1]
					|| (pair[1] == selectedValue[1] && pair[0] > selectedValue[0])) {
				selectedValue = pair;
			}
		}
		if (selectedValue != null) {
			if (applyMax) {
				params.setPreviewFpsRange(selectedValue[1], selectedValue[1]);
			} else {
				params.setPreviewFpsRange(selectedValue[0], selectedValue[1]);
			}
		}
	}

	// Picks the range with the highest max fps not above the cap; ties go to the lower min fps.
	protected static void applyPreviewFpsCappedMinFirst(Camera.Parameters params, int fps) {
		// With the same example ranges this picks [15000,30000], which leaves the camera free to
		// drop below 30 fps, where applyPreviewFpsCapped would pick [30000,30000].
		List<int[]> range = params.getSupportedPreviewFpsRange();
		if(range.size() == 0) {
			return;
		}
		int[] selectedValue = null;
		for (int[] pair: range) {
			if (pair[1] > fps) continue;
			if (selectedValue == null
					|| pair[1] > selectedValue[1]
					|| (pair[1] == selectedValue[1] && pair[0] < selectedValue[0])) {
				selectedValue = pair;
			}
		}
		if (selectedValue != null) {
			params.setPreviewFpsRange(selectedValue[0], selectedValue[1]);
		}
	}

	/**
	 * Subclasses write their device-specific values into params here. Most of the shown ones pass
	 * the larger of getFocusDistance() and this argument to applyExposureCompensation and then
	 * choose an fps range.
	 */
	public abstract void applyParameters(Camera.Parameters params, float uncappedFocusDistance);

	/**
	 * The name is lowercased with Locale.ENGLISH so the result does not depend on the device
	 * locale; the replaced prefix is removed and whitespace is trimmed, so "SM-G930F " becomes
	 * sm-g930f and yields SamsungG930Config. Branches are tried in order and the first match wins,
	 * so a name that satisfies two predicates gets the earlier config. For example, sm-g891a
	 * misses isGalaxyS7Family, which needs the exact sm-g891, and reaches isGalaxyS7Active.
	 */
	public static CameraConfig createForModel(Context ctx, String model) {
		model = model.toLowerCase(Locale.ENGLISH);
		model = model.replace("samsung-", "");
		model = model.trim();
		if (model.startsWith("sm-t320")) {
			return new SharpnessConfig(ctx);
		} else if (model.startsWith("sm-t365")) {
			return new SamsungT365Config(ctx);
		} else if (model.startsWith("sm-g388")) {
			return new OffsetConfig(ctx, -2);
		} else if (model.startsWith("i9000")) {
			return new OffsetConfig(ctx, -1);
		} else if (isGalaxyS5Extended(model)) {
			return new GalaxyS5ExtendedConfig(ctx);
		} else if (isGalaxyG350(model)) {
			return new DefaultConfig(ctx);
		} else if (isGoogleGlass(model)) {
			return new GlassConfig(ctx, model);
		} else if (isNexus5(model) || isNexus6P(model)) {
			return new NexusConfig(ctx);
		} else if (isGalaxyS6EdgeFamily(model)) {
			return new SamsungG925Config(ctx, model);
		} else if (isGalaxyS7Family(model)){
			return new SamsungG930Config(ctx, model);
		} else if(isGalaxyS7Active(model)){
			return new SamsungG891aConfig(ctx, model);
		} else if (isGalaxyS8Family(model)) {
			return new SamsungG950Config(ctx, model);
		} else if (isGalaxyJ3(model)) {
			return new GpuConfig(ctx);
		} else if (isGtS536(model)) {
			return new LocalizationConfig(ctx);
		} else if (isGalaxyNote8(model)) {
			return new SamsungN950Config(ctx, model);
		} else if (model.equals("m100")) {
			return new M100Config(ctx);
		} else if (model.equals("moto g (4)") || model.equals("motog3")) {
			return new DisabledSharpnessConfig(ctx);
		} else if (isScanpalEda50(model)) {
			return new FpsConfig(ctx);
		} else if (model.equals("scandit-phase_af")
				|| model.equals("scandit-phase_af-initial_trigger")) {
			return new ModelCameraConfig(ctx, model);
		} else {
			// Names that match no branch get settings computed flag by flag. focusDistance is only
			// set for the listed families and otherwise keeps the Settings2 default.
			FallbackCameraConfig.Settings2 settings = new FallbackCameraConfig.Settings2();
			settings.legacyFocus = model.equals("gt-p1000") || model.equals("htc one x") || model.startsWith("sm-g355");
			settings.continuousFocus = !isSonyXperia(model);
			settings.autoFocusAvailable = true;
			if (isGalaxyS3Family(model)) {
				settings.focusDistance = -1;
			}
			if (isGalaxyS4Family(model)) {
				settings.focusDistance = -1;
			}
			if (isGalaxyS5Extended(model)) {
				settings.focusDistance = -1;
			}
			if (isGalaxyS6Family(model)) {
				settings.focusDistance = -1;
			}
			// Metering stays on except for the three listed groups, and exposureLocked is set for
			// the same group as the first metering exclusion.
			settings.meteringEnabled = !isGalaxyJ5(model)
					&& !isNexus4(model)
					&& !isGalaxyNote5(model);
			settings.fixedFocus = false;
			settings.exposureLocked = isGalaxyJ5(model);
			// These two name checks run last, so they override the continuousFocus and
			// meteringEnabled values set above.
			if (model.startsWith("scandit-default-continuous")) {
				settings.continuousFocus = false;
			}
			if (model.equals("scandit-default-continuous-custom_metering_disabled")) {
				settings.meteringEnabled = false;
			}
			return new FallbackCameraConfig(ctx, settings);
		}
	}

	/**
	 * Scans ids in order and returns the first whose facing is back. An id whose info lookup
	 * throws is logged and skipped, and -1 means none was found; one CameraInfo is reused for
	 * every lookup.
	 */
	private static int findBackCameraId() {
		int count = Camera.getNumberOfCameras();
		Camera.CameraInfo ci = new Camera.CameraInfo();
		for (int i = 0; i < count; ++i) {
			try {
				Camera.getCameraInfo(i, ci);
				if (ci.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					return i;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	private static int findFrontCameraId() {
		int count = Camera.getNumberOfCameras();
		Camera.CameraInfo ci = new Camera.CameraInfo();
		for (int i = 0; i < count; ++i) {
			try {
				Camera.getCameraInfo(i, ci);
				if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					return i;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	public static boolean isGalaxyJ3(String modelName) {
		return modelName.startsWith("sm-j3109") || modelName.startsWith("sm-j320");
	}

	private static boolean isGalaxyG350(String modelName) {
		return modelName.startsWith("sm-g350");
	}

	private static boolean isGalaxyJ5(String modelName) {
		return modelName.startsWith("sm-j50") || modelName.startsWith("sm-j51");
	}

	private static boolean isGalaxyNote5(String modelName) {
		return modelName.startsWith("sm-n920");
	}

	private static boolean isGalaxyNote8(String modelName) {
		return modelName.startsWith("sm-n950");
	}

	/**
	 * Two entries use endsWith, so any name ending in those strings matches whatever precedes it.
	 */
	public static boolean isLegacyGalaxy ( String model){
		return  model.startsWith("gt-n7000")
				|| model.startsWith("gt-n7005")
				|| model.startsWith("shv-e160")
				|| model.endsWith("sgh-i717")
				|| model.equals("sc-05d")
				|| model.endsWith("sgh-t879")
				|| model.equals("gt-i9220")
				|| model.equals("gt-i9228")
				|| model.equals("sch-i889");
	}

	private static boolean isGalaxyS3Family(String modelName) {
		return modelName.equals("sgh-t999")
				|| modelName.equals("sch-i535")
				|| modelName.equals("sph-l710t")
				|| modelName.equals("sgh-i748")
				|| modelName.equals("gravity")
				|| modelName.equals("sch-l710")
				|| modelName.equals("sph-l710")
				|| modelName.equals("sc-06d")
				|| modelName.equals("gravityquad")
				|| modelName.equals("shv-e210s")
				|| modelName.equals("sch-r530m")
				|| modelName.equals("gt-i9300t")
				|| modelName.equals("shv-e210k")
				|| modelName.equals("gt-i9300")
				|| modelName.equals("sch-s968c")
				|| modelName.equals("gt-i9305")
				|| modelName.equals("sgh-t999n")
				|| modelName.equals("shv-e210l")
				|| modelName.equals("sch-i939")
				|| modelName.equals("sgh-t999v")
				|| modelName.equals("sch-r530c")
				|| modelName.equals("sc-03e")
				|| modelName.equals("sch-s960l")
				|| modelName.equals("sgh-t999l")
				|| modelName.equals("sch-r530u")
				|| modelName.equals("sgh-i747m")
				|| modelName.equals("gt-i9308")
				|| modelName.equals("gt-i9305t")
				|| modelName.equals("sch-i939d")
				|| modelName.equals("sch-r530x")
				|| modelName.equals("sgh-i747")
				|| modelName.equals("shw-m440s")
				|| modelName.equals("sch-i535pp")
				|| modelName.equals("gt-i9305n");
	}

	private static boolean isGalaxyS4Family(String modelName) {
		return modelName.equals("gt-i9500")
				|| modelName.equals("gt-i9502")
				|| modelName.equals("gt-i9505")
				|| modelName.equals("sc-04e")
				|| modelName.equals("sch-i545")
				|| modelName.equals("sch-i959")
				|| modelName.equals("sch-r970")
				|| modelName.equals("sgh-i337")
				|| modelName.equals("sgh-m919")
				|| modelName.equals("shv-e300k")
				|| modelName.equals("shv-e300s")
				|| modelName.equals("sph-l720");
	}

	private static boolean isGalaxyS5Family(String modelName) {
		return modelName.startsWith("sm-g900") || modelName.startsWith("gt-i9600");
	}

	private static boolean isGalaxyS5Extended(String modelName) {
		return isGalaxyS5Family(modelName) || modelName.startsWith("sm-g870") || modelName.startsWith("sm-g800");
	}

	public float getFocusDistance() {
		return focusDistance;
	}

	public boolean needsSpecialFocus() {
		return false;
	}

	public boolean isExposureLocked() {
		return exposureLocked;
	}

	public boolean isTabletDisplay() {
		return tabletDisplay;
	}

	public boolean isMeteringDisabled() {
		return meteringDisabled;
	}

	/**
	 * Example: on an API 21 device where isCyanogenMod matched, supportsContinuousFocus is false,
	 * yet setting legacyFocusForced makes this true. legacyFocusBlocked only vetoes the device
	 * flag, never the forced one.
	 */
	public final boolean isContinuousFocusUsable() {
		return (supportsContinuousFocus && !legacyFocusBlocked)
				|| (Build.VERSION.SDK_INT >= 14 && legacyFocusForced);
	}

	public AutoFocusHelper createAutoFocusHelper() {
		return new DefaultAutoFocusHelper();
	}

	public int getBackCameraId() {
		return backCameraId;
	}

	/**
	 * ICE_CREAM_SANDWICH is API 14, the same threshold the constructor uses for
	 * supportsContinuousFocus.
	 */
	public String getContinuousFocusMode() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
		} else {
			return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
		}
	}

	/**
	 * The preference order is torch, then on, then off. A null list, or one with neither mode,
	 * yields off, and flashDisabled yields off without reading params.
	 */
	public String getFlashMode(Camera.Parameters params) {
		if (flashDisabled) {
			return Camera.Parameters.FLASH_MODE_OFF;
		} else {
			List<String> flashModes = params.getSupportedFlashModes();
			if (flashModes == null || !(flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH) || flashModes.contains(Camera.Parameters.FLASH_MODE_ON))) {
				return Camera.Parameters.FLASH_MODE_OFF;
			} else if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				return Camera.Parameters.FLASH_MODE_TORCH;
			} else {
				return Camera.Parameters.FLASH_MODE_ON;
			}
		}
	}

	public int getFrontCameraId() {
		return frontCameraId;
	}

	public boolean hasFrontCamera() {
		return frontCameraId >= 0;
	}

	/**
	 * Any facing other than CAMERA_FACING_BACK is treated as a front-camera query.
	 */
	public boolean hasCameraFacing(int facing) {
		switch (facing) {
			case Camera.CameraInfo.CAMERA_FACING_BACK: {
				return backCameraId >= 0;
			}
			default: {
				return isFrontCameraPresent();
			}
		}
	}

	public boolean isFrontCameraPresent() {
		return frontCameraId >= 0;
	}

	CameraConfig(Context context) {
		this(context, new Options());
	}

	/**
	 * Each construction queries the camera ids for both facings and reads the display metrics, so
	 * the cost of construction grows with the camera count.
	 */
	CameraConfig(Context context, Options options) {
		if (Build.VERSION.SDK_INT >= 14 && !isCyanogenMod()) {
			supportsContinuousFocus = true;
		} else {
			supportsContinuousFocus = false;
		}
		frontCameraId = findFrontCameraId();
		backCameraId = findBackCameraId();
		tabletDisplay = isTabletScreen(context);
		flashDisabled = options.flashDisabled;
		fixedFocus = options.fixedFocus;
		exposureLocked = options.exposureLocked;
		focusDistance = options.focusDistance;
		autoFocusAvailable = options.autoFocusAvailable;
		meteringDisabled = options.meteringDisabled;
	}

	/**
	 * Matches only the lowercase spelling, in either the os.version property or Build.HOST.
	 */
	private boolean isCyanogenMod() {
		return System.getProperty("os.version").contains("cyanogenmod") || Build.HOST.contains("cyanogenmod");
	}

	public boolean isFixedFocus() {
		return fixedFocus;
	}

	/** Whether the preview may start only once a preview surface is attached. */
	public boolean requiresPreviewSurface() {
		return false;
	}

	/** Focus and metering areas are set only where metering is not disabled. */
	public boolean supportsFocusAreas() {
		return !meteringDisabled;
	}

	public boolean isAutoFocusAvailable() {
		return autoFocusAvailable;
	}

	/**
	 * Does nothing by default; GpuConfig and LocalizationConfig override it to adjust scan
	 * settings.
	 */
	public void configure(ScanSettings settings) {
	}

}
