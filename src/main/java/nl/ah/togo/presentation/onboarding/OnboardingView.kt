/*
 * Screens the onboarding presenter can ask its host to show.
 */
package nl.ah.togo.presentation.onboarding

interface OnboardingView {
    fun showBankList()
    fun showCardEntry()
    fun showAccountCheck()
    fun showSmsVerification()
    fun showBankSelection()
    fun showError()
}
