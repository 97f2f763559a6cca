/*
 * Lets the presenter send replies and vibrate through the NFC service.
 */
package nl.ah.togo.presentation.nfc

interface NfcEmulationView {

    fun sendResponse(version: ByteArray)

    fun vibrate2()

    fun sendPayment(presentCommand: ByteArray?, acceptCommand: ByteArray?)
}
