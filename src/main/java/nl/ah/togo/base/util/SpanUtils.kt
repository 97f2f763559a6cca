/*
 * Adds foreground colour and typeface spans to a SpannableStringBuilder over a range, resolving
 * the resource from a context. Both return the same builder so calls can be chained. Both skip the
 * span silently when the context is null, and the typeface one also skips it when the font cannot
 * be loaded.
 */
package nl.ah.togo.base.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import nl.ah.togo.generic.ui.TypefaceSpan

fun SpannableStringBuilder.setColorSpan(context: Context?, @ColorRes colorRes: Int, start: Int, end: Int, flag: Int = 0): SpannableStringBuilder {
    context?.let { context ->
        val color = ContextCompat.getColor(context, colorRes)
        setSpan(ForegroundColorSpan(color), start, end, flag)
    }
    return this
}

fun SpannableStringBuilder.setTypefaceSpan(context: Context?, @FontRes fontRes: Int, start: Int, end: Int, flag: Int = 0): SpannableStringBuilder {
    context?.let { context ->
        ResourcesCompat.getFont(context, fontRes)?.also { typeface ->
            setSpan(TypefaceSpan(typeface), start, end, flag)
        }
    }

    return this
}
