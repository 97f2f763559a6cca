/*
 * Turns home navigation requests into Android actions on the hosting activity: fragment
 * transactions on its support fragment manager, or starting another activity.
 */
package nl.ah.togo.presentation.home

import androidx.appcompat.app.AppCompatActivity
import nl.ah.togo.presentation.alcohol.AlcoholWarningFragment
import nl.ah.togo.presentation.explanation.tap.TapExplanationFragment
import nl.ah.togo.presentation.taplanding.TapLandingActivity

class ActivityHomeNavigator(private val activity: AppCompatActivity) : HomeNavigator {

    override fun showDefaultFragment() {
        activity.supportFragmentManager.beginTransaction().apply {
            // The fragment is added under its simple class name as tag and without a container
            // view. Each call adds a new instance.
            add(AlcoholWarningFragment(), AlcoholWarningFragment::class.java.simpleName)
            // commit() schedules the transaction to run later, so the fragment is not yet attached
            // when this method returns.
            commit()
        }
    }

    override fun openTapLanding() {
        activity.startActivity(TapLandingActivity.newIntent(activity))
    }

    override fun showInfoDialog() {
        // openedFromSupport is false: this explanation is opened from home.
        TapExplanationFragment.newInstance(openedFromSupport = false)
            .show(activity.supportFragmentManager, TapExplanationFragment::class.java.simpleName)
    }
}
