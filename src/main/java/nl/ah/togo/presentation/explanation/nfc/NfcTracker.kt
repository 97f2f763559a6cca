package nl.ah.togo.presentation.explanation.nfc

class NfcTracker {

    /**
     * Notes a toggle of the tutorial's NFC switch in the log; no analytics event exists for it.
     */
    fun track(checked: Boolean) {
        i.a.a_2.a("NFC switch toggled in the tutorial: $checked")
    }
}
