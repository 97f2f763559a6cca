/*
 * Moves from the welcome screen to login, registration or the main screen by starting activities
 * from the wrapped Activity.
 */
package nl.ah.togo.presentation.welcome

import android.app.Activity
import android.content.Intent
import nl.ah.togo.R
import nl.ah.togo.presentation.account.login.view.LoginActivity
import nl.ah.togo.presentation.main.view.MainNavigationActivity
import nl.ah.togo.presentation.registeruser.view.RegisterUserActivity

class ActivityWelcomeNavigator constructor(
    private val activity: Activity
) : WelcomeNavigator {
    override fun goToLogin() {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        // Login slides in from the bottom, with the second animation applied to the outgoing
        // screen.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
    }

    override fun goToRegisterUser() {
        activity.startActivity(RegisterUserActivity.createIntent(activity))
    }

    override fun goToMain() {
        activity.startActivity(MainNavigationActivity.createIntent(activity))
        // Zero resources turn off the transition animation for the switch to the main screen.
        activity.overridePendingTransition(0, 0)
    }
}
