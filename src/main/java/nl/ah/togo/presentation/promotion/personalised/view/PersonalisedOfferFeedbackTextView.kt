/*
 * A text view that, once constructed, shows one entry picked at random from the
 * personalised_offer_feedback string array.
 */
package nl.ah.togo.presentation.promotion.personalised.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import nl.ah.togo.R

class PersonalisedOfferFeedbackTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Shows a randomly picked feedback message
        resources.getStringArray(R.array.personalised_offer_feedback).also {
            // If the array is empty, random() on its empty index range throws; for three entries
            // it picks index 0, 1 or 2.
            text = it[(it.indices).random()]
        }
    }
}
