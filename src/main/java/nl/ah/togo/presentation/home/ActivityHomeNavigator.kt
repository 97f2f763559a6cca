package nl.ah.togo.presentation.home

import androidx.appcompat.app.c
import nl.ah.togo.presentation.alcohol.AlcoholWarningFragment
import nl.ah.togo.presentation.explanation.tap.TapExplanationFragment
import nl.ah.togo.presentation.taplanding.TapLandingActivity

/**
 * Both fragments below are passed their own class's simple name, so each keeps one fixed
 * identifier.
 */
class ActivityHomeNavigator(private val activity: c) : HomeNavigator {

    override fun showDefaultFragment() {
        activity.w0().i().apply {
            e(AlcoholWarningFragment(), AlcoholWarningFragment::class.java.simpleName)
            i()
        }
    }

    override fun openTapLanding() {
        activity.startActivity(TapLandingActivity.createIntent(activity))
    }

    override fun showInfoDialog() {
        // showCheckbox is false, so this explanation opens without its checkbox.
        TapExplanationFragment.newInstance(showCheckbox = false)
            .o1(activity.w0(), TapExplanationFragment::class.java.simpleName)
    }
}
