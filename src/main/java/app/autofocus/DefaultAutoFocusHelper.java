package app.autofocus;

/**
 * The focus helper of most devices.
 */
public class DefaultAutoFocusHelper extends AutoFocusHelper {
}
