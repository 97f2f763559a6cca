/*
 * Loads offers into an optional attached view and forwards offer clicks to navigation and
 * analytics. start and refresh both refetch on an IO thread and handle the results on the main
 * thread, and stop clears the subscription. Every view call is null-safe, so nothing is shown
 * before attach.
 */
package nl.ah.togo.presentation.main.promotion.list

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.errors.ErrorLogger
import nl.ah.togo.features.model.TapToGoDisabledException
import nl.ah.togo.offers.model.Offer
import nl.ah.togo.offers.OffersBelowLimitCheck
import nl.ah.togo.offers.OffersPromotionTrigger
import nl.ah.togo.presentation.offerdetails.OfferDetailsMapper
import nl.ah.togo.presentation.promotion.model.OfferViewModel

class PromotionListPresenter(
    private val callback: OfferListCallback,
    private val analytics: OfferClickListener,
    private val mapper: OfferDetailsMapper,
    private val offersRepository: OffersPromotionTrigger,
    private val loadingIndicator: RequestOfferListener,
    private val offerPolicy: OffersBelowLimitCheck
) : OfferListPresenter {

    private var view: OfferListView? = null

    private val disposables = CompositeDisposable()

    override fun start() {
        loadOffers()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun refresh() {
        loadOffers()
    }

    override fun attach(view: OfferListView) {
        this.view = view
    }

    override fun onOfferClicked(offer: OfferViewModel) {
        // Navigation receives the offer's eventId, while the analytics listener gets the whole
        // view model.
        callback.onItemSelected(offer.eventId)
        analytics.onOfferClick(offer)
    }

    private fun loadOffers() {
        disposables.clear()
        offersRepository.observeOffers()
            .subscribeOnIO()
            .observeOnMain()
            .doOnEvent { _, _ ->
                loadingIndicator.onRequestOffer()
                // doOnEvent fires once the fetch ends, whether it succeeded or failed, so loading
                // ends in both cases.
                view?.setLoading(false)
            }
            .subscribe(::onOffersFetched, ::onOffersFetchFailed)
            .addTo(disposables)
    }

    private fun onOffersFetchFailed(e: Throwable) {
        when {
            e is TapToGoDisabledException -> view?.setVisible(false)
            // Other errors are checked against an empty list: if the policy counts no offers as
            // below the limit, the request prompt is shown instead of hiding the list.
            offerPolicy.isBelowOfferLimit(emptyList()) -> showFallback()
            else -> view?.setVisible(false)
        }
        ErrorLogger.log(e)
    }

    private fun onOffersFetched(offers: List<Offer>) {
        when {
            // An empty result hides the list only when the policy says it is not below the limit.
            // For example, with 0 offers and below the limit, the view stays visible with an empty
            // list and the request prompt.
            offers.isEmpty() && !offerPolicy.isBelowOfferLimit(offers) -> view?.setVisible(false)
            else -> {
                view?.setVisible(true)
                view?.setOffers(mapper.toViewModels(offers))
                view?.setShowRequestOffer(offerPolicy.isBelowOfferLimit(offers))
            }
        }
    }

    private fun showFallback() {
        view?.setShowRequestOffer(true)
        view?.setVisible(true)
    }
}
