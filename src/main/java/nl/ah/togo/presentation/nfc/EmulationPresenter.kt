/*
 * Answers an NFC reader's commands on behalf of the service. It replies with a version, with the
 * encrypted card number and payment token, or, when payment is done, with a vibration, a delayed
 * return to the main screen and a scheduled cart update. Replies go out through NfcEmulationView,
 * and NfcTokenReader supplies the stored card data.
 */
package nl.ah.togo.presentation.nfc

import java.util.Arrays
import com.jalsanix.buildinfo.utils.HexUtils
import nl.ah.togo.BuildConfig
import nl.ah.togo.domain.payment.NfcTokenReader
import nl.ah.togo.presentation.basket.CartUpdater
import nl.ah.togo.presentation.nfc.crypto.AesCipher
import timber.log.Timber

/**
 * Select application:
 * 00 A4 04 00 07 F0 18 4F E3 31 3D A2
 *
 * Payment request:
 * D4 40 01 30 ...
 *
 * Payment done:
 * D4 40 03 30
 *
 * Status:
 * 90 00 - ok
 * 00 00 - unknown command
 */
class EmulationPresenter(private val view: NfcEmulationView, private val launcher: DelayedLauncher, private val cardRepository: NfcTokenReader, private val completionNavigator: CartUpdater) {

    // Bytes 4 up to 20 of the command, zero-padded when the command is shorter
    private fun extractResponseFromCommand(commandApdu: ByteArray): ByteArray {
        // Yields 16 bytes. The service calls sendPaymentCredentials only after the first four
        // bytes have matched the payment prefix, so the command is at least 4 bytes long and the
        // start index is valid.
        return Arrays.copyOfRange(commandApdu, 4, 20)
    }

    fun onTapCompleted() {
        Timber.i("Tap completed.. waiting before showing completion")
        view.vibrate2()

        // Both delays count from this call: the main screen opens after 500 ms and the cart update
        // runs after 2500 ms.
        launcher.launchAfterDelay(500L)
        completionNavigator.scheduleUpdate(2500L)
    }

    fun sendPaymentCredentials(commandApdu: ByteArray) {
        Timber.i("Sending cardnumber and payment token")

        // With no stored token, nothing is sent. Both encryptions take the same 16 command bytes.
        // The card number uses the build-time PIN key, and the token uses its own transmission
        // key.
        cardRepository.getToken()?.let { cardInfo ->
            val PIN_KEY = HexUtils.fromHex(BuildConfig.NFC_PIN_KEY)
            val pinResponse = AesCipher.encrypt(PIN_KEY, extractResponseFromCommand(commandApdu), HexUtils.fromHex(cardInfo.encryptedCardnumber))

            val TOKEN_KEY = HexUtils.fromHex(cardInfo.tokenTransmissionKey)
            val tokenResponse = AesCipher.encrypt(TOKEN_KEY, extractResponseFromCommand(commandApdu), HexUtils.fromHex(cardInfo.paymentToken))

            view.sendPayment(pinResponse, tokenResponse)
        }
    }

    fun sendVersion() {
        Timber.i("Sending version number")
        // The reply is these bytes followed by 90 00, which sendResponse adds.
        view.sendResponse("4.0.2".toByteArray())
    }
}
