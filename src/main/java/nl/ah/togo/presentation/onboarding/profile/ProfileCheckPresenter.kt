package nl.ah.togo.presentation.onboarding.profile

import d.a.k

interface ProfileCheckPresenter {

    fun postalCodeChanges(): k<String>

    fun houseNumberChanges(): k<String>

    fun setAddress(street: String, city: String)

    fun showInvalidBirthDate()

    fun completeStep()
}
