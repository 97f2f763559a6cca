/*
 * Connects the activity's offers section to the offer presenter as a lifecycle observer. On create
 * it wires offer taps and attaches itself, on start it installs the adapter and starts the
 * presenter, and on stop it stops the presenter. Presenter output goes into the adapter, and
 * setVisible switches the section's title and list together.
 */
package nl.ah.togo.presentation.main.promotion.list

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import nl.ah.togo.ResourceIds
import nl.ah.togo.presentation.main.view.MainNavigationActivity
import nl.ah.togo.presentation.promotion.model.OfferViewModel

class PromotionListView(
    private val activity: MainNavigationActivity,
    private val presenter: OfferListPresenter,
    private val adapter: OfferListAdapter,
) : OfferListView, LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // The adapter keeps a bound method reference, so offer taps go straight to the presenter
        // without passing through this class.
        subscribeToOfferClicks()

        presenter.attach(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // The adapter is installed before start, so offers the presenter pushes when it starts
        // already have a list to appear in; each restart assigns the same adapter again.
        attachAdapter()

        presenter.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        presenter.stop()
    }

    private fun subscribeToOfferClicks() {
        adapter.onOfferClick = presenter::onOfferClicked
    }

    private fun attachAdapter() {
        val offersRecyclerView = activity.findViewById<RecyclerView>(ResourceIds.mainNavigationOffersRecyclerView)
        offersRecyclerView.adapter = adapter
    }

    override fun setLoading(loading: Boolean) {
        // The adapter's setter redraws every row, which the request-offer row needs in order to
        // show its loading state.
        adapter.isLoading = loading
    }

    override fun setOffers(offers: List<OfferViewModel>) {
        adapter.setOffers(offers)
    }

    override fun setShowRequestOffer(showRequestOffer: Boolean) {
        adapter.setShowRequestOffer(showRequestOffer)
    }

    fun refreshOffers() {
        presenter.refresh()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden title and list take up no space in the layout.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) {
            activity.findViewById<TextView>(ResourceIds.mainNavigationOffersTitle).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(ResourceIds.mainNavigationOffersRecyclerView).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(ResourceIds.mainNavigationOffersTitle).visibility = View.GONE
            activity.findViewById<RecyclerView>(ResourceIds.mainNavigationOffersRecyclerView).visibility = View.GONE
        }
    }
}
