/*
 * Screen for editing the account address: it inflates the form, forwards the entered fields to the
 * injected presenter and renders what the presenter reports back. The presenter is started in
 * onViewCreated and stopped in onDestroyView. Its callbacks (filling the form, field errors,
 * loading and error states) all look up views through requireView(), so they must arrive between
 * those two points or requireView() throws. The error view's reload action calls
 * presenter.onResume, and showRetry hides that view again.
 */
package nl.ah.togo.presentation.account.editaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nl.ah.togo.R
import nl.ah.togo.ResourceIds
import nl.ah.togo.generic.ui.ErrorView
import nl.ah.togo.presentation.error.view.ErrorView2
import nl.ah.togo.presentation.loading.LoadingView
import nl.ah.togo.presentation.profile.edit.AccountEditView
import nl.ah.togo.presentation.profile.edit.AddressFormView
import nl.ah.togo.presentation.account.profile.edit.model.AddressFormData
import nl.ah.togo.presentation.profile.navigation.ProfileNavigationCallbacks
import nl.ah.togo.presentation.userinfoform.FormInputField

class EditAddressFragment : DaggerFragment(), AccountEditView, ErrorView2 {

    /**
     * DaggerFragment injects this in onAttach, so it is available from onViewCreated on.
     */
    @Inject
    lateinit var presenter: AddressFormView

    @Inject
    lateinit var profileScreenCallbacks: ProfileNavigationCallbacks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the hosting profile screen to show the edit-details title.
        profileScreenCallbacks.showEditAccountDetailsTitle()
        requireView().findViewById<ErrorView>(ResourceIds.editAccountAddressErrorView).onReloadClick = {
            presenter.onResume()
        }
        // Started after the reload hook is wired, so an error shown by the first load can already
        // be retried.
        presenter.onStart()
        requireView().findViewById<Button>(ResourceIds.editAccountAddressSaveButton).setOnClickListener {
            submitForm()
        }
    }

    private fun submitForm() {
        // Empty fields arrive as empty strings rather than null. The fragment does no checks of
        // its own before submitting.
        val postalCode = requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressPostalCode).text ?: ""
        val houseNumber = requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressHouseNumber).text ?: ""
        val houseNumberAddition = requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressHouseNumberAddition).text ?: ""
        val street = requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressStreet).text ?: ""
        val city = requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressCity).text ?: ""
        // The argument order must match the AddressFormData constructor: postal code, house
        // number, addition, street, city.
        presenter.submit(AddressFormData(postalCode, houseNumber, houseNumberAddition, street, city))
    }

    override fun showAccountDetails(data: AddressFormData) {
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressPostalCode).setTextValue(data.postalCode)
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressHouseNumber).setTextValue(data.houseNumber)
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressHouseNumberAddition).setTextValue(data.houseNumberAddition)
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressStreet).setTextValue(data.street)
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressCity).setTextValue(data.city)
    }

    override fun showCityError() {
        // City and street each show their own message resource on the field.
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressCity).showErrorResource(R.string.edit_account_address_city_error)
    }

    override fun showStreetError() {
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressStreet).showErrorResource(R.string.edit_account_address_street_error)
    }

    override fun showPostalCodeError() {
        // Postal code and house number only mark the field, and they share one address error line
        // below it.
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressPostalCode).showError()
        showAddressError()
    }

    override fun showHouseNumberError() {
        requireView().findViewById<FormInputField>(ResourceIds.editAccountAddressHouseNumber).showError()
        showAddressError()
    }

    private fun showAddressError() {
        requireView().findViewById<TextView>(ResourceIds.editAccountAddressFieldError).visibility = View.VISIBLE
    }

    override fun showLoading() {
        requireView().findViewById<LoadingView>(ResourceIds.editAccountAddressLoading).show()
    }

    override fun hideLoading() {
        requireView().findViewById<LoadingView>(ResourceIds.editAccountAddressLoading).hide()
    }

    override fun showGenericError() {
        // Each error kind maps to one ErrorView state: generic to UNKNOWN, server to SERVER and
        // connectivity to CONNECTION.
        requireView().findViewById<ErrorView>(ResourceIds.editAccountAddressErrorView).showError(ErrorView.ErrorState.UNKNOWN)
    }

    override fun showServerError() {
        requireView().findViewById<ErrorView>(ResourceIds.editAccountAddressErrorView).showError(ErrorView.ErrorState.SERVER)
    }

    override fun showConnectivityError() {
        requireView().findViewById<ErrorView>(ResourceIds.editAccountAddressErrorView).showError(ErrorView.ErrorState.CONNECTION)
    }

    override fun showRetry() {
        // Hides the error view ahead of a retry.
        requireView().findViewById<ErrorView>(ResourceIds.editAccountAddressErrorView).hide()
    }

    override fun onDestroyView() {
        // The presenter is stopped before super.onDestroyView, while the view is still attached to
        // the fragment.
        presenter.onStop()
        super.onDestroyView()
    }
}
