package nl.ah.togo.presentation.userinfoform.model

import nl.ah.togo.presentation.userinfoform.p.PersonalFormState

/**
 * The user-info form's state: the form fragment, its binder and the account details presenter pass
 * one PersonalFormState between them.
 */
typealias UpdateUserFormViewModel = PersonalFormState
