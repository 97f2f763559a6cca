/*
 * Lifecycle hooks and user-event entry points that the bank verification screen calls on its
 * presenter.
 */
package nl.ah.togo.presentation.onboarding.iban

interface IbanVerificationPresenter {

    fun attach()
    fun detach()

    fun start()

    fun onConfirmChanged(confirmed: Boolean)

    fun onVerifyClicked()

    fun onRetry()

    fun onChooseBankClicked()

    fun onStop()

    fun onHowItWorksClicked()

}
