/*
 * Android splash screen that starts the injected presenter on every resume and performs whatever
 * navigation it picks: the main screen, the welcome screen, or an expired-app screen opened as a
 * fresh task.
 */
package nl.ah.togo.presentation.splash

import android.content.Intent
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import nl.ah.togo.domain.appconfig.model.AppExpiredTexts
import nl.ah.togo.presentation.expired.AppExpiredActivity
import nl.ah.togo.presentation.main.view.MainNavigationActivity
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity

class SplashActivity : DaggerAppCompatActivity(), SplashView {

    @Inject lateinit var presenter: SplashPresenter

    override fun navigateToMain() {
        // Reuses the launching intent, so its extras and data carry over to the main screen.
        intent.setClass(this, MainNavigationActivity::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Stopping here pairs with start() in onResume, so each resume triggers one fresh check.
     */
    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun navigateToWelcome() {
        startActivity(Intent(this, WelcomeActivity::class.java))
        finish()
        overridePendingTransition(0, 0)
    }

    override fun showAppExpired(appExpiredTexts: AppExpiredTexts?) {
        startActivity(AppExpiredActivity.newIntent(this, appExpiredTexts).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        overridePendingTransition(0, 0)
    }

}
