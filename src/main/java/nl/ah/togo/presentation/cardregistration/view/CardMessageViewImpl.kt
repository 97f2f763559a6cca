/*
 * Shows registration outcomes as timed icon messages in the activity's scan result message view.
 * Every method builds an IconMessage from a drawable, a string and the activity as context.
 * Success uses the thumbs up icon, and each failure uses the stop icon with its own text. If the
 * activity has no view with that id, the ?. call skips the message and nothing is shown.
 */
package nl.ah.togo.presentation.cardregistration.view

import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity
import nl.ah.togo.presentation.cardregistration.CardMessageView

class CardMessageViewImpl(private val activity: OnboardingActivity) : CardMessageView {

    override fun showSuccess() {
        activity.findViewById<IconMessageView>(ResourceIds.SCAN_RESULT_MESSAGE_VIEW)?.showTimed(IconMessage(
                iconRes = R.drawable.ic_onboarding_message_thumbs_up,
                textRes = R.string.onboarding_card_success,
                context = activity
        ))
    }

    override fun showInvalidCard() {
        activity.findViewById<IconMessageView>(ResourceIds.SCAN_RESULT_MESSAGE_VIEW)?.showTimed(IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.onboarding_card_invalid,
                context = activity
        ))
    }

    override fun showGenericError() {
        activity.findViewById<IconMessageView>(ResourceIds.SCAN_RESULT_MESSAGE_VIEW)?.showTimed(IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.onboarding_card_generic_error,
                context = activity
        ))
    }

    override fun showCardInUse() {
        // Reached when registration failed with CardInUseException.
        activity.findViewById<IconMessageView>(ResourceIds.SCAN_RESULT_MESSAGE_VIEW)?.showTimed(IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.onboarding_card_in_use,
                context = activity
        ))
    }
}
