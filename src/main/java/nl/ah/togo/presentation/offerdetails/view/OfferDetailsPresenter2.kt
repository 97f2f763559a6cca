/*
 * Drives the personal offer detail screen: start and reload fetch the offer on an IO thread, show
 * it on the main thread and record analytics. The loaded offer is cached in offerDetails, which
 * the like, dislike and destroy handlers need. Before a successful load, those handlers only show
 * rating progress and submit nothing. stop cancels an in-flight fetch.
 */
package nl.ah.togo.presentation.offerdetails.view

import timber.log.Timber
import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainSingle
import nl.ah.togo.base.util.subscribeOnIoCompletable
import nl.ah.togo.base.util.subscribeOnIoSingle
import nl.ah.togo.offers.model.PersonalOffer
import nl.ah.togo.offers.OfferStatusUpdater
import nl.ah.togo.offers.PersonalOfferUseCase
import nl.ah.togo.presentation.error.ErrorPresenter
import nl.ah.togo.presentation.offerdetails.OfferDetailsMapper

class OfferDetailsPresenter2(
    private val view: OfferDetailsView,
    private val navigator: PersonalOfferNavigator,
    private val offerIdProvider: OfferIdProvider,
    private val analytics: OfferAnalytics,
    private val rateOfferUseCase: OfferStatusUpdater,
    private val mapper: OfferDetailsMapper,
    private val offerDetailsUseCase: PersonalOfferUseCase,
    private val errorHandler: ErrorPresenter
) : OfferDetailsPresenter {

    /**
     * Set only by showOffer, and it keeps the last loaded offer if a reload fails.
     */
    private var offerDetails: PersonalOffer? = null
    private var disposable: Disposable? = null

    override fun start() {
        fetchOffer()
        analytics.trackScreenView()
    }

    override fun stop() {
        disposable?.dispose()
    }

    override fun reload() {
        fetchOffer()
    }

    override fun onLikeClick() {
        submitRating(true)
        offerDetails?.let { analytics.trackLike(it) }
    }

    override fun onDislikeClick() {
        submitRating(false)
        offerDetails?.let { analytics.trackDislike(it) }
    }

    override fun destroy() {
        val offer = offerDetails ?: return
        // One product hides the rating options, and two or more show them.
        if (offer.products.getOrNull(1) == null) {
            navigator.hideRatingOptions()
        } else {
            navigator.showRatingOptions()
        }
        analytics.trackClose()
    }

    private fun fetchOffer() {
        // Without an offer id nothing is fetched, so neither loading nor an error is shown.
        val offerId = offerIdProvider.getOfferId() ?: return
        // Disposing the earlier subscription first keeps a reload from delivering two results.
        disposable?.dispose()
        disposable =
            offerDetailsUseCase.fetchPersonalOffer(offerId).subscribeOnIoSingle().observeOnMainSingle()
                .doOnSubscribe {
                    errorHandler.retry()
                    view.showLoading()
                }.doOnEvent { _, _ ->
                    view.hideLoading()
                    // This callback runs after both success and error, before the subscriber, so
                    // loading is hidden in either case.
                    errorHandler.retry()
                }.subscribe({
                    showOffer(it, offerId)
                }) {
                    errorHandler.handleError(it)
                    analytics.trackOpenError(offerId)
                }
    }

    private fun showOffer(offer: PersonalOffer, offerId: String) {
        offerDetails = offer
        val viewModel = mapper.toOfferDetailsViewModel(offer)
        view.showOfferDetails(viewModel)
        analytics.trackOpenSuccess(offerId, viewModel.isExpired)
    }

    private fun submitRating(isPositive: Boolean) {
        view.showRatingProgress()
        val offerId = offerIdProvider.getOfferId() ?: return
        val offer = offerDetails ?: return
        // Both the loaded offer's own id and the provided offer id are sent, and the result is
        // only logged.
        rateOfferUseCase.updateOfferStatus(offer.id, offerId, isPositive)
            .subscribeOnIoCompletable()
            .subscribe({
            Timber.i("Offer was successfully rated")
        }) {
            Timber.e(it, "Error while rating offer")
        }
    }
}
