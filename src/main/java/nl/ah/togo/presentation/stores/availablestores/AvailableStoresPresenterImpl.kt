/*
 * Loads store groups, maps them to section models and passes them to the view on the main thread.
 */
package nl.ah.togo.presentation.stores.availablestores

import timber.log.Timber
import io.reactivex.disposables.Disposable
import nl.ah.togo.base.util.observeOnMainSingle
import com.jalsanix.m2extensions.library.subscribeOnIO
import nl.ah.togo.stores.StoreGroupsProvider
import nl.ah.togo.presentation.storesection.StoreSectionMapper
import nl.ah.togo.presentation.storesection.StoreSectionViewModel

class AvailableStoresPresenterImpl(
    private val view: AvailableStoresView,
    private val storesMapper: StoreSectionMapper,
    private val repository: StoreGroupsProvider
) : AvailableStoresPresenter {

    /**
     * Holds only the latest load, which stop() disposes.
     */
    private var disposable: Disposable? = null

    override fun start() {
        disposable = repository.fetchStoreGroups()
            .map(storesMapper::toSectionModels)
            .subscribeOnIO()
            .observeOnMainSingle()
            .subscribe(this::onStoresFetched, this::onStoresFetchFailure)
    }

    override fun stop() {
        disposable?.dispose()
    }

    /**
     * Errors are only logged; the view is not told, and the accordion stays as it was.
     */
    private fun onStoresFetchFailure(t: Throwable) {
        Timber.e(t)
    }

    private fun onStoresFetched(stores: List<StoreSectionViewModel>) {
        view.showStores(stores)
    }
}
