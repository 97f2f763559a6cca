/*
 * A compound input widget. It inflates an edit text with title and error labels, applies its XML
 * attributes, and shows a neutral, error or verified look. Text changes go through the widget's
 * own TextWatcher, which stores the text, calls onTextChanged, resets any error or verified look,
 * and moves focus on once the max length is reached. The @State fields are kept across recreation
 * by StateSaver. setTextValue changes the text without running that watcher.
 */
package nl.ah.togo.presentation.userinfoform

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.view_form_input.view.*
import nl.ah.togo.R
import nl.ah.togo.base.util.setMaxLength
import nl.ah.togo.base.util.showKeyboard
import nl.ah.togo.generic.ui.TextWatcherBase

class FormInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcherBase {

    enum class FieldState {
        NEUTRAL, ERROR, VERIFIED
    }

    @State var maxLength: Int? = null
    @State var text: String? = null
    @State var iconEnabled: Boolean = true
    /**
     * Set only by showError, clearError and showVerified. clearStateIfSet reads it to skip
     * needless resets.
     */
    @State var state: FieldState = FieldState.NEUTRAL

    var editingIsEnabled: Boolean
        get() = formInputEditText.isEnabled
        set(value) {
            formInputEditText.isEnabled = value
        }

    /**
     * Called with the new text on each user edit, but not for setTextValue.
     */
    var onTextChanged: ((String) -> Unit)? = null
    /**
     * Called only when the edit text loses focus, not when it gains it.
     */
    var onFocusLost: ((FormInputField) -> Unit)? = null

    fun moveCursorToEnd() {
        showKeyboard(formInputEditText)
        formInputEditText.setSelection(formInputEditText.text?.length ?: 0)
    }

    /**
     * Inflation must come before initViews, because initViews uses the inflated child views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_form_input, this, true)
        initViews(attrs)
    }

    /**
     * RxBinding emits the current text when subscribed and then each change. distinctUntilChanged
     * drops repeats of the same string. This uses its own watcher, so it also sees text set by
     * setTextValue.
     */
    fun textChanges(): Observable<String> {
        return RxTextView.textChanges(formInputEditText)
                .map { it.toString() }
                .distinctUntilChanged()
    }

    /**
     * Both ERROR and VERIFIED go back to NEUTRAL. NEUTRAL is left alone.
     */
    fun clearStateIfSet() {
        if (state != FieldState.NEUTRAL) {
            clearError()
        }
    }

    fun showErrorResource(@StringRes textRes: Int) {
        showError(context.getString(textRes))
    }

    /**
     * The background always switches to the error look. The icon is added only when iconEnabled is
     * true. A null errorText keeps the error label's current text and visibility.
     */
    fun showError(errorText: String? = null) {

        if (iconEnabled) {
            formInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_input_error), null)
        }
        formInputEditText.setBackgroundResource(R.drawable.bg_input_field_error)

        if (errorText != null) {
            formInputErrorText.text = errorText
            formInputErrorText.visibility = View.VISIBLE
        }

        state = FieldState.ERROR
    }

    /**
     * Removes the compound drawables whatever iconEnabled is, so an icon set earlier is always
     * cleared.
     */
    fun clearError() {
        formInputErrorText.visibility = View.GONE

        formInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        formInputEditText.setBackgroundResource(R.drawable.bg_input_field)

        state = FieldState.NEUTRAL
    }

    /**
     * Hides the error label so a verified field shows no stale message.
     */
    fun showVerified() {

        if (iconEnabled) {
            formInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    AppCompatResources.getDrawable(context, R.drawable.ic_input_checkmark), null)
        }
        formInputErrorText.visibility = View.GONE
        formInputEditText.setBackgroundResource(R.drawable.bg_input_field)

        state = FieldState.VERIFIED
    }

    private fun initViews(attrs: AttributeSet?) {
        orientation = VERTICAL

        formInputEditText.addTextChangedListener(this)
        formInputEditText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                onFocusLost?.invoke(this@FormInputField)
            }
        }

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FormInputField)

        var index: Int
        val length = attributes.indexCount
        // getIndex walks only the attributes present, so an attribute left out keeps its field
        // default, and attributes not listed in the when are ignored.
        for (i in 0 until length) {
            index = attributes.getIndex(i)
            when (index) {
                R.styleable.FormInputField_android_imeOptions ->
                    formInputEditText.imeOptions = attributes.getInt(index, EditorInfo.IME_ACTION_DONE)
                R.styleable.FormInputField_inputType ->
                    formInputEditText.inputType = attributes.getInt(index, 0)
                R.styleable.FormInputField_android_hint ->
                    formInputEditText.hint = attributes.getString(index)
                R.styleable.FormInputField_maxInputLength -> {
                    val maxInputLength = attributes.getInt(index, 20)
                    formInputEditText.setMaxLength(maxInputLength)
                    // Kept so onTextChanged can compare the typed length and move focus on at the
                    // limit.
                    maxLength = maxInputLength
                }
                R.styleable.FormInputField_iconEnabled -> {
                    // The attribute's value decides whether the icon is shown
                    iconEnabled = attributes.getBoolean(index, true)
                }
                // Sets the error label's starting text. showError(null) leaves this text in place.
                R.styleable.FormInputField_errorText -> {
                    formInputErrorText.text = attributes.getString(index)
                }
                R.styleable.FormInputField_titleText -> {
                    // The title label appears only when titleText is given.
                    formInputTitle.visibility = View.VISIBLE
                    formInputTitle.text = attributes.getString(index)
                }
            }
        }
        attributes.recycle()
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    /**
     * The watcher is attached here, so setText runs onTextChanged. That calls the text callback
     * and resets any restored ERROR or VERIFIED state to NEUTRAL.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        formInputEditText.setText(this.text)
    }

    override fun onTextChanged(current: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence returns at once, so nothing is stored or called.
        val value = current?.toString() ?: return
        text = value
        onTextChanged?.invoke(value)
        clearStateIfSet()

        // Additionally, focus next field if maximum length is reached
        val length = value.length
        // Example: with maxLength 4, typing the fourth character moves focus to the next focusable
        // view to the right. This fires only on an exact match, and with no maxLength it never
        // fires.
        if (maxLength != null && length == maxLength) {
            formInputEditText.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
        }
    }

    /**
     * Takes the watcher off so that setting text from code does not call onTextChanged, clear the
     * field state or move focus. Because of that, text is updated by hand, and the watcher goes
     * back on after the cursor is placed at the end.
     */
    fun setTextValue(text: String) {
        formInputEditText.removeTextChangedListener(this)
        formInputEditText.setText(text)
        this.text = text
        formInputEditText.setSelection(text.length)
        formInputEditText.addTextChangedListener(this)
    }

}
