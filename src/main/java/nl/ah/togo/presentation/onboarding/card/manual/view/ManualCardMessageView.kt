/*
 * Implements CardRegistrationView by showing timed icon messages in the activity's messageView.
 * There is one outcome for success and one for each error: invalid card, card in use and generic
 * failure. Each method looks the view up on every call and shows nothing if the activity has no
 * messageView. All errors share the stop icon and only success uses the thumbs-up icon, so the
 * text is what tells the errors apart.
 */
package nl.ah.togo.presentation.onboarding.card.manual.view

import nl.ah.togo.R
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.onboarding.activity.manual.CardRegistrationView
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class ManualCardMessageView(private val activity: OnboardingActivity) : CardRegistrationView {

    override fun showSuccess() {
        activity.findViewById<IconMessageView>(R.id.messageView)?.showTimed(
            IconMessage(
                iconRes = R.drawable.ic_onboarding_message_thumbs_up,
                textRes = R.string.onboarding_card_success,
                context = activity,
            )
        )
    }

    override fun showCardInvalidError() {
        activity.findViewById<IconMessageView>(R.id.messageView)?.showTimed(
            IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.onboarding_card_invalid,
                context = activity,
            )
        )
    }

    override fun showGenericError() {
        activity.findViewById<IconMessageView>(R.id.messageView)?.showTimed(
            IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.onboarding_card_generic_error,
                context = activity,
            )
        )
    }

    /**
     * Uses the same stop icon as the other errors; only the text marks a card that is already in
     * use.
     */
    override fun showCardInUseError() {
        activity.findViewById<IconMessageView>(R.id.messageView)?.showTimed(
            IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.onboarding_card_in_use,
                context = activity,
            )
        )
    }
}
