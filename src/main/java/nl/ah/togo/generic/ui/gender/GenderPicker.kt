/*
 * A two-option gender selector: clicks on the male or female container set genderViewModel, and
 * its setter restyles both options and then notifies onGenderChanged. The selection is shown
 * through each container's isSelected flag. showError swaps the text colors, icons and backgrounds
 * to error resources and reveals the error text. Any later assignment to genderViewModel runs
 * refreshSelection, which resets the default style first, so an error shown earlier is cleared by
 * the next selection.
 */
package nl.ah.togo.generic.ui.gender

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_form_gender_picker.view.*
import nl.ah.togo.R

@Suppress("UNUSED_PARAMETER", "unused")
class GenderPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Called from the setter with the new value on every assignment, including one that repeats
     * the current value. It is not called for the initial UNKNOWN state set up in init.
     */
    var onGenderChanged: ((GenderViewModel) -> Unit)? = null
    var genderViewModel = GenderViewModel.UNKNOWN
        set(value) {
            field = value
            refreshSelection()
            onGenderChanged?.invoke(field)
        }

    init {
        // The layout must be inflated and attached before initialize, because initialize and
        // refreshSelection reach the synthetic child views.
        LayoutInflater.from(context).inflate(R.layout.view_form_gender_picker, this, true)
        initialize()
    }

    private fun initialize() {
        orientation = VERTICAL
        refreshSelection()

        genderPickerMaleContainer.setOnClickListener { genderViewModel = GenderViewModel.MALE }
        genderPickerFemaleContainer.setOnClickListener { genderViewModel = GenderViewModel.FEMALE }
    }

    private fun selectFemale() {
        genderPickerFemaleContainer.isSelected = true
        deselectMale()
    }

    private fun selectMale() {
        genderPickerMaleContainer.isSelected = true
        deselectFemale()
    }

    private fun deselectAll() {
        deselectFemale()
        deselectMale()
    }

    private fun deselectFemale() {
        genderPickerFemaleContainer.isSelected = false
    }

    private fun deselectMale() {
        genderPickerMaleContainer.isSelected = false
    }

    /**
     * Styling always starts from the defaults, and then at most one container is marked selected.
     * For example, MALE leaves the male container selected and the female one deselected, while
     * UNKNOWN deselects both.
     */
    private fun refreshSelection() {
        applyDefaultStyle()
        when (genderViewModel) {
            GenderViewModel.MALE -> selectMale()
            GenderViewModel.FEMALE -> selectFemale()
            GenderViewModel.UNKNOWN -> deselectAll()
        }
    }

    /**
     * Resolves a string resource id through the view's context and shows it the same way as
     * showError.
     */
    fun showErrorResource(errorResource: Int) {
        showError(context.getString(errorResource))
    }

    /**
     * The error look lasts until refreshSelection runs on the next assignment to genderViewModel.
     * The selected flags are left untouched.
     */
    fun showError(errorText: String) {
        genderPickerErrorText.text = errorText
        genderPickerErrorText.visibility = VISIBLE
        genderPickerMaleText.setTextColor(ContextCompat.getColor(context, ERROR_TEXT_COLOR))
        genderPickerFemaleText.setTextColor(ContextCompat.getColor(context, ERROR_TEXT_COLOR))
        genderPickerFemaleIcon.setImageDrawable(ContextCompat.getDrawable(context, ERROR_IMAGE))
        genderPickerMaleIcon.setImageDrawable(ContextCompat.getDrawable(context, ERROR_IMAGE))
        genderPickerFemaleContainer.background = ContextCompat.getDrawable(context, ERROR_BUTTON_BACKGROUND)
        genderPickerMaleContainer.background = ContextCompat.getDrawable(context, ERROR_BUTTON_BACKGROUND)
    }

    private fun applyDefaultStyle() {
        genderPickerErrorText.visibility = GONE
        genderPickerMaleText.setTextColor(
            ContextCompat.getColorStateList(
                context,
                NORMAL_TEXT_COLOR
            )
        )
        genderPickerFemaleText.setTextColor(
            ContextCompat.getColorStateList(
                context,
                NORMAL_TEXT_COLOR
            )
        )
        genderPickerFemaleIcon.setImageDrawable(ContextCompat.getDrawable(context, NORMAL_IMAGE))
        genderPickerMaleIcon.setImageDrawable(ContextCompat.getDrawable(context, NORMAL_IMAGE))
        genderPickerFemaleContainer.background = ContextCompat.getDrawable(context, NORMAL_BUTTON_BACKGROUND)
        genderPickerMaleContainer.background = ContextCompat.getDrawable(context, NORMAL_BUTTON_BACKGROUND)
    }

    companion object {
        private val ERROR_TEXT_COLOR = R.color.tomato
        private val NORMAL_IMAGE = R.drawable.ic_button_gender
        private val NORMAL_BUTTON_BACKGROUND = R.drawable.bg_button_gender
        private val ERROR_IMAGE = R.drawable.ic_button_gender_error
        private val ERROR_BUTTON_BACKGROUND = R.drawable.bg_button_gender_error
        private val NORMAL_TEXT_COLOR = R.color.text_button_gender
    }
}
