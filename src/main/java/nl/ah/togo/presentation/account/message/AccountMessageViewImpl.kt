/*
 * Shows the outcome of editing account details as a timed message in the main activity's shared
 * message view. Each method looks up that view again and passes an IconMessage that uses the
 * activity as its context. Success gets a thumbs-up icon, and both errors get a stop icon with
 * their own text.
 */
package nl.ah.togo.presentation.account.message

import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.main.view.MainNavigationActivity

class AccountMessageViewImpl(
    private val activity: MainNavigationActivity
) : AccountMessageView {

    override fun showSuccess() {
        // findViewById gives null if the activity's layout lacks this view, and calling showTimed
        // on it then throws a NullPointerException.
        activity.findViewById<IconMessageView>(ResourceIds.mainMessageView).showTimed(
            IconMessage(
                iconRes = R.drawable.ic_onboarding_message_thumbs_up,
                textRes = R.string.edit_account_details_success_message,
                context = activity
            )
        )
    }

    override fun showDataError() {
        activity.findViewById<IconMessageView>(ResourceIds.mainMessageView).showTimed(
            IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.edit_account_details_data_error_message,
                context = activity
            )
        )
    }

    override fun showGenericError() {
        activity.findViewById<IconMessageView>(ResourceIds.mainMessageView).showTimed(
            IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.edit_account_details_generic_error_message,
                context = activity
            )
        )
    }
}
