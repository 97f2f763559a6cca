/*
 * Holds the current form state, which is read and replaced as a whole.
 */
package nl.ah.togo.presentation.userinfoform

import nl.ah.togo.presentation.userinfoform.p.BaseFormState

interface FormStateHolder {

    var formState: BaseFormState
}
