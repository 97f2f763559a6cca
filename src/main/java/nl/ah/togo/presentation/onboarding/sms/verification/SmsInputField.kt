/*
 * Five-character code entry row: one edit text holds the typed text, and five TextViews each
 * display one character of it. Every text change, from typing or from the input setter, goes
 * through onTextChanged. That method redraws the boxes and highlights the next empty box; at five
 * characters it marks all boxes verified and hands the code to onInputComplete. The layout must be
 * inflated before setupEditText runs, because the synthetic view references look up views in it.
 */
package nl.ah.togo.presentation.onboarding.sms.verification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.android.synthetic.main.view_sms_input.view.*
import nl.ah.togo.R
import nl.ah.togo.base.util.showKeyboard
import nl.ah.togo.generic.ui.TextWatcherBase

class SmsInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcherBase {

    private companion object {
        /**
         * Returns the character at index as a string, or an empty string past the end; for text
         * "12", index 3 gives "", which clears that box.
         */
        private fun charAt(text: CharSequence, index: Int): String {
            return text.getOrNull(index)?.toString().orEmpty()
        }
    }

    /**
     * Receives the full code once the text reaches five characters; while null, completion is
     * ignored.
     */
    var onInputComplete: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sms_input, this, true)
        setupEditText()
    }

    var input: String
        get() = smsInputEdittext.text.toString()
        set(value) {
            // setText notifies the registered watcher, so onTextChanged runs for the new value and
            // fires onInputComplete when it has five characters.
            smsInputEdittext.setText(value)
            // Puts the cursor at the end so further typing appends.
            smsInputEdittext.setSelection(value.length)
            updateCharViews(value)
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch anywhere on the row requests the keyboard for the edit text before the default
        // touch handling.
        showKeyboard(smsInputEdittext)
        return super.onTouchEvent(event)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        updateCharViews(text)
        updateSelection(text)
        if (text?.length == 5) {
            onInputComplete?.invoke(text.toString())
        }
    }

    private fun updateCharViews(text: CharSequence?) {
        // Box i shows character i, so for "12" boxes one and two show digits and boxes three to
        // five are blanked; null text sets every box's text to null.
        getCharTextViews().forEachIndexed { index, textView ->
            textView.text = text?.let { charAt(it, index) }
        }
    }

    private fun updateSelection(text: CharSequence?) {
        // Highlights the box where the next character goes: for "12" that is index 2, the third
        // box. Null selects the first box, and five characters switch every box to the verified
        // look.
        when {
            text == null -> smsInputcharacter1.setSingleViewSelected()
            text.length == 5 -> markVerified()
            else -> getCharTextViews()[text.length].setSingleViewSelected()
        }
    }

    private fun setupEditText() {
        orientation = HORIZONTAL
        smsInputEdittext.run {
            addTextChangedListener(this@SmsInputField)
            // Deferred with post so the keyboard request runs after the current message, not
            // during construction.
            post { showKeyboard(this) }
        }
    }

    private fun markVerified() {
        getCharTextViews().forEach {
            it.background = AppCompatResources.getDrawable(context, R.drawable.bg_sms_input_verified)
        }
    }

    private fun getCharTextViews(): Array<TextView> {
        return arrayOf(smsInputcharacter1, smsInputcharacter2, smsInputcharacter3, smsInputcharacter4, smsInputcharacter5)
    }

    /**
     * Resets all five boxes to the default background, then gives only the receiver the selected
     * one, so one box is highlighted at a time.
     */
    private fun View.setSingleViewSelected() {
        getCharTextViews().forEach {
            it.background = AppCompatResources.getDrawable(this@SmsInputField.context, R.drawable.bg_sms_input_default)
        }
        background = AppCompatResources.getDrawable(this@SmsInputField.context, R.drawable.bg_sms_input_selected)
    }
}
