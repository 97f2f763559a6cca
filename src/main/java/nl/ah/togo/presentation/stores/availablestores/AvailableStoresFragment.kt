/*
 * Fragment that shows store groups in an accordion. The presenter starts loading when the view is
 * created and returns the sections through showStores. Expanding a section reports that section to
 * the store tracker.
 */
package nl.ah.togo.presentation.stores.availablestores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.storesection.StoreSectionViewModel
import nl.ah.togo.presentation.stores.view.AccordionView

class AvailableStoresFragment : DaggerFragment(), AvailableStoresView {

    @Inject lateinit var presenter: AvailableStoresPresenter
    @Inject lateinit var tracker: StoreTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_available_stores, container, false)
    }

    /**
     * Stops the presenter first because showStores calls requireView(), which throws once the view
     * is destroyed.
     */
    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
    }

    /**
     * Runs once for each created view, so a recreated view starts a new load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.start()
        requireView().findViewById<AccordionView>(ResourceIds.availableStoresAccordion).onAccordionItemExpanded = { section ->
            tracker.trackStoreSelected(section)
        }
    }

    override fun showStores(stores: List<StoreSectionViewModel>) {
        requireView().findViewById<AccordionView>(ResourceIds.availableStoresAccordion).sections = stores
    }
}
