/*
 * Declares the card step's click and camera-permission events handled by the presenter.
 */
package nl.ah.togo.presentation.injection.activity

interface CardPresenter {
    fun onScanClicked()

    fun onSettingsClicked()

    fun onNoCardClicked()

    fun onPermissionDenied()

    fun onManualEntryClicked()

    fun onPermissionResult(granted: Boolean)
}
