package nl.ah.togo.presentation.nfc.settings

import android.content.Context
import nl.ah.togo.base.util.NfcUtils

/**
 * Delegates to NfcUtils with the context given at construction.
 */
class NfcStateProviderImpl(private val context: Context) : NfcStateProvider {
    override fun isNfcEnabled() = NfcUtils.isNfcEnabled(context)
    override fun hasNfcCapability() = NfcUtils.isNfcAvailable(context)
}
