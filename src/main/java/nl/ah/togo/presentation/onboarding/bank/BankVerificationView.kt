/*
 * Presents bank verification progress and results as messages in the onboarding activity's message
 * view, not as separate screens. The two loading states show a loading message, one text for
 * starting verification and another for waiting on it. Success and failure each show a timed icon
 * message.
 */
package nl.ah.togo.presentation.onboarding.bank

import kotlinx.android.synthetic.main.activity_onboarding.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.presentation.onboarding.iban.VerificationView
import nl.ah.togo.presentation.onboarding.view.OnboardingActivity

class BankVerificationView(private val activity: OnboardingActivity) : VerificationView {

    override fun setProgressVisible(visible: Boolean) {
        val iconMessageView = activity.messageView
        // The ?. calls do nothing when the activity's messageView is null.
        when (visible) {
            true -> iconMessageView?.showLoading(R.string.onboarding_step_bank_waiting_for_verification)
            false -> iconMessageView?.hide()
        }
    }

    /**
     * Only shows a timed success message with a thumbs-up icon; no screen change happens here.
     */
    override fun navigateNext() {
        activity.messageView?.showTimed(
                IconMessage(
                        iconRes = R.drawable.ic_onboarding_message_thumbs_up,
                        textRes = R.string.onboarding_step_bank_verification_succeeded,
                        context = activity
                )
        )
    }

    /**
     * Shows a timed failure message with a stop icon; the screen itself stays.
     */
    override fun navigateBack() {
        activity.messageView?.showTimed(
                IconMessage(
                        iconRes = R.drawable.ic_message_stop,
                        textRes = R.string.onboarding_step_bank_verification_failed,
                        context = activity
                )
        )
    }

    override fun setLoading(loading: Boolean) {
        val messageView = activity.messageView
        when (loading) {
            false -> messageView?.hide()
            true -> messageView?.showLoading(R.string.onboarding_step_bank_starting_verification)
        }
    }

}
