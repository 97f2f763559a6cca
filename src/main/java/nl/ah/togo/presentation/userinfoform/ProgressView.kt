package nl.ah.togo.presentation.userinfoform

/**
 * Shows or hides a progress indicator during form work.
 */
interface ProgressView {
    fun showProgress()

    fun hideProgress()
}
