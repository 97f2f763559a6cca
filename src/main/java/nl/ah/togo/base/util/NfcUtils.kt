/*
 * Checks for an NFC adapter and whether it is on; a missing adapter counts as off.
 */
package nl.ah.togo.base.util

import android.content.Context
import android.nfc.NfcAdapter

fun isNfcAvailable(context: Context): Boolean {
    return NfcAdapter.getDefaultAdapter(context) != null
}

fun isNfcEnabled(context: Context): Boolean {
    return NfcAdapter.getDefaultAdapter(context)?.isEnabled ?: false
}
