/*
 * Loads stamp cards on the IO scheduler and delivers them to the view on the main thread. start
 * and refresh both trigger a load that replaces any request still in flight, and stop cancels it.
 * The loading indicator appears only before the first result.
 */
package nl.ah.togo.presentation.stampcard

import timber.log.Timber
import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainSingle
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.stampcards.StampCardsService
import nl.ah.togo.stampcards.model.StampCard
import nl.ah.togo.presentation.main.stampcard.view.StampCardSampleData

class StampCardPresenter(
    private val repository: StampCardsService,
    private val mapper: StampCardMapper,
    private val view: StampCardView,
    private val navigator: StampCardNavigator
) : StampCardPresenterActions {

    // The loading state is only shown until the first result has arrived
    private var loaded = false
    private var disposable: Disposable? = null

    override fun start() = loadStampCards()

    override fun stop() {
        disposable?.dispose()
    }

    override fun refresh() = loadStampCards()

    private fun loadStampCards() {
        // Disposing first keeps a slower earlier request from overwriting newer results.
        disposable?.dispose()
        disposable = repository.fetchStampCards()
            .subscribeOnIO()
            .observeOnMainSingle()
            .doOnSubscribe {
                if (!loaded) {
                    view.showLoading()
                }
            }
            .doOnEvent { _, _ ->
                loaded = true
                // doOnEvent runs on both success and error, so the info screen opens after
                // failures too.
                navigator.openStampCardInfo()
            }
            .subscribe(
                { onStampCardFetched(it) },
                { onStampCardError(it) })
    }

    /**
     * An empty result shows sample cards instead of an empty list.
     */
    private fun onStampCardFetched(list: List<StampCard>) = if (list.isEmpty()) {
        view.showStampCards(StampCardSampleData.getSampleCards())
    } else {
        view.showStampCards(mapper.toViewModels(list))
    }

    private fun onStampCardError(error: Throwable) {
        Timber.e(error)
        view.showError()
    }
}
