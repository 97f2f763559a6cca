/*
 * Display callbacks an address edit screen implements: a loading state, prefilled address data,
 * and one error marker per form field.
 */
package nl.ah.togo.presentation.profile.edit

import nl.ah.togo.presentation.account.profile.edit.model.AddressFormData

interface AccountEditView {

    fun showHouseNumberError()

    fun showPostalCodeError()

    fun showAccountDetails(address: AddressFormData)

    fun hideLoading()

    fun showLoading()

    fun showCityError()

    fun showStreetError()
}
