package app.autofocus;

/**
 * The focus helper of Google Glass.
 */
public class GlassAutoFocusHelper extends AutoFocusHelper {
}
