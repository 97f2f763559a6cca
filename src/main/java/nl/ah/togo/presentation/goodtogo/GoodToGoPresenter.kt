package nl.ah.togo.presentation.goodtogo

/**
 * Presenter of the screen shown when onboarding is done.
 */
interface GoodToGoPresenter {
    fun onContinueClicked()
}
