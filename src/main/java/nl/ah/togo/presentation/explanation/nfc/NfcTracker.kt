package nl.ah.togo.presentation.explanation.nfc

import timber.log.Timber

class NfcTracker {

    /**
     * Notes a toggle of the tutorial's NFC switch in the log; no analytics event exists for it.
     */
    fun track(checked: Boolean) {
        Timber.d("NFC switch toggled in the tutorial: $checked")
    }
}
