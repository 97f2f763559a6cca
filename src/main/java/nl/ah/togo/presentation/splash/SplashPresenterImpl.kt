/*
 * Decides where the app goes after the splash screen. On start it records the screen, checks the
 * current version off the main thread and handles the result on the main thread. An unsupported
 * version triggers a second fetch for expiry texts before the expired screen is shown. A supported
 * version goes to main or welcome depending on login status. Both subscriptions share one
 * disposable container, so stop() cancels whichever is still in flight.
 */
package nl.ah.togo.presentation.splash

import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import nl.ah.togo.base.util.observeOnMainObservable
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.d.account.IsLoggedIn
import nl.ah.togo.version.check.ExpiredTextsProvider
import nl.ah.togo.version.check.VersionChecker
import nl.ah.togo.domain.appconfig.model.AppExpiredTexts

class SplashPresenterImpl(
    private val view: SplashView,
    private val tracker: SplashTracker,
    private val versionSource: AppVersionSource,
    private val appVersionUseCase: VersionChecker,
    private val expiredTextsUseCase: ExpiredTextsProvider,
    private val onboardingStatus: IsLoggedIn
) : SplashPresenter {

    /**
     * Holds both the version check and the texts fetch; stop() clears it.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        tracker.trackSplashShown()
        appVersionUseCase.checkVersionSupported(versionSource.getVersion())
            .subscribeOnIO()
            .observeOnMainObservable()
            .subscribe(this::onIsAppVersionSupportedFetched, this::onIsAppExpiredFetchFailure)
            .addTo(disposables)
    }

    override fun stop() {
        // clear() keeps the container usable so a later start() still delivers results
        disposables.clear()
    }

    private fun fetchAppExpiredTexts() {
        expiredTextsUseCase.getExpiredTexts()
            .subscribeOnIO()
            .observeOnMainObservable()
            .subscribe(this::onAppExpiredTextsFetched, this::onAppExpiredTextsFetchFailed)
            .addTo(disposables)
    }

    /**
     * The expired screen is still shown without texts, by passing null.
     */
    private fun onAppExpiredTextsFetchFailed(e: Throwable) {
        Timber.e(e)
        view.showAppExpired(null)
    }

    private fun onAppExpiredTextsFetched(expiredTexts: AppExpiredTexts) {
        view.showAppExpired(expiredTexts)
    }

    /**
     * A failed version check is not treated as expired; the user lands on welcome even when logged
     * in.
     */
    private fun onIsAppExpiredFetchFailure(throwable: Throwable) {
        Timber.e(throwable)
        view.navigateToWelcome()
    }

    private fun onIsAppVersionSupportedFetched(supported: Boolean) {
        if (!supported) {
            fetchAppExpiredTexts()
        } else if (onboardingStatus.isLoggedIn()) {
            view.navigateToMain()
        } else {
            view.navigateToWelcome()
        }
    }
}
