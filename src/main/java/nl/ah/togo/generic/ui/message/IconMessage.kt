/*
 * Holds the content of one banner message: an icon resource, its text, an optional button label
 * and an optional background color given either as a hex string or as a color resource.
 */
package nl.ah.togo.generic.ui.message

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

@Suppress("MemberVisibilityCanBePrivate")
class IconMessage(
    @DrawableRes val iconRes: Int,
    val text: String?,
    val buttonText: String? = null,
    val colorHex: String? = null,
    @ColorRes val colorRes: Int? = null
) {
    /**
     * Resolves the string resources through context. A null context leaves text and buttonText
     * null, and a null buttonTextRes means the banner shows no button.
     */
    constructor(
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int,
        @StringRes buttonTextRes: Int? = null,
        colorHex: String? = null,
        @ColorRes colorRes: Int? = null,
        context: Context?
    ) : this(
        iconRes = iconRes,
        colorRes = colorRes,
        text = context?.getString(textRes),
        buttonText = if (buttonTextRes != null) context?.getString(buttonTextRes) else null,
        colorHex = colorHex
    )
}
