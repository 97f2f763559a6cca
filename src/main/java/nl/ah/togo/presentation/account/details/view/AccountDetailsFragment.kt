/*
 * Shows a user's account details and acts as the AccountDetailsView that the injected
 * AccountDetailsActions presenter drives, forwarding taps back to that presenter. onViewCreated
 * prepares logout, sets the screen title, wires reload and click handlers and starts the
 * presenter, and onDestroyView stops it. Display methods look up their widget by ResourceIds on
 * every call instead of keeping references. They therefore rely on the fragment's view existing,
 * and view!! throws if one is called before onCreateView or after the view is destroyed.
 */
package nl.ah.togo.presentation.account.details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.generic.ui.InputField
import nl.ah.togo.generic.ui.UnderlinedTextView
import nl.ah.togo.presentation.account.details.AccountDetailsActions
import nl.ah.togo.presentation.account.details.AccountDetailsView
import nl.ah.togo.presentation.account.details.LogoutSessionHandler
import nl.ah.togo.presentation.account.model.AccountViewModel
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks

class AccountDetailsFragment : DaggerFragment(), AccountDetailsView, ErrorView2 {

    /**
     * Filled by Dagger when the fragment attaches; reading a lateinit field before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: AccountDetailsActions

    @Inject
    lateinit var tracker: LogoutSessionHandler

    @Inject
    lateinit var profileScreenCallbacks: ProfileNavigationCallbacks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_details, container, false)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the presenter is stopped while the view still exists;
        // a view call arriving later would hit view!! on null.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reload handler is set before presenter.start(), so an error shown by the first load
        // can already be retried.
        tracker.prepareLogout()
        profileScreenCallbacks.showAccountDetailsTitle()
        view.findViewById<ErrorView>(ResourceIds.accountDetailsErrorView).onReloadClick = {
            presenter.reload()
        }
        presenter.start()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // view is set by the time onViewCreated runs, so these view!! calls do not fail here.
        view!!.findViewById<Button>(ResourceIds.accountDetailsSaveButton).setOnClickListener {
            dispatchSave()
        }
        view!!.findViewById<UnderlinedTextView>(ResourceIds.accountDetailsSecondLink).setOnClickListener {
            dispatchSecondLink()
        }
        view!!.findViewById<UnderlinedTextView>(ResourceIds.accountDetailsFirstLink).setOnClickListener {
            dispatchFirstLink()
        }
    }

    private fun dispatchFirstLink() {
        presenter.onEditAddressClicked()
    }

    private fun dispatchSecondLink() {
        presenter.onEditFeatureClicked()
    }

    private fun dispatchSave() {
        // The save button logs out; no input field values are read or sent.
        presenter.logout()
    }

    override fun showLoading() {
        view!!.findViewById<LoadingView>(ResourceIds.accountDetailsLoadingView).show()
    }

    override fun hideLoading() {
        view!!.findViewById<LoadingView>(ResourceIds.accountDetailsLoadingView).hide()
    }

    override fun showRetry() {
        // Hides the error view and shows nothing else in its place.
        view!!.findViewById<ErrorView>(ResourceIds.accountDetailsErrorView).hide()
    }

    /**
     * These three error methods differ only in the ErrorState passed: UNKNOWN, CONNECTION or
     * SERVER.
     */
    override fun showGenericError() {
        view!!.findViewById<ErrorView>(ResourceIds.accountDetailsErrorView).showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showConnectivityError() {
        view!!.findViewById<ErrorView>(ResourceIds.accountDetailsErrorView).showError(ErrorView.ErrorState.CONNECTION)
    }

    override fun showServerError() {
        view!!.findViewById<ErrorView>(ResourceIds.accountDetailsErrorView).showError(ErrorView.ErrorState.SERVER)
    }

    // Shows or hides the date of birth container.
    override fun setPasswordVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        if (visible) {
            view!!.findViewById<LinearLayout>(ResourceIds.onboardingFormDateOfBirthContainer).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(ResourceIds.onboardingFormDateOfBirthContainer).visibility = View.GONE
        }
    }

    // Shows or hides the address container.
    override fun setEmailVisible(visible: Boolean) {
        if (visible) {
            view!!.findViewById<FrameLayout>(ResourceIds.accountDetailsAddressContainer).visibility = View.VISIBLE
        } else {
            view!!.findViewById<FrameLayout>(ResourceIds.accountDetailsAddressContainer).visibility = View.GONE
        }
    }

    // Shows or hides the phone number field.
    override fun setNewsletterVisible(visible: Boolean) {
        if (visible) {
            view!!.findViewById<InputField>(ResourceIds.accountDetailsPhoneNumber).visibility = View.VISIBLE
        } else {
            view!!.findViewById<InputField>(ResourceIds.accountDetailsPhoneNumber).visibility = View.GONE
        }
    }

    override fun showAccountDetails(accountViewModel: AccountViewModel) {
        // orEmpty turns a null model field into empty text, so a missing value clears an earlier
        // one instead of leaving it. The phone number is filled even when setNewsletterVisible has
        // hidden that field.
        view!!.findViewById<InputField>(ResourceIds.accountDetailsName).setTextValue(accountViewModel.name.orEmpty())
        view!!.findViewById<InputField>(ResourceIds.accountDetailsDayOfBirth).setTextValue(accountViewModel.dayOfBirth.orEmpty())
        view!!.findViewById<InputField>(ResourceIds.accountDetailsMonthOfBirth).setTextValue(accountViewModel.monthOfBirth.orEmpty())
        view!!.findViewById<InputField>(ResourceIds.accountDetailsYearOfBirth).setTextValue(accountViewModel.yearOfBirth.orEmpty())
        view!!.findViewById<InputField>(ResourceIds.accountDetailsPhoneNumber).setTextValue(accountViewModel.phoneNumber.orEmpty())
        view!!.findViewById<InputField>(ResourceIds.accountDetailsEmail).setTextValue(accountViewModel.email.orEmpty())
        view!!.findViewById<InputField>(ResourceIds.accountDetailsAddress).setTextValue(accountViewModel.address.orEmpty())
    }
}
