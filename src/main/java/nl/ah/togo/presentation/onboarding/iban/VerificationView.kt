/*
 * Progress, loading and forward/back navigation hooks the verification presenter drives.
 */
package nl.ah.togo.presentation.onboarding.iban

interface VerificationView {

    fun setProgressVisible(visible: Boolean)

    fun navigateBack()

    fun setLoading(loading: Boolean)

    fun navigateNext()

}
