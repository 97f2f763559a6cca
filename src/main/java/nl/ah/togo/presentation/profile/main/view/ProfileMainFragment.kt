/*
 * Hosts the profile main screen as an injected fragment that serves as its presenter's view. Once
 * the layout exists, it starts the presenter, tells the enclosing navigation container to show the
 * main-screen toolbar, reports the screen view and wires each menu row's click to a presenter
 * action. Destroying the view stops the presenter. Each visibility setter changes a row and its
 * divider together, so a hidden row leaves no stray separator.
 */
package nl.ah.togo.presentation.profile.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.UnderlinedTextView
import nl.ah.togo.presentation.profile.main.ProfileMainPresenter
import nl.ah.togo.presentation.profile.main.ProfileMainTracker
import nl.ah.togo.presentation.profile.main.ProfileMainView
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks

internal class ProfileMainFragment : DaggerFragment(), ProfileMainView {

    @Inject
    lateinit var presenter: ProfileMainPresenter
    @Inject
    lateinit var tracker: ProfileMainTracker
    @Inject
    lateinit var profileScreenCallbacks: ProfileNavigationCallbacks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile_main, container, false)

    /**
     * Disposes the feature subscription before the view is torn down, because its callback reaches
     * setBankButtonVisible and setCardButtonVisible, which call requireView and would throw once
     * the view is gone.
     */
    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start runs only here, after the layout is inflated, because the asynchronous result
        // looks up rows in this view.
        presenter.start()
        // Switches the parent container's toolbar back to its main-screen state each time this
        // screen's view is recreated, including after returning from a detail screen.
        profileScreenCallbacks.showMainScreen()
        tracker.trackScreenView()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        requireView().findViewById<LinearLayout>(ResourceIds.profileAccountButton).setOnClickListener { handleAccountClicked() }
        requireView().findViewById<LinearLayout>(ResourceIds.profileBankButton).setOnClickListener { handleBankClicked() }
        requireView().findViewById<LinearLayout>(ResourceIds.profileCardButton).setOnClickListener { handleCardClicked() }
        // This row is the only one resolved through R.id rather than ResourceIds, and its click
        // calls the presenter without a handler method.
        requireView().findViewById<LinearLayout>(R.id.profileStoresButton).setOnClickListener { presenter.openAvailableStores() }
        requireView().findViewById<UnderlinedTextView>(ResourceIds.profilePrivacyPolicyButton).setOnClickListener { handlePrivacyClicked() }
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden row and its divider take no space in the
     * layout.
     */
    override fun setBankButtonVisible(visible: Boolean) = with(if (visible) View.VISIBLE else View.GONE) {
        requireView().findViewById<LinearLayout>(ResourceIds.profileBankButton).visibility = this
        requireView().findViewById<View>(ResourceIds.profileBankButtonDivider).visibility = this
    }

    override fun setCardButtonVisible(visible: Boolean) = with(if (visible) View.VISIBLE else View.GONE) {
        requireView().findViewById<LinearLayout>(ResourceIds.profileCardButton).visibility = this
        requireView().findViewById<View>(ResourceIds.profileCardButtonDivider).visibility = this
    }

    private fun handleAccountClicked() = presenter.openAccountDetails()
    private fun handleBankClicked() = presenter.openBankDetails()
    private fun handleCardClicked() = presenter.openCardDetails()
    private fun handlePrivacyClicked() = presenter.openPrivacyPolicy()

}
