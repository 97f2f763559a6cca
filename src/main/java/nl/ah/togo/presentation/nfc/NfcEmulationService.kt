/*
 * A host card emulation service that answers an NFC reader. processCommandApdu sorts each command
 * into one of three cases. An exact match of the select command asks for the version, a D4400130
 * header asks for payment credentials, and a D4400330 header reports that payment is done. For
 * handled commands the presenter replies later through sendResponse or sendPayment, which append
 * 90 00. Unknown commands get 00 00 straight away. emulationPresenter must be set before the first
 * command arrives; onCreate runs AndroidInjection.inject for that.
 */
package nl.ah.togo.presentation.nfc

import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import dagger.android.AndroidInjection
import nl.ah.togo.base.apdu.ByteArrayUtils
import com.jalsanix.buildinfo.utils.HexUtils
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
class NfcEmulationService : HostApduService(), NfcEmulationView {

    private var PAYMENT_REQUEST_PREFIX = HexUtils.fromHex("D4400130")
    private var PAYMENT_DONE_PREFIX = HexUtils.fromHex("D4400330")

    private var SELECT_HEADER = "00A40400"

    private val versionApdu: ByteArray
        get() {
            // With HEADER_LENGTH 7 the format gives "07". The command is then 4 header bytes, one
            // length byte and the 7-byte id, 12 bytes in all, rebuilt on each read.
            return HexUtils.fromHex(SELECT_HEADER + String.format("%02X", HEADER_LENGTH) + APPLICATION_ID)
        }

    private val SUCCESS_STATUS = HexUtils.fromHex("9000")
    private val FAILURE_STATUS = HexUtils.fromHex("0000")

    lateinit var emulationPresenter: EmulationPresenter

    override fun onDeactivated(reason: Int) {
    }

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    /**
     * Called when client sends apdu commands
     */
    override fun processCommandApdu(commandApdu: ByteArray, extras: Bundle?): ByteArray? {

        // First four bytes, zero-padded when the command is shorter
        val commandHeader = commandApdu.copyOf(4)

        // The version check compares the whole command. The two prefix checks compare only the
        // padded header, so a payment request may carry any further bytes.
        when {
            versionApdu.contentEquals(commandApdu) -> {
                emulationPresenter.sendVersion()
            }
            PAYMENT_REQUEST_PREFIX.contentEquals(commandHeader) -> {
                emulationPresenter.sendPaymentCredentials(commandApdu)
            }
            PAYMENT_DONE_PREFIX.contentEquals(commandHeader) -> {
                emulationPresenter.onTapCompleted()
            }
            else -> {
                Timber.w("Unknown APDU received")
                return FAILURE_STATUS
            }
        }
        // Returning null tells HostApduService that the reply will be sent later with
        // sendResponseApdu.
        return null
    }

    override fun vibrate2() {
        (getSystemService(android.content.Context.VIBRATOR_SERVICE) as android.os.Vibrator).vibrate(500L)
    }

    override fun sendResponse(response: ByteArray) {
        sendResponseApdu(ByteArrayUtils.concat(response, SUCCESS_STATUS))
    }

    /**
     * If either part is null, no reply is sent for the payment request.
     */
    override fun sendPayment(presentCommand: ByteArray?, acceptCommand: ByteArray?) {
        if (presentCommand != null && acceptCommand != null) {
            sendResponseApdu(ByteArrayUtils.concat(presentCommand, acceptCommand, SUCCESS_STATUS))
        }
    }

    companion object {
        private const val HEADER_LENGTH = 0x07
        private const val APPLICATION_ID = "F0184FE3313DA2"
    }
}
