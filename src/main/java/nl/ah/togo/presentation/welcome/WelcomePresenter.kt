/*
 * Drives the welcome screen: it picks home or welcome from session state, tracks and routes the
 * profile buttons, and runs logout as a subscription.
 */
package nl.ah.togo.presentation.welcome

import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainCompletable
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.d.account.IsLoggedIn
import nl.ah.togo.d.account.Logout
import timber.log.Timber

class WelcomePresenter constructor(
    private val view: WelcomeView,
    private val tracker: WelcomeTracker,
    private val navigator: WelcomeNavigator,
    private val logoutUseCase: Logout,
    private val sessionCheck: IsLoggedIn
) : WelcomeActions {
    private var disposable: Disposable? = null

    override fun start() {
        // The login check is synchronous, so the first screen is chosen immediately on start.
        if (sessionCheck.isLoggedIn()) {
            view.showHome()
        } else {
            view.showWelcome()
        }
    }

    override fun stop() {
        disposable?.dispose()
    }

    override fun logout() {
        // Disposing first means repeated logout taps never leave two logout subscriptions running.
        disposable?.dispose()
        // Loading shows on subscribe and hides on both success and error through doOnTerminate.
        // Success returns to the welcome view, and failure is logged and reported.
        disposable = logoutUseCase.logout()
            .subscribeOnIO()
            .observeOnMainCompletable()
            .doOnSubscribe { view.showLoading() }
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { view.showWelcome() },
                { error ->
                    Timber.e(error, "Failed to logout")
                    view.showLogoutError()
                }
            )
    }

    override fun goToMain() {
        navigator.goToMain()
    }

    /**
     * Tracking runs before navigation, so the click is recorded even though a new activity starts
     * right after.
     */
    override fun onCreateProfileClicked() {
        tracker.trackCreateProfileClick()
        navigator.goToRegisterUser()
    }

    override fun onLoginClicked() {
        tracker.trackLoginClick()
        navigator.goToLogin()
    }
}
