/*
 * Login screen that shows the web login page in a WebView and acts as both the view and the router
 * of LoginPresenter. LoginWebViewClient watches page loads and reports the OAuth code to the
 * presenter. The presenter then calls back into the show/hide/navigate methods here. Leaving the
 * screen either resets the task to Welcome or finishes with a slide-down animation, depending on
 * the launch action and on whether this is the task root.
 */
package nl.ah.togo.presentation.account.login.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.*
import nl.ah.togo.R
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.presentation.login.account.LoginPresenter
import nl.ah.togo.presentation.login.account.LoginRouter
import nl.ah.togo.presentation.login.account.LoginTracker
import nl.ah.togo.presentation.login.account.LoginView
import nl.ah.togo.presentation.onboarding.welcome.view.WelcomeActivity
import nl.ah.togo.presentation.registeruser.view.RegisterUserActivity

class LoginActivity : DaggerAppCompatActivity(), LoginView, LoginRouter {

    companion object {

        /**
         * This action marks a blocking login. closeScreen checks it to choose between a fresh
         * Welcome task and exitLogin.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.action = "BLOCKING_LOGIN_ACTION"
            return intent
        }
    }

    @Inject lateinit var presenter: LoginPresenter
    @Inject lateinit var tracker: LoginTracker

    /**
     * Lazy because presenter and tracker are injected only during onCreate. An eager initializer
     * would run at construction time and fail on the uninitialized lateinit fields.
     */
    private val presenterProvider by lazy {
        LoginWebViewClient(this, presenter, tracker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        tracker.trackScreenView()

        // The reload button on the error overlay retries whatever page the WebView last tried.
        errorView.onReloadClick = {
            webView.reload()
        }

        loadLoginPage()
        bindButtons()
    }

    /**
     * When this activity is the task root, finishing would leave nothing behind, so it opens
     * Welcome in a new task instead. Otherwise it finishes and slides down.
     */
    private fun exitLogin() {
        if (isTaskRoot) {
            openWelcome()
        } else {
            finish()
            // Must directly follow finish() for the exit animation to take effect. A 0 entry
            // animation leaves the screen underneath still.
            overridePendingTransition(
                0,
                R.anim.slide_out_to_bottom
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadLoginPage() {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = presenterProvider
        // The loader stays up until the WebView client's onPageFinished hides it.
        loaderView.show()
        webView.loadUrl("https://login.shop.example//secure/oauth/authorize?scope&response_type=code&redirect_uri=nl.ah.togo://oauth2callback&client_id=YOUR_CLIENT_ID")
    }

    private fun cancelLogin() {
        presenter.onCancelClicked()
    }

    override fun closeScreen() {
        // A blocking login resets the task to Welcome, otherwise the screen exits.
        if (intent.action == "BLOCKING_LOGIN_ACTION") {
            openWelcome()
        } else {
            exitLogin()
        }
    }

    override fun navigateToHome() {
        val resumingIntent = intent.getParcelableExtra<Intent>("RESUMING_INTENT_EXTRA")
        // A caller-supplied intent is started instead of exiting; this activity is finished in
        // that branch.
        if (resumingIntent != null) {
            startActivity(resumingIntent)
            finish()
        } else {
            exitLogin()
        }
    }

    private fun submitLogin() {
        presenter.onFaqClicked()
    }

    private fun bindButtons() {
        submitButton.setOnClickListener { submitLogin() }
        cancelButton.setOnClickListener { cancelLogin() }
    }

    /**
     * The login form is the web page itself, so "showing" it only removes the loader on top.
     */
    override fun showLoginForm() {
        loaderView.hide()
    }

    override fun hideLoginForm() {
        loaderView.show()
    }

    /**
     * Reloads the authorize page, which restarts the web login.
     */
    override fun showLoginError() {
        webView.loadUrl("https://login.shop.example//secure/oauth/authorize?scope&response_type=code&redirect_uri=nl.ah.togo://oauth2callback&client_id=YOUR_CLIENT_ID")
    }

    override fun showConnectivityError() {
        errorView.showError(ErrorView.ErrorState.CONNECTION)
    }

    override fun showGenericError() {
        errorView.showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showServerError() {
        errorView.showError(ErrorView.ErrorState.SERVER)
    }

    /**
     * Only hides the error overlay. It does not reload the page.
     */
    override fun showRetry() {
        errorView.hide()
    }

    override fun navigateToCreateProfile() {
        startActivity(RegisterUserActivity.createIntent(this))
    }

    /**
     * Back first walks the WebView history. Only on the first page does it count as cancelling the
     * login.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            presenter.onCancelClicked()
        }
    }

    private fun openWelcome() {
        val intent = Intent(this, WelcomeActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, leaving Welcome as the only
        // one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
