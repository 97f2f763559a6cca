/*
 * Shows the form's error messages as timed icon messages. Each public method picks a string
 * resource, and showMessage wraps it with the stop icon and the message view's own context.
 */
package nl.ah.togo.presentation.userinfoform

import androidx.annotation.StringRes
import nl.ah.togo.R
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView

class ErrorMessagePresenter(private val messageView: IconMessageView) {

    fun showAccountExistsError() {
        showMessage(R.string.onboarding_step_form_account_exists_error)
    }

    fun showFieldsError() {
        showMessage(R.string.onboarding_step_form_fields_error)
    }

    fun showGenericError() {
        showMessage(R.string.onboarding_step_form_generic_error)
    }

    private fun showMessage(@StringRes messageText: Int) {
        messageView.showTimed(
            IconMessage(context = messageView.context, iconRes = R.drawable.ic_message_stop,
                    textRes = messageText))
    }
}
