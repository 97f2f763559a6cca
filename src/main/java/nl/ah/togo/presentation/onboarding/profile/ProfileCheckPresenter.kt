package nl.ah.togo.presentation.onboarding.profile

import d.a.k

interface ProfileCheckPresenter {

    fun observeSubmitClicks(): k<String>

    fun onFieldChanged(fieldName: String?, fieldText: String?)

    fun observeBackClicks(): k<String>

    fun onNextClick()

    fun onBackClick()
}
