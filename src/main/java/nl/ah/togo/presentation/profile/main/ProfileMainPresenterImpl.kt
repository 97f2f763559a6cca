/*
 * Drives the profile main screen's content. start fetches the app feature flags on an IO thread
 * and handles the result on the main thread, where the tapToGo flag shows or hides both the bank
 * and card entries; stop disposes that subscription. Each open action goes straight to the
 * navigator, and the privacy policy action also records an analytics event after navigating.
 */
package nl.ah.togo.presentation.profile.main

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.Disposable
import timber.log.Timber
import nl.ah.togo.features.FeaturesProvider
import nl.ah.togo.features.model.AppFeatures
import nl.ah.togo.presentation.profile.navigation.ProfileNavigator

internal class ProfileMainPresenterImpl constructor(
    private val navigator: ProfileNavigator,
    private val repository: FeaturesProvider,
    private val view: ProfileMainView,
    private val tracker: ProfileMainTracker
) : ProfileMainPresenter {

    /**
     * Null until start runs, so calling stop before start does nothing.
     */
    private var disposable: Disposable? = null

    override fun start() {
        disposable = repository.getAppFeatures()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe(::onAppFeaturesReceived, ::onAppFeaturesError)
    }

    override fun stop() {
        disposable?.dispose()
    }

    override fun openPrivacyPolicy() {
        navigator.openPrivacyPolicy()
        tracker.trackGdprSettings()
    }
    /**
     * These forward directly to the navigator and record no analytics, unlike openPrivacyPolicy.
     */
    override fun openAccountDetails() = navigator.openAccountDetails()
    override fun openBankDetails() = navigator.openBankDetails()
    override fun openCardDetails() = navigator.openCardDetails()
    override fun openAvailableStores() = navigator.openAvailableStores()

    /**
     * One flag controls two rows: tapToGo false hides both the bank and card entries, tapToGo true
     * shows both.
     */
    private fun onAppFeaturesReceived(appFeatures: AppFeatures) {
        with(appFeatures) {
            view.setBankButtonVisible(tapToGo)
            view.setCardButtonVisible(tapToGo)
        }
    }

    /**
     * Errors are only logged, so the view keeps whatever visibility its rows already had.
     */
    private fun onAppFeaturesError(throwable: Throwable) {
        Timber.e(throwable)
    }

}
