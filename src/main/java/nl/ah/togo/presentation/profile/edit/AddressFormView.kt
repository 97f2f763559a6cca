/*
 * Lifecycle hooks and an address submit action for the address form presenter.
 */
package nl.ah.togo.presentation.profile.edit

import nl.ah.togo.presentation.account.profile.edit.model.AddressFormData

interface AddressFormView {

    fun onStart()

    fun onStop()

    fun onResume()

    fun submit(address: AddressFormData)
}
