package sdk.base.resources;

import nl.ah.togo.R;

/**
 * The OCR dots' image.
 */
public final class Drawables {
    public static final int dot = R.drawable.dot;
}
