/*
 * Coordinates the account screen. start() begins the details load and a feature fetch whose
 * tapToGo value sets email, password and newsletter visibility. logout() clears the session and
 * then calls the Logout use case, opening the welcome screen on success or notifying
 * LogoutErrorListener on failure. stop() disposes the loader and both held subscriptions.
 */
package nl.ah.togo.presentation.account.details

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.Disposable
import timber.log.Timber
import nl.ah.togo.d.account.Logout
import nl.ah.togo.features.FeaturesProvider
import nl.ah.togo.features.model.AppFeatures

class AccountScreenPresenter(
    private val loader: AccountDetailsLoader,
    private val logoutUseCase: Logout,
    private val sessionHandler: LogoutSessionHandler,
    private val view: AccountDetailsView,
    private val logoutErrorListener: LogoutErrorListener,
    private val appFeaturesUseCase: FeaturesProvider,
    private val navigation: AccountNavigation

) : AccountDetailsActions {

    private var logoutSubscription: Disposable? = null
    private var startSubscription: Disposable? = null

    private fun applyAppFeatures(appFeatures: AppFeatures) {
        // All three sections follow the single tapToGo flag.
        view.setEmailVisible(appFeatures.tapToGo)
        view.setPasswordVisible(appFeatures.tapToGo)
        view.setNewsletterVisible(appFeatures.tapToGo)
    }

    override fun start() {
        loader.load()
        startSubscription = appFeaturesUseCase.getAppFeatures()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe(
                AppFeaturesConsumer<AppFeatures> {
                    applyAppFeatures(it)
                },
                AppFeaturesConsumer<Throwable> {
                    Timber.e(it)
                }
            )
    }

    override fun stop() {
        loader.dispose()
        logoutSubscription?.dispose()
        startSubscription?.dispose()
    }

    override fun logout() {
        // The local session is cleared before the remote call, so it stays cleared even when
        // logout fails.
        sessionHandler.clearSession()
        // Drops a previous logout that is still in progress, e.g. after a double tap.
        logoutSubscription?.dispose()
        logoutSubscription = logoutUseCase.logout()
            .subscribeOnIO()
            .observeOnMain()
            .doOnSubscribe {
                view.showLoading()
            }
            .doOnTerminate {
                // doOnTerminate fires on both success and error, so loading is hidden either way.
                view.hideLoading()
            }
            .subscribe({
                navigation.openWelcome()
            }, {
                Timber.e(it, "Failed to logout")
                logoutErrorListener.onLogoutError()
            })
    }

    override fun reload() {
        // Reuses the loader, which cancels any fetch still running.
        loader.load()
    }

    override fun onEditAddressClicked() {
        navigation.openEditAddress()
    }

    override fun onEditFeatureClicked() {
        navigation.openFeatureSettings()
    }
}
