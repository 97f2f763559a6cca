/*
 * WebViewClient for the login WebView that decides which navigations stay inside it. A URL
 * containing the app's OAuth callback passes its `code` parameter to the presenter and clears all
 * WebView cookies. Known login paths load in place, registration goes to the presenter, and the
 * old login path is redirected to the authorize page. Any other URL is opened by an external
 * ACTION_VIEW intent. Page and error events drive the activity's loader and error views through
 * its synthetic properties, so the activity must use the activity_login layout.
 */
package nl.ah.togo.presentation.account.login.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_login.*
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.presentation.login.account.LoginPresenter
import nl.ah.togo.presentation.login.account.LoginTracker
import timber.log.Timber

class LoginWebViewClient
(
    private val activity: Activity,
    private val presenter: LoginPresenter,
    private val tracker: LoginTracker
)
    : WebViewClient() {

    companion object {

        /**
         * Compared to the URL path by exact match, so a trailing slash or a subpath does not
         * match.
         */
        private val allowedPaths = listOf(
                "/secure/oauth/authorize",
                "/secure/login",
                "/mijn/wachtwoord-reset-bevestiging"
        )
    }

    // A failed main frame load replaces the page with a generic error.
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of subresources such as images are ignored. Only the main document triggers the
        // overlay.
        if (!request.isForMainFrame) {
            return
        }
        activity.errorView.showError(ErrorView.ErrorState.UNKNOWN)
    }

    // Any HTTP error status on the main document shows the same generic error as a network
    // failure.
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (!request.isForMainFrame) {
            return
        }
        activity.errorView.showError(ErrorView.ErrorState.UNKNOWN)
    }

    // Returning false lets the WebView load the URL itself. Every other branch returns true,
    // meaning the load was handled here.
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The query is left out because it can carry the authorization code
        Timber.i("Login WebView loads ${request.url.buildUpon().clearQuery().build()}")
        val path = request.url.path

        val url = request.url.toString()
        // Checked on the whole URL string before any path test, so the callback is caught whatever
        // its path.
        if (url.contains("nl.ah.togo://oauth2callback")) {
            handleOAuthCallback(request.url)
        } else if (allowedPaths.contains(request.url.path ?: "")) {
            return false
        } else if (path == "/mijn/wachtwoord-reset") {
            tracker.trackPasswordResetClicked()
            return false
        } else if (path == "/bestellen/inschrijven") {
            // Registration is not loaded here. The presenter decides what to do and may call
            // navigateToCreateProfile.
            presenter.onCreateProfileClicked()
        } else if (path == "/mijn/inloggen") {
            // Replaces the site's own login page with the OAuth authorize flow in the same
            // WebView.
            view.loadUrl("https://login.shop.example//secure/oauth/authorize?scope&response_type=code&redirect_uri=nl.ah.togo://oauth2callback&client_id=YOUR_CLIENT_ID")
        } else {
            view.context?.let {
                it.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            }
        }
        return true
    }

    // The click is tracked even when the callback has no `code`. In that case login is skipped,
    // but cookies are still cleared.
    private fun handleOAuthCallback(uri: Uri) {
        tracker.trackLoginClicked()
        uri.getQueryParameter("code")?.let {
            presenter.login(it)
        }
        // Clears cookies for every site in the app's WebView cookie store, not only the login
        // host.
        CookieManager.getInstance().removeAllCookies(CookieClearCallback)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // For the callback URL the loader stays visible while the presenter logs in.
        if (url?.contains("nl.ah.togo://oauth2callback") == true) {
            return
        }
        activity.loaderView.hide()
    }

    // Each new page hides any previous error and shows the loader until onPageFinished.
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.errorView.hide()
        activity.loaderView.show()
    }

    // Removal is asynchronous, and the result is only logged.
    private object CookieClearCallback : ValueCallback<Boolean> {
        override fun onReceiveValue(removed: Boolean?) {
            Timber.i("Removing cookies after login succeeds result = $removed")
        }
    }
}
