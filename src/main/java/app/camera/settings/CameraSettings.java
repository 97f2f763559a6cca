package app.camera.settings;

/**
 * What the engine asks of the device's camera profile (app.camera3.CameraConfig implements it).
 */
public interface CameraSettings {

	boolean hasCameraFacing(int facing);

	boolean isFixedFocus();

	boolean needsSpecialFocus();
}
