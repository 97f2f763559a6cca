package app.autofocus;

/**
 * The focus helper a device profile creates (CameraConfig.createAutoFocusHelper).
 */
public class AutoFocusHelper {
}
