/*
 * Maps user actions on the support screen to tracking calls and navigator actions, and asks the
 * view to hide on dismissal. start subscribes to the app features on an IO thread and passes their
 * tapToGo flag to the view on the main thread. stop disposes that subscription, so the two are
 * meant to be called as a pair.
 */
package nl.ah.togo.presentation.support

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.Disposable
import nl.ah.togo.features.FeaturesProvider
import timber.log.Timber

class SupportPresenterImpl(private val view: SupportOnboardingView,
                           private val tracker: SupportTracker,
                           private val featureRepository: FeaturesProvider,
                           private val navigator: SupportNavigator)
	: SupportPresenter {

	private var disposable: Disposable? = null

	override fun start() {
		this.disposable = featureRepository.getAppFeatures()
				.subscribeOnIO()
				.observeOnMain()
				.subscribe({ view.setProgressVisible(it.tapToGo) }, Timber::e)
	}

	override fun stop() {
		disposable?.dispose()
	}

	override fun onChatRequested() {
		tracker.trackHowItWorksTapped()
		navigator.openChatFragment()
	}

	override fun onDismissRequested() {
		view.onHideRequested()
	}

	override fun onContactRequested() {
		navigator.openContactFragment()
	}

	override fun onFaqRequested() {
		tracker.trackFaqWebsiteTapped()
		navigator.openFaq()
	}

	override fun onMessengerRequested() {
		navigator.openMessengerThread()
	}

	override fun onPhoneRequested() {
		navigator.dialSupportPhone()
	}

}
