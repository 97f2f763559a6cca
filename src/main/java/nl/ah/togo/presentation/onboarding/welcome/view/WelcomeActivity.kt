/*
 * Switches between two button sets, create-account and login versus continue and logout, whenever
 * the presenter asks. It also shows or hides a loading overlay and a logout error message, and
 * forwards every button tap to the presenter. DaggerAppCompatActivity injects the presenter and
 * tracker inside its own onCreate, so super.onCreate must run before the tracker call. The
 * presenter's start and stop calls bracket each visible period.
 */
package nl.ah.togo.presentation.onboarding.welcome.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.message.IconMessage
import nl.ah.togo.generic.ui.message.IconMessageView
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.welcome.AnalyticsWelcomeTracker
import nl.ah.togo.presentation.welcome.WelcomePresenter
import nl.ah.togo.presentation.welcome.WelcomeView

class WelcomeActivity : DaggerAppCompatActivity(), WelcomeView {

    @Inject lateinit var presenter: WelcomePresenter
    @Inject lateinit var tracker: AnalyticsWelcomeTracker

    /**
     * Both state methods set all four buttons, so whichever state was shown before is fully
     * replaced. GONE rather than INVISIBLE also frees the hidden buttons' layout space.
     */
    override fun showWelcome() {
        findViewById<Button>(ResourceIds.welcomeCreateAccountButton).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.welcomeLoginButton).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.welcomeContinueButton).visibility = View.GONE
        findViewById<Button>(ResourceIds.welcomeLogoutButton).visibility = View.GONE
    }

    override fun showHome() {
        findViewById<Button>(ResourceIds.welcomeCreateAccountButton).visibility = View.GONE
        findViewById<Button>(ResourceIds.welcomeLoginButton).visibility = View.GONE
        findViewById<Button>(ResourceIds.welcomeContinueButton).visibility = View.VISIBLE
        findViewById<Button>(ResourceIds.welcomeLogoutButton).visibility = View.VISIBLE
    }

    override fun showLoading() {
        findViewById<LoadingView>(ResourceIds.loadingView).show()
    }

    override fun hideLoading() {
        findViewById<LoadingView>(ResourceIds.loadingView).hide()
    }

    /**
     * The message is built from the stop icon and the logout error text, resolved against this
     * activity, and handed to the view's showTimed.
     */
    override fun showLogoutError() {
        findViewById<IconMessageView>(ResourceIds.iconMessage).showTimed(IconMessage(
            iconRes = R.drawable.ic_message_stop,
            textRes = R.string.logout_error_message,
            context = this
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindButtons, because findViewById finds no buttons until
        // the content view exists.
        setContentView(R.layout.activity_welcome)
        tracker.trackWelcomeScreen()
        bindButtons()
    }

    /**
     * Listeners are attached to all four buttons at once. Which buttons can actually be tapped
     * depends only on the visibility set by showWelcome or showHome.
     */
    private fun bindButtons() {
        findViewById<Button>(ResourceIds.welcomeCreateAccountButton).setOnClickListener {
            presenter.onCreateProfileClicked()
        }
        findViewById<Button>(ResourceIds.welcomeContinueButton).setOnClickListener {
            presenter.goToMain()
        }
        findViewById<Button>(ResourceIds.welcomeLoginButton).setOnClickListener {
            presenter.onLoginClicked()
        }
        findViewById<Button>(ResourceIds.welcomeLogoutButton).setOnClickListener {
            presenter.logout()
        }
    }

    /**
     * The presenter is told on every start and again on every stop, so each visible period is
     * bracketed by one pair of calls.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        // Stop runs before super.onStop, mirroring onStart, where start runs after super.onStart.
        presenter.stop()
        super.onStop()
    }

}
