/*
 * Shows the no-card screen, which slides up from the bottom on entry and slides back down on exit.
 * launch starts it with a slide-in animation while the caller stays still. onBackPressed plays the
 * slide-out, so the back button and system back both leave the same way. The support button hands
 * off to SupportNavigation. The screen view is tracked on every onCreate.
 */
package nl.ah.togo.presentation.onboarding.nocard.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.DaggerAppCompatActivity
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.onboarding.support.AnalyticsAction
import nl.ah.togo.presentation.onboarding.support.SupportNavigation
import javax.inject.Inject

class NoCardActivity : DaggerAppCompatActivity() {

    @Inject lateinit var presenter: SupportNavigation
    @Inject lateinit var tracker: AnalyticsAction

    override fun onBackPressed() {
        super.onBackPressed()
        // An enter animation of 0 means none, so only the closing screen animates.
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_card)
        tracker.trackNoCardScreen()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<FloatingActionButton>(ResourceIds.noCardBackButton).setOnClickListener { goBack() }
        findViewById<FloatingActionButton>(ResourceIds.noCardSupportButton).setOnClickListener { proceed() }
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun proceed() {
        presenter.openSupport()
    }


    companion object Launcher {

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, NoCardActivity::class.java))
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
        }
    }
}
