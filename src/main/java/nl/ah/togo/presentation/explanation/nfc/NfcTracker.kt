package nl.ah.togo.presentation.explanation.nfc

class NfcTracker {

    // Always throws.
    fun track(checked: Boolean) {
        throw NullPointerException()
    }
}
