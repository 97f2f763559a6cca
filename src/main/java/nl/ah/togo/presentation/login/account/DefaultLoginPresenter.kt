/*
 * Handles the login screen's actions: FAQ and create-profile requests go to their navigators and
 * are tracked, cancel closes the view, and login runs the login service off the main thread. The
 * form is hidden while a login runs. Success routes home, and failure logs and reports the error
 * and shows a login error.
 */
package nl.ah.togo.presentation.login.account

import timber.log.Timber
import io.reactivex.disposables.Disposable
import com.jalsanix.m2extensions.library.observeOnMain
import nl.ah.togo.base.util.subscribeOnIoCompletable
import nl.ah.togo.d.account.Login
import nl.ah.togo.presentation.error.ErrorPresenter
import nl.ah.togo.presentation.support.SupportNavigator

class DefaultLoginPresenter(
        private val view: LoginView,
        private val router: LoginRouter,
        private val tracker: LoginTracker,
        private val support: SupportNavigator,
        private val loginService: Login,
        private val loadingIndicator: ErrorPresenter) : LoginPresenter {

    /**
     * Holds the in-flight login subscription so that a repeated login call can dispose of the
     * previous one first.
     */
    private var loginDisposable: Disposable? = null

    override fun onFaqClicked() {
        support.openFaq()
        tracker.trackFaqClicked()
    }

    override fun onCancelClicked() {
        view.closeScreen()
    }

    override fun onCreateProfileClicked() {
        router.navigateToCreateProfile()
        tracker.trackCreateProfileRedirect()
    }

    override fun login(loginCode: String) {
        // Disposing the earlier request keeps two logins from racing to navigate or to show
        // errors.
        loginDisposable?.dispose()

        loginDisposable = loginService.login(loginCode)
                .subscribeOnIoCompletable()
                .observeOnMain()
                .doOnSubscribe { view.hideLoginForm() }
                // Completable action hook that brings the login form back
                .doOnTerminate { view.showLoginForm() }
                .subscribe(
                        {
                            // On success, the ErrorPresenter's retry runs before routing to home.
                            loadingIndicator.retry()
                            router.navigateToHome()
                        },
                        ::onLoginFailed)
    }

    private fun onLoginFailed(cause: Throwable) {
        Timber.e(cause, "Login failed :(")
        loadingIndicator.handleError(cause)
        view.showLoginError()
    }
}
