/*
 * Wraps an inflated EditText and TextView and registers itself as the EditText's text watcher.
 * Each change sends the raw text to the onTextChanged callback and copies a space-formatted
 * version into the TextView. setText writes text from code without firing the callback. Touches
 * anywhere on the view only bring up the keyboard.
 */
package nl.ah.togo.presentation.onboarding.card.manual.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.view_manual_card_input.view.*
import nl.ah.togo.R
import nl.ah.togo.base.util.showKeyboard
import nl.ah.togo.generic.ui.TextWatcherBase
import nl.ah.togo.presentation.injection.activity.CardNumberFormatter

class ManualCardInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcherBase {

    var onTextChanged: ((String) -> Unit)? = null

    /**
     * setText switches this off briefly so text set from code does not reach onTextChanged.
     */
    var invokeOnTextChanged = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_manual_card_input, this, true)
        // This must come after inflation, because the EditText reference only exists once the
        // layout is inflated.
        addTextWatcher()
    }

    private fun addTextWatcher() {
        manualCardInputEditText.addTextChangedListener(this)
    }

    fun getText(): String {
        return manualCardInputEditText.text.toString()
    }

    fun setText(text: String) {
        invokeOnTextChanged = false
        manualCardInputEditText.setText(text)
        // Puts the cursor at the end so further typing appends.
        manualCardInputEditText.setSelection(text.length)
        invokeOnTextChanged = true
    }

    fun showKeyboard() {
        showKeyboard(manualCardInputEditText)
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        if (charSequence != null) {
            if (invokeOnTextChanged) {
                onTextChanged?.invoke(charSequence.toString())
            }
            // The display updates even while the callback is suppressed, so setText still
            // refreshes the formatted copy.
            manualCardInputTextView.text = CardNumberFormatter.formatWithSpaces(charSequence.toString())
        }
    }

    // Any touch is consumed and brings up the keyboard for the input instead
    override fun onTouchEvent(event: MotionEvent): Boolean {
        showKeyboard()
        return true
    }
}
