/*
 * Loading and error callbacks the presenter drives while a number is being linked.
 */
package nl.ah.togo.presentation.onboarding.sms.changephone

interface ChangePhoneView {
    fun showError()
    fun hideLoading()
    fun showLoading()
}
