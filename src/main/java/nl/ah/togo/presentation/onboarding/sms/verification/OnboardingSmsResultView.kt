/*
 * Shows the SMS step's outcome messages on the onboarding activity's message view. Each
 * SmsResultView method builds an IconMessage that pairs an icon with a text resource and passes it
 * to showTimed.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

import kotlinx.android.synthetic.main.activity_onboarding.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class OnboardingSmsResultView(private val activity: OnboardingActivity) : SmsResultView {

    override fun showSuccess() {
        // The safe call makes this do nothing when the activity has no message view; the other two
        // methods behave the same way.
        activity.messageView?.showTimed(
            IconMessage(
                R.drawable.ic_onboarding_message_thumbs_up,
                R.string.onboarding_step_sms_verification_success,
                context = activity
            )
        )
    }

    override fun showResendSuccess() {
        activity.messageView?.showTimed(
            IconMessage(
                R.drawable.ic_message_finger,
                R.string.onboarding_step_sms_resend_success,
                context = activity
            )
        )
    }

    override fun showWrongCode() {
        activity.messageView?.showTimed(
            IconMessage(
                R.drawable.ic_message_stop,
                R.string.onboarding_step_sms_wrong_code_text,
                context = activity
            )
        )
    }
}
