/*
 * Acts as the container for the profile section. It hosts one child screen at a time in a single
 * frame, swaps children through its child fragment manager, and owns a toolbar with a title and
 * close, back and support buttons. It serves as the navigator that child presenters call and as
 * the callbacks that child screens use to set that toolbar. On view creation, it shows either card
 * details directly, when the creation argument asks for it, or the main screen as the root. Close
 * and back both defer to the activity's back handling; close and support also record analytics.
 */
package nl.ah.togo.presentation.profile.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.base.util.openUrl
import nl.ah.togo.presentation.account.details.view.AccountDetailsFragment
import nl.ah.togo.presentation.profile.bankdetails.ui.BankDetailsFragment
import nl.ah.togo.presentation.profile.card.view.CardDetailsFragment
import nl.ah.togo.presentation.profile.main.view.ProfileMainFragment
import nl.ah.togo.presentation.stores.availablestores.AvailableStoresFragment
import nl.ah.togo.presentation.support.SupportNavigator

class ProfileNavigationFragment : DaggerFragment(), ProfileNavigator, ProfileNavigationCallbacks {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var supportNavigator: SupportNavigator
    @Inject
    lateinit var tracker: ProfileTracker

    companion object {
        private const val EXTRA_OPEN_CARD_DETAILS = "open_card_details"

        /**
         * Stores the launch choice in the arguments bundle so that it is still available if the
         * fragment is recreated from its arguments.
         */
        fun newInstance(openCardDetails: Boolean) = ProfileNavigationFragment()
            .apply {
                arguments = Bundle()
                    .apply { putBoolean(EXTRA_OPEN_CARD_DETAILS, openCardDetails) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile_navigation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Card details opened here is a non-root entry placed on the back stack with no main
        // screen beneath it. The main screen is used only in the other branch.
        if (shouldOpenCardDetails()) { replaceFragment(CardDetailsFragment()) }
        else { replaceFragment(ProfileMainFragment(), isRoot = true) }
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The elvis operator keeps the return type Unit. When the fragment has no activity, nothing
     * opens. The url is read from a string resource.
     */
    override fun openPrivacyPolicy() = activity?.let { it.openUrl(getString(R.string.profile_privacy_policy_url)) }
        ?: Unit
    override fun openCardDetails() = replaceFragment(CardDetailsFragment())
    override fun openBankDetails() = replaceFragment(BankDetailsFragment())
    override fun openAccountDetails() = replaceFragment(AccountDetailsFragment())
    override fun openAvailableStores() = replaceFragment(AvailableStoresFragment())

    // Root fragments are not added to the back stack
    fun replaceFragment(fragment: Fragment, isRoot: Boolean = false) {
        // Each non-root screen is pushed under its class's simple name, so popping the stack
        // restores the screen shown before it; for example, bank details pops back to the main
        // screen. The replace uses this container's own tag, not the child's.
        childFragmentManager.beginTransaction()
            .apply { if (!isRoot) addToBackStack(fragment.javaClass.simpleName) }
            .replace(R.id.profileNavigationFragmentContainer, fragment, tag)
            .commit()
    }

    private fun bindClickListeners() = requireView().run {
        findViewById<FloatingActionButton>(ResourceIds.profileCloseButton).setOnClickListener { closeProfile() }
        findViewById<FloatingActionButton>(ResourceIds.profileBackButton).setOnClickListener { navigateBack() }
        findViewById<FloatingActionButton>(ResourceIds.profileSupportButton).setOnClickListener { openSupport() }
    }

    /**
     * Every detail title also swaps the close button for the back button, so detail screens show
     * back and only the main screen shows close.
     */
    override fun showAccountDetailsTitle() {
        showTitle(R.string.account_details_screen_title)
        showBackButton()
    }

    override fun showBankDetailsTitle() {
        showTitle(R.string.bank_details_screen_title)
        showBackButton()
    }

    override fun showCardDetailsTitle() {
        showTitle(R.string.card_details_screen_title)
        showBackButton()
    }

    override fun showEditAccountDetailsTitle() {
        showTitle(R.string.edit_account_details_screen_title)
        showBackButton()
    }

    /**
     * Undoes showTitle and showBackButton: close returns, the title is hidden and cleared, and the
     * container is pinned to the top again.
     */
    override fun showMainScreen() {
        showCloseButton()
        resetToolbar()
    }

    private fun resetToolbar() {
        requireView()
            .findViewById<TextView>(ResourceIds.profileScreenTitle)
            .visibility = View.GONE
        requireView()
            .findViewById<TextView>(ResourceIds.profileScreenTitle)
            .text = null
        (requireView()
            .findViewById<FrameLayout>(ResourceIds.profileNavigationFragmentContainer)
            .layoutParams as RelativeLayout.LayoutParams)
            .addRule(RelativeLayout.ALIGN_PARENT_TOP)
    }

    /**
     * Back and close both end in the activity's onBackPressed. They differ only in which button is
     * visible at the time and in close being tracked.
     */
    private fun navigateBack() = activity?.onBackPressed()
        ?: Unit

    private fun closeProfile() {
        tracker.trackCloseClick()
        activity?.onBackPressed()
    }

    private fun openSupport() {
        tracker.trackFaqClick()
        supportNavigator.openSupportActivity()
    }

    /**
     * A missing bundle or missing key both read as false, so a fragment created without
     * newInstance opens the main screen.
     */
    private fun shouldOpenCardDetails() = arguments
        ?.getBoolean(EXTRA_OPEN_CARD_DETAILS)
        ?: false

    private fun showBackButton() {
        requireView()
            .findViewById<FloatingActionButton>(ResourceIds.profileCloseButton)
            .visibility = View.GONE
        requireView()
            .findViewById<FloatingActionButton>(ResourceIds.profileBackButton)
            .visibility = View.VISIBLE
    }

    private fun showCloseButton() {
        requireView()
            .findViewById<FloatingActionButton>(ResourceIds.profileCloseButton)
            .visibility = View.VISIBLE
        requireView()
            .findViewById<FloatingActionButton>(ResourceIds.profileBackButton)
            .visibility = View.GONE
    }

    /**
     * Shows the title text and drops ALIGN_PARENT_TOP, so the container is no longer pinned to the
     * parent's top while a title is visible.
     */
    private fun showTitle(@StringRes titleRes: Int) {
        requireView()
            .findViewById<TextView>(ResourceIds.profileScreenTitle)
            .visibility = View.VISIBLE
        requireView()
            .findViewById<TextView>(ResourceIds.profileScreenTitle)
            .setText(titleRes)

        (requireView()
            .findViewById<FrameLayout>(ResourceIds.profileNavigationFragmentContainer)
            .layoutParams as RelativeLayout.LayoutParams)
            .removeRule(RelativeLayout.ALIGN_PARENT_TOP)
    }

}
