package nl.ah.togo.presentation.promotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import nl.ah.togo.R

class OfferValidityTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Shows the view styled to show an expiration date.
     */
    fun showExpirationTag(eventId: String) {
        // The background is set on every call because the same view can switch between the
        // expiration and expired styles.
        background = ContextCompat.getDrawable(context, R.drawable.bg_offer_expiration_tag)
        // This restores visibility after bindValidity has hidden the view.
        visibility = View.VISIBLE
        text = eventId
    }

    /**
     * Shows the view styled to show that the offer is expired.
     */
    fun showExpiredTag() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_offer_expired_tag)
        setText(R.string.offer_expired_tag)
        visibility = View.VISIBLE
    }
}
