/*
 * Wraps an inflated edit text with an optional title, a neutral or error background and, for
 * password input, a show/hide toggle. Construction inflates the layout and then reads the styled
 * attributes into the edit text and title. After that, it wires the toggle only if the resulting
 * input type is a text password. Typing copies the text into the saved text property, calls
 * onTextChanged and drops an error state back to neutral; the Done editor action calls
 * onDoneAction. The text and the visibility flag are saved and restored through StateSaver, and
 * the restored text is written back into the edit text.
 */
package nl.ah.togo.generic.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver

import nl.ah.togo.R
import nl.ah.togo.ResourceIds.inputFieldEditText
import nl.ah.togo.ResourceIds.inputFieldTitle
import nl.ah.togo.ResourceIds.inputFieldVisibilityButton
import nl.ah.togo.StyleableAttrIds.extendedSharedAttrsWithAppPair
import nl.ah.togo.base.util.setMaxLength

/**
 * An input field with an optional title, an error state and a visibility toggle for password input.
 *
 * @constructor
 * @param context the [Context]
 * @param attrs the attribute set
 * @param defStyle the default style
 */
class InputField(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes), TextWatcherBase, TextView.OnEditorActionListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * Receives the full current text after every change the edit text reports.
     */
    var onTextChanged: ((String) -> Unit)? = null

    /**
     * Called when the keyboard's Done action fires; that action is then reported as handled.
     */
    var onDoneAction: (() -> Unit)? = null

    /**
     * Last text seen from the edit text; it is kept across instance state saving and pushed back
     * into the edit text on restore.
     */
    @State
    var text: String? = null

    /**
     * Each assignment swaps the edit text background; ERROR stays until the next text change
     * resets it to NEUTRAL.
     */
    var state: FieldState = FieldState.NEUTRAL
        set(state) {
            field = state;
            when (state) {
                FieldState.NEUTRAL -> showNormalBackground()
                FieldState.ERROR -> showErrorBackground()
                else -> {}
            }
        }

    /**
     * True while the input shows as plain text; setup turns it false for a password field.
     */
    @State
    var inputIsVisible: Boolean = true

    /**
     * Inflation must come first, since applyAttributes finds the child views by id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_input_field, this, true)
        applyAttributes(attrs)
    }

    /**
     * The different states for an input field.
     */
    enum class FieldState {

        /**
         * The neutral state for the field.
         */
        NEUTRAL,

        /**
         * The error state for the field.
         */
        ERROR
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        orientation = VERTICAL

        // This view listens to its own edit text for text changes and editor actions.
        findViewById<AppCompatEditText>(inputFieldEditText).addTextChangedListener(this)
        findViewById<AppCompatEditText>(inputFieldEditText).setOnEditorActionListener(this)

        context.obtainStyledAttributes(attrs, extendedSharedAttrsWithAppPair).apply {
            // Only attributes present in attrs are visited; getIndex gives each one's position in
            // the styleable, and positions without a case are ignored.
            for (attr in 0 until indexCount) {
                // indices of the attributes in the input field styleable
                when (val requestedAttr = getIndex(attr)) {
                    0 -> findViewById<EditText>(inputFieldEditText).isFocusable = getBoolean(requestedAttr, true)
                    1 -> findViewById<AppCompatEditText>(inputFieldEditText).setText(getString(requestedAttr))
                    2 -> findViewById<EditText>(inputFieldEditText).hint = getString(requestedAttr)
                    // 20 is only the fallback for getInt.
                    3 -> findViewById<AppCompatEditText>(inputFieldEditText).setMaxLength(getInt(requestedAttr, 20))
                    5 -> findViewById<EditText>(inputFieldEditText).inputType = getInt(requestedAttr, InputType.TYPE_NULL)
                    6 -> findViewById<EditText>(inputFieldEditText).imeOptions = getInt(requestedAttr, EditorInfo.IME_ACTION_DONE)
                    // The title stays hidden unless this attribute is set.
                    7 -> {
                        findViewById<TextView>(inputFieldTitle).apply {
                            visibility = View.VISIBLE
                            text = getString(requestedAttr)
                        }
                    }
                    // The value is negated, so true turns single-line mode off.
                    8 -> findViewById<AppCompatEditText>(inputFieldEditText).setSingleLine(!getBoolean(requestedAttr, false))
                    else -> {}
                }
            }
            recycle()
        }
        // Runs after the attributes so that an input type set in XML is already in place.
        setupVisibilityToggle()
    }

    private fun setupVisibilityToggle() {
        findViewById<AppCompatEditText>(inputFieldEditText).apply {
            // Only this exact text-password type gets the toggle; any other input type leaves the
            // button hidden and inputIsVisible true.
            if (inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                inputIsVisible = false

                this@InputField.findViewById<TextView>(inputFieldVisibilityButton).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        toggleInputVisibility()
                    }
                }

                // Applied after the password input type is in place, so the field uses the default
                // typeface.
                typeface = Typeface.DEFAULT
                updateTogglePadding()
            }
        }
    }

    /**
     * Assigns only on a change, so the background is not set again on every keystroke.
     */
    private fun resetState() {
        if (state != FieldState.NEUTRAL) {
            state = FieldState.NEUTRAL
        }
    }

    /**
     * Shows the error background
     */
    private fun showErrorBackground() {
        findViewById<AppCompatEditText>(inputFieldEditText).setBackgroundResource(R.drawable.bg_input_field_error)
    }

    /**
     * Shows the normal background
     */
    private fun showNormalBackground() {
        findViewById<AppCompatEditText>(inputFieldEditText).setBackgroundResource(R.drawable.bg_input_field)
    }

    /**
     * Posted so the toggle has been measured; the edit text's right padding then equals the
     * toggle's width, with paddingStart passed as the left padding.
     */
    private fun updateTogglePadding() {
        findViewById<TextView>(inputFieldVisibilityButton).apply {
            post {
                with(this@InputField.findViewById<AppCompatEditText>(inputFieldEditText)) {
                    setPadding(paddingStart, paddingTop, this@InputField.findViewById<TextView>(inputFieldVisibilityButton).measuredWidth, paddingBottom)
                }
            }
        }
    }

    /**
     * Hiding sets the text-password type and the default typeface, while showing sets the
     * visible-password variation; the button label always names the next action, so it reads show
     * while hidden.
     */
    private fun toggleInputVisibility() {
        if (inputIsVisible) {
            findViewById<TextView>(inputFieldVisibilityButton).setText(R.string.input_field_show)

            findViewById<AppCompatEditText>(inputFieldEditText).apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                typeface = Typeface.DEFAULT
            }
            inputIsVisible = false
        } else {
            findViewById<AppCompatEditText>(inputFieldEditText).apply {
                inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }

            findViewById<TextView>(inputFieldVisibilityButton).setText(R.string.input_field_hide)
            inputIsVisible = true
        }
        // Puts the cursor after the last character once the type has changed.
        findViewById<AppCompatEditText>(inputFieldEditText).setSelection(findViewById<AppCompatEditText>(inputFieldEditText).length())
        // The label text has just changed, so the toggle width and padding are measured again.
        updateTogglePadding()
    }

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        return super.beforeTextChanged(s, start, count, after)
    }

    /**
     * True only for Done, which marks that action as handled; other actions get default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                onDoneAction?.invoke()
                true
            }
            else -> false
        }
    }

    /**
     * StateSaver first sets text and inputIsVisible and returns the parent state for the
     * superclass; writing the text back then runs onTextChanged and its callback again.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        findViewById<AppCompatEditText>(inputFieldEditText).setText(this.text)
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    /**
     * Null text is skipped; otherwise the stored text, the callback and the state reset all follow
     * each change.
     */
    public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.toString()?.let {
            text = it
            onTextChanged?.invoke(it)
            resetState()
        }
    }

    /**
     * Going through the edit text fires the same onTextChanged path as typing.
     */
    fun setTextValue(value: String) {
        findViewById<AppCompatEditText>(inputFieldEditText).setText(value)
    }

    fun setTextValue(value: CharSequence) {
        findViewById<AppCompatEditText>(inputFieldEditText).setText(value)
    }
}
