/*
 * Builds offer expiration texts from Android string resources.
 */
package nl.ah.togo.presentation.personalisedoffer

import android.content.Context
import nl.ah.togo.R

class ContextExpirationTextFormatter(private val context: Context) : ExpirationTextFormatter {
    override fun formatExpiration(time: String) = context.getString(R.string.offer_expiration_text, time)
    /**
     * minutes is passed twice: once to pick the plural form, once as the format argument.
     */
    override fun formatMinutes(minutes: Int) = context.resources.getQuantityString(R.plurals.offer_expiration_text_minutes, minutes, minutes)
}
