/*
 * Declares the camera-permission operations the card presenter asks of its view.
 */
package nl.ah.togo.presentation.injection.activity

interface CardPermissionView {
    fun hasCameraPermission(): Boolean

    fun showPermissionDeniedDialog()

    fun requestPermission()
}
