/*
 * Holds a mutable snapshot of camera values for one frame. Boxed fields stay null until a setter
 * runs, so an unknown value stays distinct from zero or false, while focusState starts at
 * INACTIVE. The fields are package-private and only focusDistance has a getter. The copy
 * constructor gives an independent snapshot, because every field is a primitive, an enum, or an
 * immutable boxed or String value.
 */
package app.frame;

public class CameraState
{
	public enum FocusState
	{
		INACTIVE,
		ACTIVE_SCAN,
		FOCUSED_LOCKED,
		NOT_FOCUSED_LOCKED,
		FOCUS_DISTANCE_APPLIED,
		MISSING_CAMERA_SUPPORT
	}

	public CameraState()
	{
		super();
	}

	Long exposureTime = null;
	Float focusDistance = null;
	/**
	 * Unlike its neighbours it has no initializer, but as an object field it still starts as null.
	 */
	Float lensAperture;
	Boolean torchEnabled = null;
	Float zoom = null;
	String sceneMode = null;
	Integer isoValue = null;
	Integer whiteBalance = null;
	Double frameDuration = null;
	Double focalLength = null;
	FocusState focusState = FocusState.INACTIVE;
	boolean stabilized = false;
	int rotation = 0;
	long timestamp = 0;
	boolean autoFocusTriggered = false;

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setAutoFocusTriggered(boolean triggered) {
		this.autoFocusTriggered = triggered;
	}

	public Float getFocusDistance() {
		return focusDistance;
	}
	public void setWhiteBalance (Integer whiteBalance){
		this.whiteBalance = whiteBalance;
	}
	public void setFocusDistance(Float focusDistance) {
		this.focusDistance = focusDistance;
	}
	public void setSceneMode(String sceneMode) {
		this.sceneMode = sceneMode;
	}

	public void setFocusState(FocusState focusState){
		this.focusState = focusState;
	}

	public void setFrameDuration(Double frameDuration) {
		this.frameDuration = frameDuration;
	}
	public void setZoom(Float zoom){
		this.zoom = zoom;
	}

	public void setIsoValue(Integer isoValue) {
		this.isoValue = isoValue;
	}
	public void setStabilized(boolean stabilized) {this.stabilized = stabilized;}

	public void setFocalLength(Double focalLength) {
		this.focalLength = focalLength;
	}
	public void setExposureTime(Long exposureTime) {
		this.exposureTime = exposureTime;
	}
	public void setTorchEnabled(Boolean torchEnabled) {
		this.torchEnabled = torchEnabled;
	}
	public void setLensAperture(Float lensAperture) {
		this.lensAperture = lensAperture;
	}

	/**
	 * Copies all fifteen fields by hand, so a field added to the class must be added here too, or
	 * copies will silently carry its default.
	 */
	public CameraState(CameraState e)
	{
		exposureTime = e.exposureTime;
		torchEnabled = e.torchEnabled;
		zoom = e.zoom;
		focusDistance = e.focusDistance;
		sceneMode = e.sceneMode;
		isoValue = e.isoValue;
		whiteBalance = e.whiteBalance;
		lensAperture = e.lensAperture;
		frameDuration = e.frameDuration;
		focalLength = e.focalLength;
		focusState = e.focusState;
		stabilized = e.stabilized;
		rotation = e.rotation;
		timestamp = e.timestamp;
		autoFocusTriggered = e.autoFocusTriggered;
	}
}
