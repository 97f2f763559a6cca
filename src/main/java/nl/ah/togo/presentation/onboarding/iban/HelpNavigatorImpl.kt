/*
 * Does help navigation on a host activity: the help dialog is a TapExplanationFragment shown
 * through the activity's support fragment manager, and a message string is passed to openUrl to be
 * opened as a URL.
 */
package nl.ah.togo.presentation.onboarding.iban

import androidx.appcompat.app.AppCompatActivity
import nl.ah.togo.presentation.explanation.tap.TapExplanationFragment
import nl.ah.togo.base.util.openUrl

class HelpNavigatorImpl(
    private val activity: AppCompatActivity
) : HelpNavigator {

    override fun showHelpDialog() {
        TapExplanationFragment
            .newInstance(false)
            .show(activity.supportFragmentManager, TapExplanationFragment::class.java.simpleName)
    }

    override fun showMessage(message: String) {
        activity.openUrl(message)
    }

}
