/*
 * Empty defaults leave only onTextChanged for implementers to write.
 */
package nl.ah.togo.generic.ui

import android.text.Editable
import android.text.TextWatcher

interface TextWatcherBase : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
