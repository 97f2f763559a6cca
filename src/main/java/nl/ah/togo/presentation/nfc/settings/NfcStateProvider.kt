/*
 * Reports whether NFC is switched on and whether the device has it.
 */
package nl.ah.togo.presentation.nfc.settings

interface NfcStateProvider {
    fun isNfcEnabled(): Boolean
    fun hasNfcCapability(): Boolean
}
