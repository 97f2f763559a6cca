/*
 * Reports a failed logout by showing a timed message in the main activity's shared message view: a
 * stop icon with the logout error text. The view is looked up on each call, so the activity's
 * layout must contain it.
 */
package nl.ah.togo.presentation.account.details.view

import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.account.details.LogoutErrorListener
import nl.ah.togo.presentation.main.view.MainNavigationActivity

class LogoutMessageViewImpl(
    private val activity: MainNavigationActivity
) : LogoutErrorListener {

    override fun onLogoutError() {
        activity.findViewById<IconMessageView>(ResourceIds.mainMessageView).showTimed(
            IconMessage(
                iconRes = R.drawable.ic_message_stop,
                textRes = R.string.logout_error_message,
                context = activity
            )
        )
    }
}
