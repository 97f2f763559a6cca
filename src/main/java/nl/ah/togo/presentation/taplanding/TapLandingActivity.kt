/*
 * Shows the tap landing screen, tracks its display, and wires up the close and connect-card
 * buttons. A connect-card tap is tracked and then handed to the presenter. As the onboarding view,
 * the activity shows or hides a loading overlay and a timed error message. It also stops the
 * presenter whenever the activity stops.
 */
package nl.ah.togo.presentation.taplanding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.support.DaggerAppCompatActivity
import nl.ah.togo.R
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.onboarding.status.OnboardingView
import javax.inject.Inject

class TapLandingActivity : DaggerAppCompatActivity(), OnboardingView {

    /**
     * Dagger injects these fields during super.onCreate, so they can only be used after that call.
     */
    @Inject
    lateinit var presenter: TapLandingPresenter
    @Inject
    lateinit var tracker: TapLandingTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tap_landing)
        bindClickListeners()
        tracker.trackLandingScreen()
    }

    private fun bindClickListeners() {
        findViewById<FloatingActionButton>(R.id.btnToolbarClose).setOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.btnConnectCard).setOnClickListener {
            tracker.trackConnectCard()
            presenter.onConnectCard()
        }
    }

    override fun showLoading() {
        findViewById<LoadingView>(R.id.vLoading).show()
    }

    override fun hideLoading() {
        findViewById<LoadingView>(R.id.vLoading).hide()
    }

    override fun showGenericError() {
        findViewById<IconMessageView>(R.id.vStatusMessage).showTimed(
          IconMessage(
            iconRes = R.drawable.ic_message_stop,
            textRes = R.string.tap_landing_status_error,
            context = this
          )
        )
    }

    /**
     * Stops the presenter on every stop, so its work does not outlive the visible screen.
     */
    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    companion object {
        /**
         * Builds an explicit intent that callers use to start this screen.
         */
        fun newIntent(context: Context) = Intent(context, TapLandingActivity::class.java)
    }
}
