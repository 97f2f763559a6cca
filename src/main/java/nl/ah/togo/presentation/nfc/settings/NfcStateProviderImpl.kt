/*
 * Answers both NFC questions by calling the base util helpers with the stored context.
 */
package nl.ah.togo.presentation.nfc.settings

import android.content.Context
import nl.ah.togo.base.util.isNfcAvailable
import nl.ah.togo.base.util.isNfcEnabled

class NfcStateProviderImpl(private val context: Context) : NfcStateProvider {
    override fun isNfcEnabled() = isNfcEnabled(context)
    override fun hasNfcCapability() = isNfcAvailable(context)
}
